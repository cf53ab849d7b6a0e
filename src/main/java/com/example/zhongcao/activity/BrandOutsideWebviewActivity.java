/*
 * Shows an external web page, taken from the intent's "url" extra, inside an AgentWebX5 container
 * placed in ll_about, with a header title chosen from the "type" extra and a back icon that
 * finishes the activity. init builds the container and plugs in three handlers: the title
 * callback, the chrome client that drives the layout's progress bar, and the nested WebViewClient
 * that catches URLs naming one package and hands them to an installed app. The key and lifecycle
 * overrides forward to the container only when init created it. A transparent dialog helper and a
 * first-run flag kept in SharedPreferences are also defined here.
 */
package com.example.zhongcao.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.widgt.CommonIndicator;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BrandOutsideWebviewActivity extends BaseActivity {
    WebView webView;

    LinearLayout ll_about;
    /**
     * Stays null when the "url" extra is empty, so each later use in onKeyDown, onPause, onResume
     * and onDestroy checks for null first.
     */
    AgentWebX5 mAgentWebX5;
    TextView tv_title;
    ImageView iv_back;
    /**
     * Bound from R.id.progressbar in the layout; mWebChromeClient shows and advances it while a
     * page loads and hides it at 100.
     */
    ProgressBar progressbar;
    @Override
    protected void init() {
        CommonIndicator commonIndicator=new CommonIndicator(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.CENTER;
        ProgressBar progressBar =new ProgressBar(this);
        progressBar.setBackground(getResources().getDrawable(R.drawable.indicator_shape));
        commonIndicator.addView(progressBar, params);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.web_views);
        ll_about = (LinearLayout) findViewById(R.id.ll_about);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        // Either extra may be missing; TextUtils.isEmpty treats a null url like an empty one, so
        // no container is built and the page area stays empty.
        String url = this.getIntent().getStringExtra("url");
        String type = this.getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(url)) {
            // Built only when url is non-empty. The web view fills ll_about.
            this.mAgentWebX5 = AgentWebX5.with(this)
                    .setAgentWebParent(this.ll_about, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setReceivedTitleCallback(this.mCallback)
                    .setWebChromeClient(this.mWebChromeClient)
                    .setWebViewClient(new mWebViewClient())
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                    .setSecutityType(AgentWebX5.SecurityType.strict)
                    .createAgentWeb()
                    .ready()
                    .go(url);

            this.mAgentWebX5.getLoader().loadUrl(url);
        }
        if ("jingdong".equals(type)) {
            this.tv_title.setText("京东商城");
        } else  if ("pinduoduo".equals(type)) {
            this.tv_title.setText("拼多多商城");
        }
        else  if ("video".equals(type)) {
            this.tv_title.setText("蚂蚁影视-任性随心追剧看片");
        } else  if ("fuligonghui".equals(type)) {
            this.tv_title.setText("淘宝品牌特卖——全场1折起");
        }
        else {
            // Reached for any type other than the four compared above, null included, since equals
            // on a literal returns false for null; the title view is then removed from the layout
            // with GONE.
            this.tv_title.setVisibility(View.GONE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Returns true only on the first call for this app's private preferences file: that call finds
     * the default true, writes false with a synchronous commit and reports true, while every later
     * call reads the stored false. Clearing the app's data brings back the default.
     */
    private boolean isFirstInstall(){
        SharedPreferences sp = getSharedPreferences("isFirstInstalls",
                MODE_PRIVATE);
        boolean isFirst = sp.getBoolean("isFirstInstalls", true);// 取出是否是第一次进入
        if (isFirst) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("isFirstInstalls", false);
            edit.commit();

            return true;
        } else {
            return false;
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Asks PackageManager for the package's info and treats a successful lookup as installed.
     * NameNotFoundException and any other RuntimeException from the lookup both yield false
     * instead of being thrown; GET_GIDS only selects extra data in the returned info, which is not
     * used.
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        boolean hasInstalled = false;
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled = false;
        } catch (RuntimeException e) {
            hasInstalled = false;
        }

        return hasInstalled;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web container, when there is one, gets the key first. Only keys it does not consume
        // fall through to the default activity handling.
        if (mAgentWebX5 != null && mAgentWebX5.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view pauses before the activity's own onPause. In onResume it also resumes
        // before super. Without a url there is no web view to pause, resume or destroy.
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    /**
     * Here super runs before the container is destroyed, the reverse of the order in onPause and
     * onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWebX5 != null) {
            mAgentWebX5.getWebLifeCycle().onDestroy();
        }
    }

    //activity查看活动规则
    private void showActivityLookCode( ){
        // showBackTransparent has already shown the dialog, so the lookups below find views of the
        // inflated rules layout. Both tv_know and tv_know2 only dismiss it, and with cancel and
        // outside touch turned off they are the only way to close it.
        final AlertDialog ativityRuleDialog =
                showBackTransparent(this, LayoutInflater.from (this).inflate(R.layout.code_dialog_activity_rules, null));
        ativityRuleDialog.setCancelable(false);
        Window window = ativityRuleDialog.getWindow();
        ativityRuleDialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        TextView tv_knows = ativityRuleDialog.findViewById(R.id.tv_know);
        TextView tv_know2 = ativityRuleDialog.findViewById(R.id.tv_know2);
        tv_know2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ativityRuleDialog.dismiss();
            }
        });
        tv_knows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ativityRuleDialog.dismiss();
            }
        });
    }

    /**
     * Calls show() first so AlertDialog sets up its own window, which setContentView then replaces
     * with contentView. The window background becomes a fully transparent ColorDrawable, so only
     * the inflated view is seen, and clearing FLAG_ALT_FOCUSABLE_IM lets input fields in that view
     * raise the soft keyboard.
     */
    private AlertDialog showBackTransparent(Context context, View contentView) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(contentView);
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.parseColor("#00000000"));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawable(dw);
        return alertDialog;

    }

    /**
     * Its body is empty, so titles the page reports are dropped and the header text comes only
     * from the "type" extra.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback =
            new ChromeClientCallbackManager.ReceivedTitleCallback() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                }
            };
    /**
     * Any progress below 100 keeps the bar visible at that value, for example 40 shows it at 40;
     * exactly 100 hides it, and the next page's first update below 100 shows it again.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);

            } else {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);

            }
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.webview_js_layout;
    }
    /**
     * Checks whether the package is installed on each navigation, then acts only on URLs that
     * contain that package name: these open through an ACTION_VIEW intent when it is installed and
     * are dropped otherwise. Returning true keeps the web view from loading them either way, while
     * other URLs return false and load in place.
     */
    class mWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean hasInstalled = BrandOutsideWebviewActivity.checkHasInstalledApp(BrandOutsideWebviewActivity.this, "com.xunmeng.pinduoduo");
            if (url.contains("com.xunmeng.pinduoduo")) {
                if (hasInstalled) {
                    Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    BrandOutsideWebviewActivity.this.startActivity(intent);
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
