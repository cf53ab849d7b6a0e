/*
 * Reads the first clipboard item when clipboard(Activity) is called and turns it into a product
 * prompt. Text containing 】 has the part between 【 and 】 sent as a keyword to a remote search, and
 * the search's first result is shown in a product card dialog. Any other non-empty text is shown
 * in a title dialog that offers a keyword search. The clipboard manager and the copied text are
 * held in static fields shared by every call, and after either path the clipboard is overwritten
 * with empty text. Dialog buttons dismiss the dialog, then either open the search-word activity
 * with a "keyword" extra or pass the item id to UIUtils.changGaoyong.
 */
package com.example.zhongcao.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.searchWordCompliteActivity;
import com.example.zhongcao.entity.SearchBean;
import com.example.zhongcao.entity.SignSearchBean;
import com.example.zhongcao.entity.StoreInfoBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipboardHelper {
    /**
     * Set on every clipboard() call and used afterwards to clear the clipboard by writing an empty
     * plain-text clip.
     */
    static ClipboardManager cmCopy;
    /**
     * Holds the text of the first clip item from the latest clipboard() call; being static, it is
     * shared across all calls and activities.
     */
    static String clipword;

    /**
     * Needs a live Activity: the same context is used for the system service, for building the
     * dialogs and, once the network reply arrives, for the finishing check.
     */
    public static void clipboard(Activity context) {
        try {
            // 得到剪贴管理器
            cmCopy = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            ClipData clipData = cmCopy.getPrimaryClip();

            // A null clip or one with no items leaves the clipboard untouched and shows nothing.
            if (clipData != null && clipData.getItemCount() != 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                clipword = clipData.getItemAt(0).getText().toString();
                // The closing bracket decides the path: with it, the bracketed text goes to the
                // remote search; without it, the raw text goes to the title dialog.
                if (clipword.contains("】")) {
                    // Takes the text after the first 【 and before the last 】, so "xx【Red mug
                    // 350ml】yy" gives "Red mug 350ml"; with no 【, indexOf returns -1, the start
                    // index becomes 0 and the keyword begins at the start of the clip.
                    String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                    if (parseString.contains("聚划算团购")) {
                        // Removes two fixed phrases that can appear inside the brackets, so only
                        // the remaining title text is searched.
                        parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                    }
                    // The search is asynchronous and its dialog appears later from the callback,
                    // so the clipboard is cleared below before any result has arrived.
                    chaojisearch(context, parseString);

                    //最后剪切板清空数据
                    ClipData data = ClipData.newPlainText("", "");
                    // After this empty clip is written, the next clipboard() call finds empty text
                    // and returns at the isEmpty check, so the same copied text prompts only once.
                    cmCopy.setPrimaryClip(data);
                } else {
                    // Empty text, including the empty clip written by an earlier call, ends here
                    // without a dialog and without touching the clipboard.
                    if (TextUtils.isEmpty(clipword)) {
                        return;
                    } else {
                        showTitleDialog(context, clipword);
                        //最后剪切板清空数据
                        ClipData data = ClipData.newPlainText("", "");
                        cmCopy.setPrimaryClip(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading or parsing the clip is only printed; the caller gets no
            // error and may see no dialog.
            e.printStackTrace();
        }
    }

    /**
     * Shows the first search result as a product card, so the list must be non-empty; chaojisearch
     * checks this before calling. Price, sales, shop and coupon fields are copied as strings from
     * the bean, and only the subsidy is computed.
     */
    private static void showDialog(Activity context, List<SearchBean.DataBean> list) {
        SearchBean.DataBean dataBean = list.get(0);//获取第一条数据
        final Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setContentView(R.layout.search_key_dialog);
        final FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.layout);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        ImageView ivCov = (ImageView) dialog.findViewById(R.id.iv_cover);
        final TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
        final TextView tv_butie = (TextView) dialog.findViewById(R.id.tv_butie);
        TextView tvGetCoupon = (TextView) dialog.findViewById(R.id.tv_get_coupon);
        TextView tvMoreSearch = (TextView) dialog.findViewById(R.id.tv_more_search);

        TextView tvSales = (TextView) dialog.findViewById(R.id.tv_xiaoliang);//销量
        TextView tvOranigePrice = (TextView) dialog.findViewById(R.id.tv_orange_price);//价格 需删除线
        TextView tvCoupMoney = (TextView) dialog.findViewById(R.id.coup_money);
        TextView tv_store_type = (TextView) dialog.findViewById(R.id.tv_store_type);          //B是天猫 其他是淘宝
        TextView tv_shop = (TextView) dialog.findViewById(R.id.tv_shop);  //店铺名称

        final RelativeLayout rlCoupun = (RelativeLayout) dialog.findViewById(R.id.rl_coupun);

        // Only the exact string "0" hides the coupon row; values such as "0.00" or null leave it
        // visible.
        if ("0".equals(dataBean.getCouponmoney())) {
            rlCoupun.setVisibility(View.GONE);
        } else {
            rlCoupun.setVisibility(View.VISIBLE);
        }

        //设置价格
        tvPrice.setText(dataBean.getItemendprice());
        //店铺销量
        tvSales.setText("月销:" + dataBean.getItemsale());
//        店铺名称
        tv_shop.setText(dataBean.getSellernick());
        //店铺类型,B是天猫,其他是淘宝
        if ("B".equals(dataBean.getShoptype())) {
            tv_store_type.setText("天猫");
            tv_store_type.setBackgroundResource(R.drawable.four_text_style);
        } else {
            tv_store_type.setText("淘宝");
            tv_store_type.setBackgroundResource(R.drawable.four_text_yellow_style);
        }
        // Subsidy = end price × tkrates / 100. The rate is rounded half-up to 2 decimals.
        // Example: tkrates "12.345" gives 0.12345, rounded to 0.12; with an end price of 50 that
        // is 6.0 before roundToTwoDecimals.
        double endPrice = UIUtils.roundToTwoDecimals(Double.parseDouble(dataBean.getItemendprice()));
        // Both parseDouble calls throw NumberFormatException on a non-numeric or null string,
        // which stops the method before the dialog is shown.
        double tkRate = Double.parseDouble(dataBean.getTkrates());
        BigDecimal rate = BigDecimal.valueOf(tkRate).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
        double subsidy = UIUtils.roundToTwoDecimals(endPrice * rate.doubleValue());
        // The subsidy is turned into text by string concatenation, so getUserMoney receives a
        // plain double string such as "6.0".
        tv_butie.setText("补贴¥" + UIUtils.getUserMoney(subsidy + ""));

        //优惠券的金额,传入就显示
        tvCoupMoney.setText("¥ " + dataBean.getCouponmoney());

        //商品图片
        ImageLoaderUtils.loadImageRadius(context, dataBean.getItempic(), ivCov, 0);

        //设置删除线
        tvOranigePrice.setText("¥" + dataBean.getItemprice());
        // Strike-through is added to the paint's flags, keeping the others.
        tvOranigePrice.getPaint().setFlags(tvOranigePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //标题 我这里加13个空格，保证标题整体居中
        tvTitle.setText("             " + dataBean.getItemtitle());
        // Every button dismisses the dialog before acting, so the card is gone before any new
        // screen opens.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到高佣转链界面,传入id
                dialog.dismiss();
                UIUtils.changGaoyong(context, dataBean.getItemid());
            }
        });

        tvMoreSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多搜索
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // The bean's item title becomes the search keyword, without the 13 leading spaces
                // that are added only for display.
                bundle.putString("keyword", dataBean.getItemtitle());
                UIUtils.startAct(context, searchWordCompliteActivity.class, bundle);

            }
        });


        int width = CustomViewUtil.getScreenWidth(context);

        // The card is nine tenths of the screen width using integer arithmetic: on a 1080 px
        // screen, 1080 * 9 / 10 = 972 px; the height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(context, 0));
        layout.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    /**
     * 折淘客淘口令显示
     *
     * @param context
     */
    private static void zhetaokeshowDialog(Activity context, SearchBean.DataBean dataBean) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setContentView(R.layout.search_key_dialog);
        final FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.layout);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        ImageView ivCov = (ImageView) dialog.findViewById(R.id.iv_cover);
        final TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
        final TextView tv_butie = (TextView) dialog.findViewById(R.id.tv_butie);
        TextView tvGetCoupon = (TextView) dialog.findViewById(R.id.tv_get_coupon);
        TextView tvMoreSearch = (TextView) dialog.findViewById(R.id.tv_more_search);

        TextView tvSales = (TextView) dialog.findViewById(R.id.tv_xiaoliang);//销量
        TextView tvOranigePrice = (TextView) dialog.findViewById(R.id.tv_orange_price);//价格 需删除线
        TextView tvCoupMoney = (TextView) dialog.findViewById(R.id.coup_money);
        TextView tv_store_type = (TextView) dialog.findViewById(R.id.tv_store_type);          //B是天猫 其他是淘宝
        TextView tv_shop = (TextView) dialog.findViewById(R.id.tv_shop);  //店铺名称

        final RelativeLayout rlCoupun = (RelativeLayout) dialog.findViewById(R.id.rl_coupun);

        //设置价格
        tvPrice.setText(dataBean.getItemendprice());
        //店铺销量
        tvSales.setText("月销:" + dataBean.getItemsale());
//        店铺名称
        tv_shop.setText(dataBean.getSellernick());
        //店铺类型,B是天猫,其他是淘宝
        if ("B".equals(dataBean.getShoptype())) {
            tv_store_type.setText("天猫");
            tv_store_type.setBackgroundResource(R.drawable.four_text_style);
        } else {
            tv_store_type.setText("淘宝");
            tv_store_type.setBackgroundResource(R.drawable.four_text_yellow_style);
        }
        double endPrice = UIUtils.roundToTwoDecimals(Double.parseDouble(dataBean.getItemendprice()));
        double tkRate = Double.parseDouble(dataBean.getTkrates());
        BigDecimal rate = BigDecimal.valueOf(tkRate).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP);
        double subsidy = UIUtils.roundToTwoDecimals(endPrice * rate.doubleValue());
        tv_butie.setText("约补¥" + UIUtils.getUserMoney(subsidy + ""));

        if ("0".equals(dataBean.getCouponmoney())) {
            rlCoupun.setVisibility(View.GONE);
        } else {
            rlCoupun.setVisibility(View.VISIBLE);
        }
        //优惠券的金额,传入就显示
        tvCoupMoney.setText("¥ " + dataBean.getCouponmoney());

        //商品图片
        ImageLoaderUtils.loadImageRadius(context, dataBean.getItempic(), ivCov, 0);

        //设置删除线
        tvOranigePrice.setText("¥" + dataBean.getItemprice());
        tvOranigePrice.getPaint().setFlags(tvOranigePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //标题 我这里加13个空格，保证标题整体居中
        tvTitle.setText("             " + dataBean.getItemtitle());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到高佣转链界面,传入id
                dialog.dismiss();
                UIUtils.changGaoyong(context, dataBean.getItemid());
            }
        });

        tvMoreSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多搜索
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", dataBean.getItemtitle());
                UIUtils.startAct(context, searchWordCompliteActivity.class, bundle);

            }
        });


        int width = CustomViewUtil.getScreenWidth(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(context, 0));
        layout.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }


    //超级搜索
    private static void chaojisearch(final Activity context, final String parseString) {
        // Posts to the search service with the keyword URL-encoded by Uri.encode into the path, so
        // brackets, spaces and CJK text survive; the other path segments are fixed options.
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/supersearch/apikey/YOUR_API_KEY/keyword/" + Uri.encode(parseString) + "/back/10/min_id/1/tb_p/1/sort/0/is_tmall/0/is_coupon/0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and HTTP errors are only logged, and the user sees no dialog.
                        Log.d("", "onError: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply arrives after a delay, and if the activity is finishing by
                        // then, no dialog is built on it.
                        if (context.isFinishing()) {
                            return;
                        }
                        // Gson maps the body onto SearchBean; the bean's data list is the only
                        // part used.
                        SearchBean bean = new Gson().fromJson(response.toString(), SearchBean.class);
                        List<SearchBean.DataBean> list = bean.getData();
                        // Only a non-empty data list leads to a dialog; an empty or missing list
                        // shows nothing.
                        if (!UIUtils.isListEmpty(list)) {
                            showDialog(context, list);
                        }
                    }
                });
    }

    //精准搜索淘口令
    private static void jingZhunSearch(final Activity context, final String title1) {
        OkHttpUtils.post()
                .url("https://api.zhetaoke.com:10001/api/open_shangpin_id.ashx?appkey=YOUR_APP_KEY&sid=YOUR_SID&content=" + Uri.encode(title1) + "&type=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //精准搜索出错就用超级搜索
                        ClipData data = ClipData.newPlainText("", "");
                        cmCopy.setPrimaryClip(data);
                        Log.d("", "onError: ");

                        String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                        if (parseString.contains("聚划算团购")) {
                            parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                        }

                        chaojisearch(context, parseString);

                        //最后剪切板清空数据
                        ClipData mData = ClipData.newPlainText("", "");
                        cmCopy.setPrimaryClip(mData);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SignSearchBean signBean = new Gson().fromJson(response, SignSearchBean.class);
                        Log.d("aa", "response: " + response);
                        //当精准搜索返回301的时候，用超级搜索
                        if ("301".equals(signBean.getStatus())) {
                            String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                            if (parseString.contains("聚划算团购")) {
                                parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                            }

                            chaojisearch(context, parseString);

                            //最后剪切板清空数据
                            ClipData data = ClipData.newPlainText("", "");
                            cmCopy.setPrimaryClip(data);
                            return;
                        }


                        //当精准搜索成功时，调详情接口
                        String id1 = signBean.getItem_id();
                        if (!TextUtils.isEmpty(id1)) {
                            getStoreInfo(context, id1);
                        }
                    }
                });
    }

    private static void getStoreInfo(final Activity context, final String id1) {
        OkHttpUtils.post()
                .url("https://api.zhetaoke.com:10002/api/api_detail.ashx?appkey=YOUR_APP_KEY&tao_id=" + Uri.encode(id1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                        if (parseString.contains("聚划算团购")) {
                            parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                        }

                        chaojisearch(context, parseString);

                        //最后剪切板清空数据
                        ClipData data = ClipData.newPlainText("", "");
                        cmCopy.setPrimaryClip(data);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("bbb", "getStoreInfo_onResponse: " + response);
                        if (context.isFinishing()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            if ("301".equals(status)) {
                                Toast.makeText(context, "奥哦，您查询的宝贝尚未参与推广补贴计划或已下架", Toast.LENGTH_SHORT).show();
                                if (clipword.contains("】")) {
                                    String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                                    if (parseString.contains("聚划算团购")) {
                                        parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                                    }
                                    //展示标题弹窗
                                    showTitleDialog(context, parseString);
                                } else {
                                    showTitleDialog(context, clipword);
                                }
                                ClipData data = ClipData.newPlainText("", "");
                                cmCopy.setPrimaryClip(data);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        StoreInfoBean storeInfoBean = new Gson().fromJson(response, StoreInfoBean.class);
                        if ("301".equals(storeInfoBean.getStatus())) {
                            String parseString = clipword.substring(clipword.indexOf("【") + 1, clipword.lastIndexOf("】"));
                            if (parseString.contains("聚划算团购")) {
                                parseString = parseString.replace("这个#聚划算团购#宝贝不错:", "").replace("(分享自@手机淘宝android客户端)", "");
                            }
                            chaojisearch(context, parseString);
                            return;
                        }
                        //显示弹窗
                        List<StoreInfoBean.ContentBean> content = storeInfoBean.getContent();
                        if (!UIUtils.isListEmpty(content)) {
                            StoreInfoBean.ContentBean item = content.get(0);
                            SearchBean.DataBean data = new SearchBean.DataBean();
                            data.setCouponmoney(item.getCoupon_info_money());
                            data.setItemendprice(item.getQuanhou_jiage());
                            data.setShopname(item.getShop_title());
                            if ("1".equals(item.getUser_type())) {
                                data.setShoptype("B");
                            } else {
                                data.setShoptype("C");
                            }
                            data.setItemtitle(item.getTao_title());
                            data.setItemsale(item.getVolume());
                            data.setItempic(item.getPict_url());
                            data.setItemprice(item.getSize());
                            data.setSellernick(item.getShop_title());
                            data.setTkrates(item.getTkrate3());
                            data.setItemid(item.getTao_id());

                            //显示折淘客详情弹窗
                            zhetaokeshowDialog(context, data);
                            //最后剪切板清空数据
                            ClipData d = ClipData.newPlainText("", "");
                            cmCopy.setPrimaryClip(d);
                        }
                    }
                });
    }

    /**
     * The button searches with the same text that the dialog shows.
     */
    private static void showTitleDialog(final Context context, final String data) {
        // Takes a plain Context, unlike the product dialogs, and uses a separate layout with only
        // a title, a close icon and one search button.
        final Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setContentView(R.layout.search_title_key_dialog);
        final FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.layout);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvGetCoupon = (TextView) dialog.findViewById(R.id.tv_get_coupon);
        // The text is shown exactly as passed, without the leading spaces that the product dialogs
        // add to their titles.
        tvTitle.setText(data);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", data);
                UIUtils.startAct(context, searchWordCompliteActivity.class, bundle);
            }
        });

        // Uses the same sizing as the product dialogs: nine tenths of the screen width,
        // content-wrapping height, centered, with the shared window animation.
        int width = CustomViewUtil.getScreenWidth(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, CustomViewUtil.computeDimension(context, 0));
        layout.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();

    }
}
