/*
 * Shows one product's detail screen for the item id passed in the launching Intent under "itemid".
 * onCreate binds the views and sets up two lists, then, if the id is non-empty, fires four
 * independent HTTP posts whose callbacks fill the screen: the item detail (banner, prices,
 * coupon), similar items, store scores with description images, and one more detail request.
 * Responses can arrive in any order. initDtata stores the parsed item in `data`, which the share
 * click reads, so sharing does nothing until that response has arrived. Coupon clicks call
 * changGaoyong, which fetches a link and opens it through AlibcTrade.
 */
package com.example.zhongcao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.example.zhongcao.R;
import com.example.zhongcao.adapter.GoodsAdapter;
import com.example.zhongcao.adapter.Imadappter;
import com.example.zhongcao.entity.GoodsDetailBean;
import com.example.zhongcao.entity.HomeTopBean;
import com.example.zhongcao.entity.RecomendBean;
import com.example.zhongcao.entity.StoreInfoBean;
import com.example.zhongcao.entity.changGaoyongBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;
import com.example.zhongcao.uitls.TimeUtils;
import com.example.zhongcao.uitls.UIUtils;
import com.example.zhongcao.widgt.LoadingProgressDialog;
import com.example.zhongcao.widgt.NetworkImageHolderView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewPurchaseActivity extends AppCompatActivity {
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_orange_price)
    TextView tvOrangePrice;
    @BindView(R.id.tv_fanli)
    TextView tvFanli;
    @BindView(R.id.tv_get_coupon_bottom)
    TextView tvGetCouponBottom;
    /**
     * Two indicator images passed to the banner's setPageIndicator in initDtata.
     */
    private int[] ints = {R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_recomment_text)
    TextView tvRecommentText;
    @BindView(R.id.rv_commend)
    RecyclerView rvCommend;
    @BindView(R.id.tv_pinfen)
    TextView tvPinfen;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_get_coupon)
    LinearLayout llGetCoupon;
    @BindView(R.id.ll_get_coupon_bottom)
    LinearLayout llGetCouponBottom;
    @BindView(R.id.tv_store_type)
    TextView tvStoreType;
    @BindView(R.id.test)
    LinearLayout test;
    @BindView(R.id.tv_all_store_coupon)
    TextView tvAllStoreCoupon;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_coupon_time)
    TextView tvCouponTime;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.iv_tu)
    ImageView iv_tu;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_fanli1)
    TextView tv_fanli1;
    @BindView(R.id.rl_lingjuan)
    RelativeLayout rlLingjuan;
    /**
     * Read once in onCreate and placed in the URL or form parameters of every request below.
     */
    private String itemid;
    /**
     * Null until the initDtata response is parsed; onViewClicked checks it before building the
     * share text.
     */
    GoodsDetailBean.DataBean data;
    /**
     * Rebuilt as a new list on each detail response and handed to the banner as its page data.
     */
    List<String> urls;
    private Map<String, String> exParams;
    private AlibcShowParams alibcShowParams;
    List<HomeTopBean.ItemInfoBean> recommendlist;
    private int posd;
    private ArrayList<String> picList;
    private ArrayList<Map<String, Object>> mapArrayList;
    @BindView(R.id.ll_yunfei)
    LinearLayout ll_yunfei;
    LoadingProgressDialog loaddialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_purchase_activity);
        // Must run right after setContentView so the bound fields point at this layout's views
        // before any of them is configured below.
        ButterKnife.bind(this);
        loaddialog = new LoadingProgressDialog(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.bar).statusBarAlpha(0.0f).init();
        //设置公有的参数
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so in both cases no request is sent and the screen stays unfilled.
        itemid = getIntent().getStringExtra("itemid");
        // The recommendation list scrolls horizontally, while the description image list below
        // scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCommend.setLayoutManager(linearLayoutManager);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rvDetail.setLayoutManager(ll);
        // The four calls are not chained; each request runs on its own and its callback updates
        // only its own views.
        if (!TextUtils.isEmpty(itemid)) {
            initDtata();
            recommendGoods();
            detailContent(itemid);
            getStoreInfo();
        }

    }

    /**
     * 获取详情页详细图片
     */
    private void getStoreInfo() {
        // The loading dialog is dismissed in both onError and at the end of onResponse.
        loaddialog.show();
        OkHttpUtils.post()
                .url("https://api.zhetaoke.com:10002/api/api_detail.ashx?appkey=YOUR_ZHETAOKE_APPKEY" + "&tao_id=" + itemid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loaddialog.dismiss();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onResponse(String response, int id) {
                        // Only the first entry of the parsed content list is used;
                        // UIUtils.isListEmpty guards the get(0) below.
                        List<StoreInfoBean.ContentBean> content = new Gson().fromJson(response.toString(), StoreInfoBean.class).getContent();
                        if (!UIUtils.isListEmpty(content)) {
                            StoreInfoBean.ContentBean contentBean = content.get(0);
                            // Each of the three scores is passed through UIUtils.subZeroAndDot
                            // before being joined into one line of text.
                            tvPinfen.setText(
                                    "卖家服务：" + UIUtils.subZeroAndDot(contentBean.getScore1())
                                            + "  宝贝描述：" + UIUtils.subZeroAndDot(contentBean.getScore2())
                                            + "  物流服务：" + UIUtils.subZeroAndDot(contentBean.getScore3())
                            );
                            //运费险判定字段
                            if ("1".equals(contentBean.getYunfeixian())) {
                                ll_yunfei.setVisibility(View.VISIBLE);
                            } else {
                                ll_yunfei.setVisibility(View.GONE);
                            }
                            // The response can arrive after the user has left the screen, so image
                            // loading is skipped once the activity is finishing.
                            if (!isFinishing()) {
                                if (!TextUtils.isEmpty(contentBean.getShopIcon())) {
                                    ImageLoaderUtils.loadImage(NewPurchaseActivity.this, contentBean.getShopIcon(), ivStoreIcon);
                                } else {
                                    ImageLoaderUtils.loadImageIntResource(NewPurchaseActivity.this, R.mipmap.uz_icon, ivStoreIcon);
                                }
                            }
                            String pcDescContent = contentBean.getPcDescContent();
                            if (!TextUtils.isEmpty(pcDescContent)) {
                                List<String> imgList = new ArrayList<>();
                                // String.split takes a regex, so the pipe is escaped; a value with
                                // three |-separated segments yields three image entries, each
                                // prefixed with "http:".
                                String[] split = pcDescContent.split("\\|");
                                for (String path : split) {
                                    imgList.add("http:" + path);
                                }
                                // A new adapter replaces the vertical list's content each time
                                // this response arrives.
                                Imadappter adapter = new Imadappter(NewPurchaseActivity.this, imgList, R.layout.img_detail_main, NewPurchaseActivity.this);
                                rvDetail.setAdapter(adapter);
                            }
                        }
                        // Reached whether or not the content list was empty, so the dialog closes
                        // in both cases.
                        loaddialog.dismiss();
                    }
                });
    }

    /**
     * 获取商品详情内容
     */
    private void detailContent(String itemid) {
        // The item id is concatenated as-is, so an id of 123 gives the data string
        // {itemNumId:123}.
        String json = "{itemNumId:" + itemid + "}";
        String urlNew = "https://acs.m.taobao.com/h5/mtop.taobao.detail.getdetail/6.0/?data=" + json;
        OkHttpUtils.post().url(urlNew).build().execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                Log.d("", "onResponse: " + response.toString());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取推荐商品列表
     */
    private void recommendGoods() {
        // The API key and item id are path segments of the URL rather than form parameters.
        OkHttpUtils.post().url("https://v2.api.haodanku.com/get_similar_info/" + "apikey/YOUR_HAODANKU_APIKEY/itemid/" + itemid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("aaaa", "onError: " + e);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response, int id) {
                Log.d("aaaa", "response: " + response);
                Gson gson = new Gson();
                // The response is parsed into RecomendBean and its data list is walked by index.
                RecomendBean recomendBean = gson.fromJson(response.toString(), RecomendBean.class);
                List<RecomendBean.DataBean> dataBeans = recomendBean.getData();
                // Each recommended item is copied field by field into HomeTopBean.ItemInfoBean,
                // the type GoodsAdapter takes; only these eight fields are carried over.
                List<HomeTopBean.ItemInfoBean> list = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    HomeTopBean.ItemInfoBean itemInfoBean = new HomeTopBean.ItemInfoBean();
                    itemInfoBean.setItempic(dataBeans.get(i).getItempic());
                    itemInfoBean.setItemtitle(dataBeans.get(i).getItemtitle());
                    itemInfoBean.setItemendprice(dataBeans.get(i).getItemendprice());
                    itemInfoBean.setCouponmoney(dataBeans.get(i).getCouponmoney());
                    itemInfoBean.setTkmoney(dataBeans.get(i).getTkmoney());
                    itemInfoBean.setShoptype(dataBeans.get(i).getShoptype());
                    itemInfoBean.setItemsale(dataBeans.get(i).getItemsale());
                    itemInfoBean.setItemid(dataBeans.get(i).getItemid());
                    list.add(itemInfoBean);
                }
                // The whole adapter is rebuilt from the new list, replacing any earlier one on the
                // horizontal list.
                GoodsAdapter goodsAdapter = new GoodsAdapter(NewPurchaseActivity.this, list, R.layout.found_goods_item);
                rvCommend.setAdapter(goodsAdapter);
            }
        });
    }

    /**
     * 获取商品详情数据
     */
    private void initDtata() {
        // Shown here, but neither callback of this request dismisses it.
        loaddialog.show();
        OkHttpUtils.post().url("https://v2.api.haodanku.com/item_detail/" + "apikey/YOUR_HAODANKU_APIKEY/itemid/" + itemid)
                .build().execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                GoodsDetailBean goodsDetailBean = gson.fromJson(response.toString(), GoodsDetailBean.class);
                // Kept in the field so the share click can later read price, subsidy and title.
                data = goodsDetailBean.getData();
                String taobao_image = data.getTaobao_image();
                urls = new ArrayList<>();
                // taobao_image holds comma-separated image URLs: "a,b,c" gives three banner pages;
                // when it is empty, the single main picture from getItempic is used instead.
                if (!TextUtils.isEmpty(taobao_image)) {
                    String[] split = taobao_image.split(",");
                    for (String url : split) {
                        urls.add(url);
                    }
                } else {
                    urls.add(data.getItempic());
                }

                // Pages turn automatically every 7000 ms with a horizontally centred indicator.
                banner.setPointViewVisible(true)//设置指示器是否可见
                        .startTurning(7000)//设置自动切换（同时设置了切换时间间隔）
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器的位置（左、中、右）
                        .setPageIndicator(ints)//设置指示器逐个显示
                        .setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new NetworkImageHolderView();
                            }

                        }, urls);
                // getItemendprice fills both the large price and the coupon-price label so the two
                // always show the same figure.
                tvPrice.setText("¥ " + data.getItemendprice()); //设置券后价
                tv_coupon_price.setText("券后价" + " ¥ " + data.getItemendprice());
                tvOrangePrice.setText("¥" + data.getItemprice());//设置原价
                // Draws a line through the original price to set it apart from the coupon price.
                tvOrangePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Both subsidy labels run tkmoney through UIUtils.getUserMoney, so they show the
                // same converted amount.
                tvFanli.setText("约补贴:¥" + UIUtils.getUserMoney(data.getTkmoney()));//约返利多少
                tv_fanli1.setText("约补贴" + " ¥" + UIUtils.getUserMoney(data.getTkmoney()));//约返利多少
                tvXiaoliang.setText("月销量:" + data.getItemsale());
                // The leading spaces indent the title's first line.
                tvTitle.setText("            " + data.getItemtitle());
                tvStoreName.setText(data.getShopname());
                tvRecommentText.setText(data.getItemdesc());
                tvCouponMoney.setText(data.getCouponmoney() + "元优惠券");
                String couponstarttime = data.getCouponstarttime();
                String couponendtime = data.getCouponendtime();
                // Both coupon times are formatted with TimeUtils.MonthDay before being joined into
                // one validity range.
                String startTime = TimeUtils.MonthDay(couponstarttime);
                String endTime = TimeUtils.MonthDay(couponendtime);
                tvCouponTime.setText("有效日期 " + startTime + " 至 " + endTime);

                // Shop type "B" selects the first label text and background; any other value,
                // including null, falls to the else branch.
                if ("B".equals(data.getShoptype())) {
                    tvStoreType.setText("天猫");
                    tvStoreType.setBackgroundResource(R.drawable.four_text_style);
                } else {
                    tvStoreType.setText("淘宝");
                    tvStoreType.setBackgroundResource(R.drawable.four_text_yellow_style);
                }
                // Same finishing check as in getStoreInfo, for a response that arrives after the
                // screen is closed.
                if (!isFinishing()) {
                    ImageLoaderUtils.loadImage(NewPurchaseActivity.this, data.getItempic(), iv_tu);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The list is cleared and released only if it was ever created.
        if (picList != null) {
            picList.clear();
            picList = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_rule, R.id.iv_back, R.id.tv_all_store_coupon, R.id.iv_home, R.id.iv_share, R.id.ll_get_coupon_bottom,
            R.id.tv_get_coupon_bottom, R.id.rl_lingjuan, R.id.ll_get_coupon})
    public void onViewClicked(View view) {
        // iv_home and iv_back share one branch, and both just close this screen.
        switch (view.getId()) {
            case R.id.iv_home:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Until the detail response has set data, a tap on share is ignored.
                if (data == null) {
                    break;
                }
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                // setPackage sends the text straight to that one app package instead of offering a
                // chooser.
                share_intent.setPackage("com.tencent.mm");
                share_intent.setType("text/plain");//设置分享内容的类型
                // The message is built from the stored item's original price, tkmoney and title.
                share_intent.putExtra(Intent.EXTRA_TEXT, "炒鸡值！原价" + data.getItemprice() + "元！！！再返利"
                        + data.getTkmoney() + "元！！！" + data.getItemtitle() + " 即刻下载蚂蚁种草APP，陪你做生活的设计师。官方下载地址：https://download.example/app");

                startActivity(share_intent);

                break;
            // ll_get_coupon, tv_get_coupon_bottom and rl_lingjuan all show the dialog and request
            // the coupon link for the current item.
            case R.id.ll_get_coupon:
            case R.id.tv_get_coupon_bottom:
                loaddialog.show();
                changGaoyong(this, itemid);
                break;
            case R.id.tv_rule:
                // Opens FanliFlowActivity through the UIUtils.startAct helper.
                UIUtils.startAct(this, FanliFlowActivity.class);
                break;
            case R.id.rl_lingjuan:
                loaddialog.show();
                changGaoyong(this, itemid);
                break;
            default:
                break;
        }
    }

    /**
     *获取高拥链接
     * @param activity
     * @param itemid
     */
    private void changGaoyong(Activity activity, String itemid) {
        // Unlike the other requests, this one sends its key, item id, pid and account name as form
        // parameters.
        OkHttpUtils.post().url("https://v2.api.haodanku.com/ratesurl").addParams("apikey", "YOUR_HAODANKU_APIKEY")
                .addParams("itemid", itemid).addParams("pid", "YOUR_TAOKE_PID")
                .addParams("tb_name", "tb_example_user")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loaddialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing, so the dialog is closed by the time the link is
                // opened.
                loaddialog.dismiss();
                changGaoyongBean bean = new Gson().fromJson(response.toString(), changGaoyongBean.class);
                // The coupon_click_url from the response's data object is the URL handed to
                // AlibcTrade below.
                String coupon_click_url = bean.getData().getCoupon_click_url();
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                // Asks the trade library to open the link natively in the named client type.
                alibcShowParams.setOpenType(OpenType.Native);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("alisdk://");
                // This fail-mode constant sets what the library does when the native open does not
                // succeed.
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
                // The params are built with three empty strings, and then only the pid is set.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_TAOKE_PID");
                // This local empty map, not the exParams field filled in onCreate, is what
                // openByUrl receives.
                Map<String, String> exParams = new HashMap<String, String>();
                // No WebView is passed, together with plain WebViewClient and WebChromeClient
                // instances; results come back through the callback below.
                AlibcTrade.openByUrl(NewPurchaseActivity.this, "", coupon_click_url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i("eee", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //返回错误码，如：-1
                        AlibcLogger.e("eee", "code=" + code + ", msg=" + msg);
                        // Only code -1 shows the returned message to the user; every other failure
                        // code is only logged.
                        if (code == -1) {
                            Toast.makeText(NewPurchaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    private void showUrl(View view) {

    }

}
