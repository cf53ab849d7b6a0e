/*
 * Binds one goods card per HomeBean.DataBean, filling price, coupon, subsidy, sales, title, shop
 * badge and cover image, and opens NewPurchaseActivity with the item id when the card is tapped.
 * onBind reads its row from bottomData by position instead of using the passed object, so
 * bottomData must stay aligned with the list given to the base class.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zhongcao.R;
import com.example.zhongcao.activity.NewPurchaseActivity;
import com.example.zhongcao.entity.HomeBean;
import com.example.zhongcao.uitls.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeBottomItemAdapter extends BaseAdapter {
    private Context context;
    ImgAdapter adapter;
    /**
     * Row source for onBind; set by the constructor and replaceable through setBottomData.
     */
    List<HomeBean.DataBean> bottomData;

    public List<HomeBean.DataBean> getBottomData() {
        return bottomData;
    }

    public void setBottomData(List<HomeBean.DataBean> bottomData) {
        this.bottomData = bottomData;
    }

    public HomeBottomItemAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.bottomData = data;
        this.context = context;
    }

    @Override
    public void onBind(final BaseHolder holder, final Object t, final int position) {
        // Indexed by position; e.g. position 2 shows bottomData.get(2).
        final HomeBean.DataBean dataBean = bottomData.get(position);

        ImageView iv_cover = holder.getView(R.id.iv_cover);
        final TextView tv_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_xiaoliangs = holder.getView(R.id.tv_xiaoliangs);
        TextView tv_item_xiaol = holder.getView(R.id.tv_item_xiaol);
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_item_price = holder.getView(R.id.tv_item_price);
        TextView coup_money = holder.getView(R.id.coup_money);
        TextView tv_city = holder.getView(R.id.tv_city);
        FrameLayout ll_item_layout = holder.getView(R.id.ll_item_layout);
        ImageView iv_rank = holder.getView(R.id.iv_rank);
        TextView tv_rank = holder.getView(R.id.tv_rank);
        // Only the first row shows the fire icon; other rows set it GONE explicitly so a recycled
        // view from row 0 does not keep it.
        if(position==0){
            Glide.with(context).load(R.drawable.ic_quick_buy_fire).asBitmap().into(iv_rank);
            iv_rank.setVisibility(View.VISIBLE);
        }else {
            iv_rank.setVisibility(View.GONE);

        }
        tv_rank.setVisibility(View.GONE);
        tv_item_price.setText(dataBean.getItemendprice());
        coup_money.setText("¥" + dataBean.getCouponmoney());
        // Subsidy and sales counts pass through UIUtils helpers before display.
        tv_city.setText("补贴¥" + UIUtils.getUserMoney(dataBean.getTkmoney()));
        tv_item_xiaol.setText("已抢" + UIUtils.formatBigNum(dataBean.getItemsale()) + "件数");
        tv_nickname.setText(dataBean.getItemtitle());
        tv_xiaoliangs.setText(dataBean.getItemsale2());
        // Shop type "B" gets the img_tm badge and any other value img_tb; getShoptype must not be
        // null, since equals is called on it.
        if (dataBean.getShoptype().equals("B")) {
            Glide.with(context).load(R.drawable.img_tm).asBitmap().into(iv_head);
        } else {

            Glide.with(context).load(R.drawable.img_tb).asBitmap().into(iv_head);
        }
        Glide.with(context).load(dataBean.getItempic()).asBitmap().into(iv_cover);
        ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the item id travels in the intent.
                Intent intent = new Intent(context, NewPurchaseActivity.class);
                intent.putExtra("itemid", dataBean.getItemid());
                context.startActivity(intent);
            }
        });


    }


}
