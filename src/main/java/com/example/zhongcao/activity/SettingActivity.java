/*
 * Settings screen that shows the current cache size and app version and offers an about page, an
 * upgrade check and cache clearing. Clearing goes through a confirmation dialog and then a
 * background clearCache thread. That thread clears the cache, sleeps, and posts message 0 to the
 * handler on the main thread. The handler re-measures the size, shows a toast and closes the
 * loading dialog. The loading dialog lodiag is shared by the confirm button, the worker and the
 * handler, so init must create it before any clear can start.
 */
package com.example.zhongcao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhongcao.R;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.uitls.CacheDataManager;
import com.example.zhongcao.uitls.CustomViewUtil;
import com.example.zhongcao.uitls.UIUtils;
import com.example.zhongcao.widgt.LoadingProgressDialog;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity {
    /**
     * These views are looked up in init and stay null until it runs.
     */
    ImageView view_head_back;
    RelativeLayout about_zzp_rl,about_update;
    RelativeLayout clean;
    LoadingProgressDialog lodiag;
    TextView tv_version,tv_cach;
    /**
     * Runs on the main thread. Message 0 is posted by clearCache once it has cleared and waited; it
     * refreshes the size label, shows the toast and closes the loading dialog.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    String totalCacheSize = CacheDataManager.getTotalCacheSize(SettingActivity.this);
                    tv_cach.setText(totalCacheSize);
                    Toast.makeText(SettingActivity.this,"清理完成",Toast.LENGTH_SHORT).show();
                    lodiag.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };
    @Override
    protected void init() {
        // Created first because the confirm button, the worker thread and the handler all use it.
        lodiag=new LoadingProgressDialog(this);
        clean = (RelativeLayout) findViewById(R.id.rl_clean_cach);
        about_zzp_rl=(RelativeLayout) findViewById(R.id.about_zzp_rl);
        about_update=(RelativeLayout) findViewById(R.id.about_update);
        tv_version=(TextView) findViewById(R.id.tv_version);
        tv_cach=(TextView) findViewById(R.id.tv_cach);
        view_head_back=(ImageView) findViewById(R.id.view_head_back);
        // If measuring fails, the exception is only printed and the size label keeps its layout
        // text.
        try {
            String totalCacheSize = CacheDataManager.getTotalCacheSize(SettingActivity.this);
            tv_cach.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionName = UIUtils.getVersionName(SettingActivity.this);
        // The label shows the version name after a fixed prefix.
        tv_version.setText("当前版本号："+versionName);

        about_zzp_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The about page opens in BrandOutsideWebviewActivity with a fixed url and type
                // "about" in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url","https://help.example/about");
                bundle.putString("type","about");
                UIUtils.startAct(SettingActivity.this,BrandOutsideWebviewActivity.class,bundle);
            }
        });
        view_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        about_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update check is handed to the Bugly Beta module.
                Beta.checkUpgrade();
            }
        });
        clean.setOnClickListener(new View.OnClickListener() {//清除缓存监听事件

            @Override
            public void onClick(View v) {
                setDialog();

            }
        });
    }
    private void setDialog() {

        final Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setContentView(R.layout.delete_comment_hint_dialog);
        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.layout);
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_comfirm);
        TextView tv= (TextView) dialog.findViewById(R.id.tv);

        tv.setText("您确定要清除缓存吗？");
        //取消删除
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定删除
        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss the prompt, show the loading dialog, then start the worker. The loading
                // dialog is therefore on screen before clearing begins, and the handler later
                // closes it.
                dialog.dismiss();
                lodiag.show();
                new Thread(new clearCache()).start();
            }
        });
        // The dialog body is 90% of the screen width, for example 1080 × 9 / 10 = 972 px, with a
        // bottom margin from computeDimension(this, 150).
        int screenWidth = CustomViewUtil.getScreenWidth(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0,CustomViewUtil.computeDimension(this,150));
        dialogLayout.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
    /**
     * Worker task: clears the cache, waits 3 seconds, then has the handler measure the cache again.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            // clearAllCache runs on the worker thread, off the main thread; the 3-second sleep
            // keeps the loading dialog up before the handler re-measures.
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                Thread.sleep(3000);
                // The handler message is sent whatever size is left, since files written meanwhile
                // stay. If this task throws, the loading dialog is only closed.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                lodiag.dismiss();
            }
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }
}
