package com.example.zhongcao.uitls;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for sizing dialogs.
 */
public class CustomViewUtil {

    /**
     * Width in px of the design drafts that the dialog offsets are taken from.
     */
    private static final int DESIGN_WIDTH = 750;

    private CustomViewUtil() {
    }

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Scales a length given in design px (a 750 px wide draft) to this screen's width, rounded:
     * 150 gives 216 px on a 1080 px wide screen and 0 stays 0. The dialogs use it for their
     * bottom margin.
     */
    public static int computeDimension(Context context, int designPx) {
        return Math.round(designPx * (float) getScreenWidth(context) / DESIGN_WIDTH);
    }
}
