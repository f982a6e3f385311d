package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.talbetix.xiaolingtong.tool.HuanxinHelper;

/**
 * A chat user's nick and avatar, as the app knows them.
 */
public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        return HuanxinHelper.getInstance().getUserInfo(username);
    }

    /** Loads the user's avatar into the view, the logo until it arrives or when there is none. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        Glide.with(context)
                .load(EaseImageUtils.getGlideImage(getUserInfo(username).getAvatar()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_logo)
                .into(imageView);
    }
}
