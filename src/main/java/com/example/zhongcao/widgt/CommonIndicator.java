package com.example.zhongcao.widgt;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container for a web page loading indicator: the caller adds its own progress view to it.
 */
public class CommonIndicator extends FrameLayout {

    public CommonIndicator(Context context) {
        super(context);
    }
}
