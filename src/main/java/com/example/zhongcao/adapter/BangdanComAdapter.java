/*
 * Binds rows of a ranking list: price, coupon amount, subsidy, title, a sales figure picked by
 * type, a rank badge picked by position, and a shop icon. Tapping the row opens
 * NewPurchaseActivity with the item id. Tapping the coupon amount posts to a rates endpoint. On
 * success, the returned coupon link opens through UIUtils.JumpTaobao; on failure, a toast appears.
 * type is fixed for the adapter's lifetime at construction.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.bumptech.glide.Glide;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.entity.BangdanBean;
import com.example.zhongcao.entity.changGaoyongBean;
import com.example.zhongcao.uitls.DensityUtils;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BangdanComAdapter extends BaseAdapter<BangdanBean.DataBean> {

    /**
     * "1" shows the two-hour sales figure. Any other value, null included, shows today's sales,
     * since "1".equals(type) is false for them.
     */
    private String type;
    private Activity context;
    private Map<String, String> exParams;
    private AlibcShowParams alibcShowParams;
    public BangdanComAdapter(Activity context, List list, int layoutId, String type) {
        super(context, list, layoutId);
        this.context=context;
        this.type=type;
    }

    @Override
    public void onBind(BaseHolder holder, final BangdanBean.DataBean bangdanBean, final int position) {
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        TextView tvNickNamer = (TextView) holder.getView(R.id.tv_nickname);
        TextView tvXiaoliangs = (TextView) holder.getView(R.id.tv_xiaoliangs);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
        TextView tvItemPrice = (TextView) holder.getView(R.id.tv_item_price);
        TextView coupMoney = (TextView) holder.getView(R.id.coup_money);
        TextView tvCity = (TextView) holder.getView(R.id.tv_city);

        FrameLayout llItemLayout = (FrameLayout) holder.getView(R.id.ll_item_layout);
        ImageView ivRank = (ImageView) holder.getView(R.id.iv_rank);
        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        // Price and coupon money come from the bean as strings and are shown without numeric
        // formatting.
        tvItemPrice.setText(bangdanBean.getItemendprice());
        String money=  "¥"+bangdanBean.getCouponmoney();
        coupMoney.setText(money);
        coupMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get("https://v2.api.haodanku.com/ratesurl", bangdanBean.getItemid(), "YOUR_TAOKE_PID", "tb_example_user");
            }
        });
        // The subsidy shown is the bean's tkmoney passed through UIUtils.getUserMoney, after a
        // "补贴¥" prefix.
        tvCity.setText("补贴\u00A5"+UIUtils.getUserMoney(bangdanBean.getTkmoney()));
        String nickname = bangdanBean.getItemtitle();
        tvNickNamer.setText(nickname);

        if ("1".equals(type)){
            tvTitle.setText("近2小时成交");
            tvXiaoliangs.setText(bangdanBean.getItemsale2());
        }else {
            tvTitle.setText("今日已疯抢");
            tvXiaoliangs.setText(bangdanBean.getTodaysale());
        }
        // Positions 0, 1 and 2 each get their own badge drawable, and every later position shares
        // the fourth. tvRank shows position + 1, so position 0 reads "1".
        if (position==0){
            Glide.with(context).load(R.drawable.ic_quick_buy_child_one).asBitmap().into(ivRank);
        }else if (position==1){
            Glide.with(context).load(R.drawable.ic_quick_buy_child_two).asBitmap().into(ivRank);
        }else if (position==2){
            Glide.with(context).load(R.drawable.ic_quick_buy_child_three).asBitmap().into(ivRank);
        } else {
            Glide.with(context).load(R.drawable.ic_quick_buy_child_four).asBitmap().into(ivRank);
        }
        tvRank.setText((position+1)+"");
        String shoptype = bangdanBean.getShoptype();
        // A shoptype of "B" shows img_tm and anything else shows img_tb. A null shoptype throws
        // NullPointerException, because equals is called on it.
        if (shoptype.equals("B")) {
            Glide.with(context).load(R.drawable.img_tm).asBitmap().into(ivHead);

        } else {
            Glide.with(context).load(R.drawable.img_tb).asBitmap().into(ivHead);
        }
        Glide.with(context).load(bangdanBean.getItempic()).asBitmap().into(ivCover);
        DensityUtils.dp2px(7.0F, context);
        // Tapping anywhere on the row opens NewPurchaseActivity, passing the bean's item id as the
        // "itemid" extra.
        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, NewPurchaseActivity.class);
                intent.putExtra("itemid",bangdanBean.getItemid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Posts apikey, itemid, pid and tb_name as form parameters to the fixed rates URL. The result
     * arrives on the StringCallback, where an error shows a toast and a body goes to JumpTaobao.
     */
    private void get(String url,String itemid,String pid,String tb_name) {
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/ratesurl")
                .addParams("apikey", "YOUR_API_KEY")
                .addParams("itemid", itemid)
                .addParams("pid", pid)
                .addParams("tb_name", tb_name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or HTTP error shows a short "失败" toast and nothing else.
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed with Gson. The coupon_click_url inside its data is
                        // handed to UIUtils.JumpTaobao with an empty third argument.
                        changGaoyongBean bean = new Gson().fromJson(response, changGaoyongBean.class);
                        UIUtils.JumpTaobao(context, bean.getData().getCoupon_click_url(), "");
                    }
                });
    }

}
