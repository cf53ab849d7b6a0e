/*
 * Feeds a RecyclerView whose row 0 is a header and whose later rows are bodies, both drawn from
 * the FriendAllBean list. The header builds a card ViewPager from an entry's top list, opens it on
 * the middle card and keeps a "current / total" counter in step through a page listener. Each body
 * row hosts a nested vertical list that FoundsHotelGuidesItemAdapter fills from beanList. The
 * first body bind copies beanList out of its list entry, and later binds reuse it. getItemCount
 * adds headCount to the list size, so list must be set before the RecyclerView asks for rows.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.entity.FoundFriendBean;
import com.example.zhongcao.entity.FoundInterstingBean;
import com.example.zhongcao.entity.FriendAllBean;
import com.example.zhongcao.uitls.TransFormer;

import java.util.ArrayList;
import java.util.List;

public class FoundNewQuestionAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType; onCreateViewHolder builds holders only for these two
     * values and returns null for any other.
     */
    private static final int HEAD_ITEM = 1;
    private static final int MAIN_ITEM = 2;
    private Activity context;
    private List<FriendAllBean> list;
    /**
     * Number of leading header rows; body positions are shifted down by it, and isHead and
     * getItemCount both depend on it.
     */
    private int headCount = 1;
    /**
     * Stays true until the first body bind copies a bean list; after that, beanList changes only
     * through setBeanList.
     */
    private boolean isfirst = true;

    Bundle bundle;
    /**
     * Bean list shown by every body row; filled on the first body bind or by setBeanList.
     */
    List<FoundFriendBean.DataBean> beanList;

    public FoundNewQuestionAdapter(Activity context, List<FriendAllBean> list) {
        this.context = context;
        this.list = list;
        bundle = new Bundle();
    }

    public List<FoundFriendBean.DataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<FoundFriendBean.DataBean> beanList) {
        this.beanList = beanList;
    }

    public List<FriendAllBean> getList() {
        // Callers get a fresh empty list instead of null, but that empty list is not stored back
        // into the field.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<FriendAllBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEAD_ITEM://头布局
                View view = LayoutInflater.from(context).inflate(R.layout.found_hotel_guides_new_head, parent, false);
                return new HeadViewHolder(view);
            case MAIN_ITEM://主体
                View view1 = LayoutInflater.from(context).inflate(R.layout.found_hotel_guides_bottom, parent, false);
                return new BodyViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            // The header row reads the top list from the entry at its own position, which is entry
            // 0 while headCount is 1.
            List<FoundInterstingBean.DataBean> topList = list.get(position).getTopList();
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            final ViewPager view_pager = headViewHolder.view_pager;
            final TextView tvCurrent = headViewHolder.tvCurrent;
            TextView tvTotale = headViewHolder.tvTotale;
            view_pager.setPageMargin(2);
            // A new pager adapter is built on every bind, so a recycled header always shows the
            // current top list.
            CardPagerAdapter mCardAdapter = new CardPagerAdapter(context, topList);
            view_pager.setOffscreenPageLimit(3);
            view_pager.setPageTransformer(false, new TransFormer());
            view_pager.setAdapter(mCardAdapter);
            // Integer division picks the middle card and the counter shows it one-based: with 5
            // cards the pager opens on index 2 and the counter reads 3.
            view_pager.setCurrentItem(mCardAdapter.getCount() / 2);
            // The total comes from the top list size, while the current number follows the pager's
            // page index.
            tvTotale.setText(topList.size() + "");
            tvCurrent.setText(mCardAdapter.getCount() / 2 + 1 + "");
            // A rebound header drops the listener of its earlier bind.
            view_pager.clearOnPageChangeListeners();
            view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page indexes are zero-based, so one is added for display.
                    tvCurrent.setText((position + 1) + "");

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else if (holder instanceof BodyViewHolder) {
            // Maps the adapter position to a list index; with one header, adapter position 1 reads
            // entry 0.
            final int bodyPosition = position - headCount;
            // Only the first body bind loads beanList from the list. Later rows and rebinds reuse
            // those beans even if list entries change, unless setBeanList replaces them.
            if (isfirst) {
                isfirst = false;
                beanList = list.get(bodyPosition).getBeanList();
            }
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            RecyclerView rvHotelList = bodyViewHolder.rv_hotel_list;
            // The layout manager and adapter are recreated on each bind, replacing whatever a
            // recycled holder held before.
            rvHotelList.setLayoutManager(new LinearLayoutManager(context));
            rvHotelList.setAdapter(new FoundsHotelGuidesItemAdapter(context, beanList, R.layout.friend_list_item, "found_type"));

        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per list entry; a list of 3 gives 4 rows.
        return getMainBodySize() + headCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHead(position)) {
            return HEAD_ITEM;
        } else {
            return MAIN_ITEM;
        }
    }

    /**
     * 是否为头
     */
    private boolean isHead(int position) {
        // With headCount 0 no position is a header; otherwise every position below headCount is.
        if (headCount != 0 && position < headCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 头部
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tvCurrent;
        TextView tvTotale;
        ViewPager view_pager;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvCurrent = (TextView) itemView.findViewById(R.id.tv_current);
            tvTotale = (TextView) itemView.findViewById(R.id.tv_totale);
            view_pager = (ViewPager) itemView.findViewById(R.id.view_pager);
        }
    }

    /**
     * 主体部分
     */
    private class BodyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_hotel_list;


        public BodyViewHolder(View itemView) {
            super(itemView);
            rv_hotel_list = (RecyclerView) itemView.findViewById(R.id.rv_hotel_list);
        }
    }

    /**
     * 获取主体部分数量
     */
    private int getMainBodySize() {
        // Unlike getList, this reads the field directly, so list must be non-null whenever the
        // item count is asked for.
        return list.size();
    }


}
