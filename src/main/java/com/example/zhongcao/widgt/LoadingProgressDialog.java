/*
 * Builds a loading panel in code and wraps show and dismiss so they check the owning Activity
 * first. The constructor sets up a titleless window with a transparent background and light
 * dimming, ownerActivity unwraps the context to find that Activity, and dp converts sizes for the
 * layout.
 */
package com.example.zhongcao.widgt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "加载中..." box with a spinner, built in code. Touching outside does not close it; the
 * back key does. show() is skipped for a finishing screen and dismiss() for a destroyed one, so a
 * late network callback cannot crash on a window that is gone.
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC (204 of 255), so the panel is dark but slightly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(context, 10);
        content.addView(message, messageParams);

        setContentView(content);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the dialog's default frame would show
            // around the rounded panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    @Override
    public void show() {
        Activity activity = ownerActivity();
        // When no Activity is found the check is skipped and the dialog is shown anyway.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        Activity activity = ownerActivity();
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    private Activity ownerActivity() {
        Context context = getContext();
        // A Dialog's getContext is usually a theme wrapper around the Activity, so the loop
        // unwraps base contexts until it hits an Activity or a context that wraps nothing.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, float value) {
        // Adding 0.5 before the int cast rounds to the nearest px: 20 dp at density 2.75 gives 55.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
