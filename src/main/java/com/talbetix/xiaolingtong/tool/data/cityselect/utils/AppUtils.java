/*
 * Converts dp values to pixels using the system display density.
 */
package com.talbetix.xiaolingtong.tool.data.cityselect.utils;

import android.content.res.Resources;

public class AppUtils {

    private static float density = 0;
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

}
