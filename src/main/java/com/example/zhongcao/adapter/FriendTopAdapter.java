/*
 * Fills each product row from a FriendTopBean.DataBean, showing picture, store badge, title, final
 * price, sales, coupon and an estimated subsidy. Tapping a row opens NewPurchaseActivity with the
 * item id. It uses the bean passed to onBind rather than indexing a list of its own.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.entity.FriendTopBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;
import com.example.zhongcao.uitls.UIUtils;

import java.util.List;

public class FriendTopAdapter extends BaseAdapter<FriendTopBean.DataBean> {
    private Context context;

    /**
     * The context is kept for image loading and for starting the detail screen.
     */
    public FriendTopAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void onBind(BaseHolder holder, final FriendTopBean.DataBean topData, int position) {
        ImageView ivLocation = (ImageView) holder.getView(R.id.location_name_img);
        ImageView ivStoreType = (ImageView) holder.getView(R.id.iv_store_type);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvXiaoliang = (TextView) holder.getView(R.id.tv_xiaoliang);
        TextView tvCoupon = (TextView) holder.getView(R.id.tv_coupon);
        TextView tvFanMoney = (TextView) holder.getView(R.id.tv_fan_money);
        LinearLayout llItemLayout = (LinearLayout) holder.getView(R.id.ll_item_layout);
        ImageLoaderUtils.loadImage(context, topData.getItempic(), ivLocation);
        // Shoptype "B" shows the img_tm badge; any other value, null included, shows img_tb.
        if ("B".equals(topData.getShoptype())) {
            ImageLoaderUtils.loadImageIntResource(context, R.drawable.img_tm, ivStoreType);
        } else {
            ImageLoaderUtils.loadImageIntResource(context, R.drawable.img_tb, ivStoreType);
        }
        tvTitle.setText(topData.getItemtitle());
        tvPrice.setText("¥" + topData.getItemendprice());
        // Sales go through UIUtils.formatBigNum and the subsidy through UIUtils.getUserMoney
        // before display; price and coupon are shown as given.
        tvXiaoliang.setText("已售" + UIUtils.formatBigNum(topData.getItemsale()));
        tvCoupon.setText("券" + topData.getCouponmoney());
        tvFanMoney.setText("约补 ¥" + UIUtils.getUserMoney(topData.getTkmoney()));
        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(context, NewPurchaseActivity.class);
                // The detail screen receives the item under the "itemid" extra key.
                intent.putExtra("itemid",topData.getItemid());
                context.startActivity(intent);
            }
        });
    }
}
