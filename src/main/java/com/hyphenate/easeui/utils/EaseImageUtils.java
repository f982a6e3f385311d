package com.hyphenate.easeui.utils;

import com.talbetix.xiaolingtong.tool.utils.PublicUtils;

/** Image addresses: the server base for relative paths. */
public class EaseImageUtils {

    public static String getstartUrl() {
        return PublicUtils.DOWNLOAD_URL;
    }

    public static String getGlideImage(String url) {
        return PublicUtils.getGlideImage(url);
    }
}
