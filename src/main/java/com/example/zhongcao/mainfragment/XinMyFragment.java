/*
 * Account-page fragment that turns taps on its rows into navigation: it starts settings, web-page
 * and flow activities, opens the shopping cart through the Baichuan trade SDK (AlibcTrade), shares
 * text to another app and shows contact dialogs. init wires the rows it finds with findViewById,
 * while ButterKnife's @OnClick routes the bound rows to onViewClicked, which dispatches on the
 * view id. Two init listeners reuse that switch by passing bound views. Both contact dialogs lead
 * to getWechatApi, which copies an id to the clipboard and launches the com.tencent.mm launcher
 * activity.
 */
package com.example.zhongcao.mainfragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.FanliFlowActivity;
import com.example.zhongcao.activity.SettingActivity;
import com.example.zhongcao.activity.BrandOutsideWebviewActivity;
import com.example.zhongcao.base.BaseFrament;
import com.example.zhongcao.uitls.CustomViewUtil;
import com.example.zhongcao.uitls.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XinMyFragment extends BaseFrament {

    /**
     * Looked up by id in init, not bound by ButterKnife; touImage gets a click listener whose body
     * is empty.
     */
    TextView buttName;
    Button touImage;
    /**
     * Key/value pairs filled in init; the cart call in onViewClicked builds and passes its own
     * empty map instead.
     */
    private Map<String, String> exParams;
    /**
     * Configured in init to open natively in the "taobao" client type, jumping to the browser if
     * the native open fails; the cart case builds a separate instance with the same settings.
     */
    private AlibcShowParams alibcShowParams;
    @BindView(R.id.mine_img_headimg)
    CircleImageView mineImgHeadimg;
    @BindView(R.id.mine_name_tv)
    TextView mineNameTv;
    @BindView(R.id.mine_member_ll)
    LinearLayout mine_member_ll;
    @BindView(R.id.mine_setting_iv)
    ImageView mineSettingIv;
    @BindView(R.id.ll_order_luru)
    LinearLayout llOrderLuru;
    @BindView(R.id.ll_my_cart)
    LinearLayout llMyCart;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_my_zuji)
    LinearLayout llMyZuji;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_wenda)
    LinearLayout llWenda;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Log tag shared by Log.d in the HTTP callback and AlibcLogger in the cart callback.
     */
    private static final String TAG = "MainActivity";
    private LinearLayout guanyu;
    private LinearLayout fenxiang;
    private LinearLayout lianxi;

    @Override
    protected int getLayout() {
        // Layout resource for this fragment; the ids that init and the @BindView fields look up
        // are expected to exist in the view built from it.
        return R.layout.fragment_wode;
    }

    @Override
    protected void init(View view) {
        // The SDK parameters are set up before any listener is attached, so they are ready by the
        // time a click can arrive.
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
        fenxiang = (LinearLayout) view.findViewById(R.id.fenxiang);
        lianxi = (LinearLayout) view.findViewById(R.id.lianxi);
        guanyu = (LinearLayout) view.findViewById(R.id.guanyu);
        buttName = (TextView) view.findViewById(R.id.tv_username);
        touImage = (Button) view.findViewById(R.id.button2);
        // Shows a toast right away, then sends an asynchronous POST with an empty body; its result
        // arrives in the StringCallback below.
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "根据QQ号跳转聊天页面", Toast.LENGTH_SHORT).show();
                OkHttpUtils
                        .post()
                        .url("https://v2.api.haodanku.com/fastbuy/apikey/YOUR_API_KEY/hour_type/10/min_id/1")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The reply is parsed only to check that it is a JSON object;
                                    // if it is not, a JSONException skips both the log line and
                                    // the success toast and only prints the stack trace.
                                    JSONObject jsonObject= new JSONObject(response.toString());
                                    Log.d(TAG, "onResponse: "+response.toString());
                                    Toast.makeText(getActivity(), "请求成功", Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound llShare view so that view.getId() matches the R.id.ll_share
                // case; llShare must already be bound, or getId() throws NullPointerException.
                onViewClicked(llShare);
            }
        });
        touImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reuse as the share row: llAbout's id selects the about case of the switch.
                onViewClicked(llAbout);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Only delegates to the base class; no views or requests are released here.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates entirely to the base class, which therefore decides how the view is created.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ButterKnife sends clicks on every listed id to this method; init also calls it directly with
     * llShare and llAbout.
     */
    @OnClick({R.id.mine_setting_iv, R.id.ll_wechat, R.id.ll_kefu, R.id.mine_member_ll,
            R.id.ll_order_luru, R.id.ll_my_cart, R.id.ll_all_order, R.id.ll_my_zuji, R.id.ll_my_collect, R.id.ll_share,
            R.id.ll_wenda, R.id.ll_about, R.id.iv_banner})
    public void onViewClicked(View view) {
        // The id alone selects the action, so any view passed in with one of these ids triggers
        // it, whatever the caller.
        switch (view.getId()) {
            case R.id.mine_setting_iv:
                UIUtils.startAct(getActivity(), SettingActivity.class);
                break;
            case R.id.mine_member_ll:
                // Unlike the other web-page cases, this passes the url as an Intent extra with no
                // "type" key and starts the activity on getActivity() directly.
                Intent intent = new Intent(getActivity(), BrandOutsideWebviewActivity.class);
                intent.putExtra("url", "https://www.kancloud.cn/demo/help/1115312");
                getActivity().startActivity(intent);
                break;
            case R.id.ll_order_luru:
                Toast.makeText(getActivity(), "请查看新手教程，如何录入订单哦", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_my_cart:
                // The open settings match alibcShowParams from init but are rebuilt on every tap.
                AlibcShowParams showParams = new AlibcShowParams();
                showParams.setOpenType(OpenType.Native);
                showParams.setClientType("taobao");
                showParams.setBackUrl("alisdk://");
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
                // Constructed with three empty strings, then given a pid, which is passed to the
                // SDK for the cart page.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_PID");
                Map<String, String> map = new HashMap<>();
                // Opens AlibcMyCartsPage under biz code "cart" with fresh WebViewClient and
                // WebChromeClient instances and an empty extra map; the result is reported through
                // the callback.
                AlibcTrade.openByBizCode(getActivity(), new AlibcMyCartsPage(), null, new WebViewClient(), new WebChromeClient(), "cart", showParams, alibcTaokeParams, map, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i(TAG, "open detail page success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                        // Only code -1 shows a toast; every other failure code is only logged
                        // through AlibcLogger.
                        if (code == -1) {
                            Toast.makeText(getActivity(), "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.ll_all_order:
                // Each web-page case puts "url" and "type" in a Bundle; UIUtils.startAct passes it
                // to BrandOutsideWebviewActivity, which reads those keys.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://novel.example");
                bundle.putString("type", "xiaoshuo");
                UIUtils.startAct(getActivity(), BrandOutsideWebviewActivity.class, bundle);
                break;
            case R.id.ll_my_zuji:
                // Hands a short link and a title to UIUtils.JumpTaobao, which decides how the link
                // is opened.
                UIUtils.JumpTaobao(getActivity(), "https://m.tb.cn/h.eCzYf1W", "饿了么红包");
                break;
            case R.id.ll_my_collect:
                Bundle bundles = new Bundle();
                bundles.putString("url", "http://video.example");
                bundles.putString("type", "video");
                UIUtils.startAct(getActivity(), BrandOutsideWebviewActivity.class, bundles);
                break;
            case R.id.ll_share:
                // Builds an ACTION_SEND intent restricted by setPackage to com.tencent.mm, so only
                // that app can receive the plain-text message.
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setPackage("com.tencent.mm");
                share_intent.setType("text/plain");//设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_TEXT, "蚂蚁种草APP，陪你做生活的设计师！下载地址：https://fir.im/63w5");
                startActivity(share_intent);
                break;
            case R.id.ll_wenda:
                // The Q&A row and the banner both open FanliFlowActivity.
                UIUtils.startAct(getActivity(), FanliFlowActivity.class);
                break;
            case R.id.iv_banner:
                UIUtils.startAct(getActivity(), FanliFlowActivity.class);
                break;
            case R.id.ll_about:
                Bundle bundleAbout = new Bundle();
                bundleAbout.putString("url", "https://www.kancloud.cn/demo/help/1115310");
                bundleAbout.putString("type", "about");
                UIUtils.startAct(getActivity(), BrandOutsideWebviewActivity.class, bundleAbout);
                break;
            // Both contact rows open a dialog first; the clipboard copy happens only after the
            // user confirms in getWechatApi.
            case R.id.ll_wechat:
                getCopyWechat();
                break;
            case R.id.ll_kefu:
                getKfuWechat();
                break;
        }
    }

    //客服微信弹框
    private void getKfuWechat() {
        // Customer-service dialog. Tapping its copy text closes this dialog and opens the
        // confirmation dialog for "service_id_01".
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialog);
        dialog.setContentView(R.layout.mine_kefu_wechat_dialog);
        FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.layout);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvCopy = (TextView) dialog.findViewById(R.id.tv_copy_wechat);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getWechatApi("service_id_01");
            }
        });
        //获取屏幕宽度
        int width = CustomViewUtil.getScreenWidth(getActivity());
        //创建对话框的布局，宽度为屏幕的十分之九
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin comes from CustomViewUtil.computeDimension with an argument of 0; the
        // other margins are 0.
        linearParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(getActivity(), 0));
        layout.setLayoutParams(linearParams);
        Window window = dialog.getWindow();
        // Centres the dialog window; the layout params must be applied before show() so the first
        // draw already uses the 9/10 width.
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void getCopyWechat() {
        // Same structure as getKfuWechat but with its own layout, and it leads to the confirmation
        // dialog for "public_id_01".
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialog);
        dialog.setContentView(R.layout.mine_copy_wechat_dialog);
        FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.layout);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvCopy = (TextView) dialog.findViewById(R.id.tv_copy_wechat);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getWechatApi("public_id_01");
            }
        });
        //获取屏幕宽度
        int width = CustomViewUtil.getScreenWidth(getActivity());
        //创建对话框的布局，宽度为屏幕的十分之九
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same sizing as in getKfuWechat: width * 9 / 10 and a bottom margin from
        // computeDimension(…, 0).
        linearParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(getActivity(), 0));
        layout.setLayoutParams(linearParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Confirmation dialog for either contact id. The hint text is chosen by wechatid, and the
     * confirm button copies that id to the clipboard and launches the com.tencent.mm launcher.
     */
    private void getWechatApi(final String wechatid) {
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialog);
        dialog.setContentView(R.layout.mine_like_wechat_hint_dialog);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button bt_comfirm = (Button) dialog.findViewById(R.id.bt_comfirm);
        TextView tv_wchar_hint = (TextView) dialog.findViewById(R.id.tv_mayi);
        // Only "public_id_01" selects the public-account hint; any other value, including
        // "service_id_01", gets the customer-service hint text.
        if ("public_id_01".equals(wechatid)){
            tv_wchar_hint.setText("种草蚂蚁公众号“public_id_01”已复制成功，您可以在微信中直接粘贴搜索并关注");
        }else {
            tv_wchar_hint.setText("蚂蚁客服微信号“service_id_01”已复制成功，您可以在微信中直接点右上角添加好友粘贴搜索");
        }

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the id before the launch is attempted, so the clipboard holds it even
                // when the app is not installed.
                mClipboardManager.setText(wechatid);
                String str = mClipboardManager.getText().toString().trim();
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // An explicit component (package plus activity class) with ACTION_MAIN and
                    // CATEGORY_LAUNCHER opens that app's main screen; FLAG_ACTIVITY_NEW_TASK
                    // starts it in its own task.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the successful launch and the caught failure, so the dialog
                // always closes once the click handler finishes normally.
                dialog.dismiss();
            }
        });

        //获取屏幕宽度
        int width = CustomViewUtil.getScreenWidth(getActivity());
        //创建对话框的布局，宽度为屏幕的十分之九
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same 9/10-width sizing as the other dialogs; here the params are set on a LinearLayout
        // root but built as FrameLayout.LayoutParams.
        linearParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(getActivity(), 0));
        layout.setLayoutParams(linearParams);
        Window window = dialog.getWindow();
        // The dialog is centred and shown right away; the cancel button only dismisses it.
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

}
