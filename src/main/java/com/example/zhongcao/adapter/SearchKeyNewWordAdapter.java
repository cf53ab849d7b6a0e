/*
 * Shows hot search keywords as RecyclerView chips, each inflated from search_hot_item and holding
 * one TextView. The keyword at index 1 gets the invite background, and all others get the
 * dark-text style. Tapping a chip passes its position to the RecordListerner given to
 * setListerner, which must be set before any tap.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.entity.HotRecordBean;

import java.util.List;

public class SearchKeyNewWordAdapter extends RecyclerView.Adapter<SearchKeyNewWordAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<HotRecordBean.DataBean> list;
    private Context mContext;

    public SearchKeyNewWordAdapter(List<HotRecordBean.DataBean> list, Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.search_hot_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.search_key_word_tv = (TextView) view.findViewById(R.id.search_key_word_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TextView tv = holder.search_key_word_tv;
        tv.setText(list.get(position).getKeyword());
        // Only index 1, the second keyword, is styled differently. The else branch resets colour
        // and background explicitly so a reused holder never keeps the index-1 look.
        if (position ==1){
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
            tv.setBackgroundResource(R.drawable.haggle_order_button_invite);
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.c222222));
            tv.setBackgroundResource(R.drawable.haggle_order_button_pay);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, and calls the listener field with no
                // null check.
                listerner.cityRecord(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of failing.
        return list == null ? 0 : list.size() ;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView search_key_word_tv;

        public ViewHolder(View view) {
            super(view);
            search_key_word_tv = (TextView) view.findViewById(R.id.search_key_word_tv);
        }
    }

    public void setListerner(RecordListerner listerner) {
        this.listerner = listerner;
    }

    /**
     * Stays null until setListerner is called.
     */
    RecordListerner listerner ;
    public interface RecordListerner{
        void cityRecord(int position);
    }
}
