/*
 * Binds product rows with the same fields as FriendTopAdapter, but for HomeTopBean.ItemInfoBean
 * items held in a raw-typed list. onBind ignores the data argument and reads topData at the row
 * position, so topData must be the same list, in the same order, that the base class counts. The
 * constructor stores the one list it is given for both. The first row also shows a divider line,
 * and tapping any row opens NewPurchaseActivity with that item's id.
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
import com.example.zhongcao.entity.HomeTopBean;
import com.example.zhongcao.uitls.ImageLoaderUtils;
import com.example.zhongcao.uitls.UIUtils;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    /**
     * The same list object handed to the base constructor; onBind indexes it by position.
     */
    List<HomeTopBean.ItemInfoBean> topData;
    Context context;

    public GoodsAdapter(Context context, List topData, int layoutId) {
        super(context, topData, layoutId);
        this.topData = topData;
        this.context = context;
    }

    @Override
    public void onBind(BaseHolder holder, Object data, int position) {
        ImageView ivLocation = (ImageView) holder.getView(R.id.location_name_img);
        ImageView ivStoreType = (ImageView) holder.getView(R.id.iv_store_type);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvXiaoliang = (TextView) holder.getView(R.id.tv_xiaoliang);
        TextView tvCoupon = (TextView) holder.getView(R.id.tv_coupon);
        TextView tvFanMoney = (TextView) holder.getView(R.id.tv_fan_money);
        View vline = holder.getView(R.id.vline);
        LinearLayout llItemLayout = (LinearLayout) holder.getView(R.id.ll_item_layout);
        HomeTopBean.ItemInfoBean itemInfoBean = topData.get(position);
        // Only the first row shows the vline divider. Other rows set it to GONE because a recycled
        // view may still have it visible from position 0.
        if (position == 0) {
            vline.setVisibility(View.VISIBLE);
        } else {
            vline.setVisibility(View.GONE);
        }

        ImageLoaderUtils.loadImage(context, itemInfoBean.getItempic(), ivLocation);
        // Shoptype "B" picks the img_tm badge, and anything else, null included, picks img_tb.
        if ("B".equals(itemInfoBean.getShoptype())) {
            ImageLoaderUtils.loadImageIntResource(context, R.drawable.img_tm, ivStoreType);
        } else {
            ImageLoaderUtils.loadImageIntResource(context, R.drawable.img_tb, ivStoreType);
        }
        tvTitle.setText(itemInfoBean.getItemtitle());
        tvPrice.setText("¥" + itemInfoBean.getItemendprice());
        tvXiaoliang.setText("已售" + UIUtils.formatBigNum(itemInfoBean.getItemsale()));
        tvCoupon.setText("券" + itemInfoBean.getCouponmoney());
        // The subsidy text is built from tkmoney through UIUtils.getUserMoney; price and coupon
        // are shown as given.
        tvFanMoney.setText("约补 ¥" + UIUtils.getUserMoney(itemInfoBean.getTkmoney()));
        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewPurchaseActivity.class);
                // The extra key "itemid" matches the one FriendTopAdapter sends to the same
                // activity.
                intent.putExtra("itemid", itemInfoBean.getItemid());
                context.startActivity(intent);

            }
        });
    }
}
