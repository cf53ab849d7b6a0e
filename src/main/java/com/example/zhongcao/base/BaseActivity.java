/*
 * Base for activities: onCreate sets the content view from the subclass's getLayout, styles the
 * status bar through ImmersionBar with dark icons and the bar color, then calls the subclass's
 * init.
 */
package com.example.zhongcao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.example.zhongcao.R;
import com.gyf.barlibrary.ImmersionBar;

public abstract  class BaseActivity extends AppCompatActivity {
    protected abstract int getLayout();
    protected abstract void init();

    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.bar)

                .statusBarAlpha(0f)
                .init();


        // Runs last, so subclasses can already look up views from the layout and see the styled
        // bar.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the relativeLayout field; this class never assigns it itself.
     */
    protected RelativeLayout getOnCli() {
        return relativeLayout;
    }
}
