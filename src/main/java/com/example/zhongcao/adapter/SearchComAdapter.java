/*
 * Binds search-result beans into product cards showing the end price, coupon amount, subsidy,
 * sales and title, plus a shop-type icon and a cover image. The cid given to the constructor
 * decides both how the subsidy is worked out and where a tap goes. With cid, every tap opens
 * NewPurchaseActivity with the item id. Without cid, items from "haodanku" do the same and all
 * others go to UIUtils.changGaoyong. Row beans are read from this class's own data field, which
 * getData and setData expose.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.bumptech.glide.Glide;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.entity.SearchBean;
import com.example.zhongcao.uitls.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchComAdapter extends BaseAdapter<SearchBean.DataBean> {


    private Activity context;
    private List<SearchBean.DataBean> data;
    private Map<String, String> exParams;
    private AlibcShowParams alibcShowParams;
    private String cid;

    @Override
    public List<SearchBean.DataBean> getData() {
        return data;
    }

    @Override
    public void setData(List<SearchBean.DataBean> data) {
        this.data = data;
    }

    public SearchComAdapter(Activity context, List data, int layoutId, String cid) {
        super(context, data, layoutId);
        this.context = context;
        this.data = data;
        this.cid = cid;
    }

    @Override
    public void onBind(final BaseHolder holder, final SearchBean.DataBean data, int position) {
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        final ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        final TextView tv_nickname = (TextView) holder.getView(R.id.tv_nickname);
        final TextView tv_xiaoliangs = (TextView) holder.getView(R.id.tv_xiaoliangs);
        final TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        final CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        final TextView tv_item_price = (TextView) holder.getView(R.id.tv_item_price);
        final TextView mQuan = (TextView) holder.getView(R.id.coup_money);
        final TextView mEarn = (TextView) holder.getView(R.id.tv_city);
        final FrameLayout ll_item_layout = (FrameLayout) holder.getView(R.id.ll_item_layout);
        final ImageView iv_rank = (ImageView) holder.getView(R.id.iv_rank);
        final TextView tv_rank = (TextView) holder.getView(R.id.tv_rank);

        iv_rank.setVisibility(View.GONE);
        tv_rank.setVisibility(View.GONE);

        // Row content comes from this.data at position; the data argument is not used.
        final SearchBean.DataBean bangdanBean = this.data.get(position);

        tv_item_price.setText(bangdanBean.getItemendprice());
        mQuan.setText("¥" + bangdanBean.getCouponmoney());
        // With cid set, the subsidy comes from tkmoney, and is left blank if tkmoney is empty.
        // Without cid, it is derived from the end price and the rate.
        if (!TextUtils.isEmpty(cid)) {
            if (!TextUtils.isEmpty(bangdanBean.getTkmoney())) {
                mEarn.setText("补贴¥" + UIUtils.getUserMoney(bangdanBean.getTkmoney()));
            } else {
                mEarn.setText("");
            }
        } else {
            // itemendprice and tkrates must both parse as numbers here, or Double.parseDouble
            // throws and the bind fails.
            double  couponPrice = UIUtils.roundToTwoDecimals(Double.parseDouble(bangdanBean.getItemendprice()));
            double maxCommissionRate = Double.parseDouble(bangdanBean.getTkrates());
            //四舍五入取值
            BigDecimal mBigDecimal = new BigDecimal((float) maxCommissionRate / 100)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            // A rate of "12.5" gives 0.125, rounded half-up to 0.13. A price of 100 then gives 13
            // before roundToTwoDecimals.
            double maxCommission = UIUtils.roundToTwoDecimals(couponPrice * mBigDecimal.doubleValue());
            mEarn.setText("补贴¥" + UIUtils.getUserMoney(maxCommission + ""));

        }
        tv_title.setText("当月已热销");

        tv_nickname.setText(bangdanBean.getItemtitle());
        tv_xiaoliangs.setText(bangdanBean.getItemsale());

        // getShoptype must be non-null; "B" gets one icon and any other value gets the other.
        if (bangdanBean.getShoptype().equals("B")) {
            Glide.with(context).load(R.drawable.img_tm).asBitmap().into(iv_head);
        } else {
            Glide.with(context).load(R.drawable.img_tb).asBitmap().into(iv_head);
        }
        // The cover is loaded as a bitmap from the item's picture URL.
        Glide.with(context).load(bangdanBean.getItempic()).asBitmap().into(iv_cover);

        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // cid takes priority over item_from, so with cid set every item opens the purchase
                // screen.
                if(!TextUtils.isEmpty(cid)){
                    Intent intent = new Intent(context, NewPurchaseActivity.class);
                    intent.putExtra("itemid", bangdanBean.getItemid());
                    context.startActivity(intent);

                }else if ("haodanku".equals(bangdanBean.getItem_from())) {
                    Intent intent = new Intent(context, NewPurchaseActivity.class);
                    intent.putExtra("itemid", bangdanBean.getItemid());
                    context.startActivity(intent);


                } else {
                    // Items without cid that are not from "haodanku" are handed to
                    // UIUtils.changGaoyong with their item id.
                    UIUtils.changGaoyong(context, bangdanBean.getItemid());
                }

            }
        });

    }


    /**
     * Posts the item id, pid and platform as form parameters to the rates URL. A successful
     * response is ignored, and a failure shows a short "失败" toast.
     */
    private void get(String itemid, String pid, String platform) {
        OkHttpUtils
                .post()//
                .url("https://v2.api.haodanku.com/ratesurl")//
                .addParams("apikey", "YOUR_API_KEY")//
                .addParams("itemid", itemid)//
                .addParams("pid", pid)//
                .addParams("tb_name", platform)//

                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });


    }


}
