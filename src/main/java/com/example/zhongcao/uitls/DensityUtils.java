package com.example.zhongcao.uitls;

import android.content.Context;

/**
 * dp / px conversion with the display density of the context, rounded to the nearest px.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same as dip2px, with the arguments the other way round.
     */
    public static int dp2px(float dpValue, Context context) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, int pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
