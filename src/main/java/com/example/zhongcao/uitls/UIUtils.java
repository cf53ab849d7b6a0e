package com.example.zhongcao.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.example.zhongcao.entity.changGaoyongBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Shared helpers: list checks, money and number formatting, dates, starting screens and opening
 * Taobao pages through the trade SDK.
 */
public class UIUtils {

    private static final String TAG = "UIUtils";

    /**
     * The user's share of the commission (tkmoney). The app keeps the rest, so every "补贴" amount
     * shown is 60% of the commission the server reports.
     */
    private static final BigDecimal USER_SHARE = new BigDecimal("0.6");

    private static final String TAOKE_PID = "YOUR_TAOKE_PID";

    private UIUtils() {
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Strips the trailing zeros of a decimal string, then a trailing dot: "4.80" gives "4.8",
     * "5.0" gives "5" and "100" stays "100". Null gives "".
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        String value = s.trim();
        if (value.indexOf('.') > 0) {
            value = value.replaceAll("0+$", "");
            value = value.replaceAll("\\.$", "");
        }
        return value;
    }

    /**
     * The user's subsidy for a commission: tkmoney x {@link #USER_SHARE}, rounded half-up to two
     * decimals by roundToTwoDecimals, without trailing zeros. "10" gives "6", "8.5" gives "5.1", "1.23" gives
     * "0.74". Null, blank or non-numeric input gives "0".
     */
    public static String getUserMoney(String tkmoney) {
        if (TextUtils.isEmpty(tkmoney) || tkmoney.trim().isEmpty()) {
            return "0";
        }
        double commission;
        try {
            commission = Double.parseDouble(tkmoney.trim());
        } catch (NumberFormatException e) {
            return "0";
        }
        if (Double.isNaN(commission) || Double.isInfinite(commission)) {
            return "0";
        }
        double share = BigDecimal.valueOf(commission).multiply(USER_SHARE).doubleValue();
        return subZeroAndDot(BigDecimal.valueOf(roundToTwoDecimals(share)).toPlainString());
    }

    /**
     * Rounds half-up to two decimals, from the decimal form of the double (so 2.675 gives 2.68).
     * NaN and infinities are returned unchanged.
     */
    public static double roundToTwoDecimals(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Sales count for display: 10000 and more in units of 万 with one decimal, rounded half-up and
     * without a ".0" ("12345" gives "1.2万", "10000" gives "1万"); smaller counts and non-numeric
     * text are returned as they are. Null or blank gives "0".
     */
    public static String formatBigNum(String num) {
        if (num == null || num.trim().isEmpty()) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        BigDecimal tenThousand = new BigDecimal(10000);
        if (value.compareTo(tenThousand) < 0) {
            return num;
        }
        return subZeroAndDot(value.divide(tenThousand).setScale(1, RoundingMode.HALF_UP).toPlainString()) + "万";
    }

    /**
     * A unix time in seconds, as text, to "yyyy-MM-dd HH:mm" in the device time zone. A 13-digit
     * value is taken as milliseconds. Null gives ""; non-numeric text is returned unchanged.
     */
    public static String stampToDates(String seconds) {
        if (seconds == null) {
            return "";
        }
        String value = seconds.trim();
        long stamp;
        try {
            stamp = Long.parseLong(value);
        } catch (NumberFormatException e) {
            return seconds;
        }
        long millis = value.length() >= 13 ? stamp : stamp * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static void startAct(Context context, Class<?> clazz) {
        startAct(context, clazz, null);
    }

    /**
     * Starts clazz with the bundle as extras, so the target reads them with getStringExtra.
     */
    public static void startAct(Context context, Class<?> clazz, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The versionName of this app's package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hides the soft keyboard of the focused view, or of the window when nothing has focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens a Taobao page through the trade SDK: the Taobao client first, the browser when the
     * client cannot be opened. The title only labels the log lines.
     */
    public static void JumpTaobao(final Activity activity, String url, final String title) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        openTaobaoUrl(activity, url, title);
    }

    /**
     * Asks ratesurl for the commission link of the item, then opens its coupon_click_url like
     * JumpTaobao. A failed request or a response without a link shows a toast.
     */
    public static void changGaoyong(final Activity activity, String itemid) {
        if (activity == null || TextUtils.isEmpty(itemid)) {
            return;
        }
        OkHttpUtils.post().url("https://v2.api.haodanku.com/ratesurl").addParams("apikey", "YOUR_HAODANKU_APIKEY")
                .addParams("itemid", itemid).addParams("pid", TAOKE_PID)
                .addParams("tb_name", "tb_example_user")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "ratesurl failed: " + e);
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "获取优惠链接失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (activity.isFinishing()) {
                    return;
                }
                String couponClickUrl = null;
                try {
                    changGaoyongBean bean = new Gson().fromJson(response, changGaoyongBean.class);
                    if (bean != null && bean.getData() != null) {
                        couponClickUrl = bean.getData().getCoupon_click_url();
                    }
                } catch (JsonParseException e) {
                    Log.d(TAG, "ratesurl answer not understood: " + e);
                }
                if (TextUtils.isEmpty(couponClickUrl)) {
                    Toast.makeText(activity, "获取优惠链接失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                openTaobaoUrl(activity, couponClickUrl, "coupon");
            }
        });
    }

    private static void openTaobaoUrl(final Activity activity, String url, final String title) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // The Taobao client first; the fail mode sends the user to a browser when it cannot open.
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid(TAOKE_PID);
        Map<String, String> exParams = new HashMap<String, String>();
        AlibcTrade.openByUrl(activity, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                AlibcLogger.i(TAG, "opened " + title);
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e(TAG, title + ": code=" + code + ", msg=" + msg);
                if (code == -1 && !activity.isFinishing()) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
