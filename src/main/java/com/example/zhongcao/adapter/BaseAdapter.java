package com.example.zhongcao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base for the RecyclerView adapters of the app. It keeps the caller's list by reference, so a
 * caller can change that list and then call notifyDataSetChanged. A null list shows no rows.
 * Rows are read through getData(), so a subclass that overrides getData/setData (SearchComAdapter)
 * is counted and bound from its own list.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private List<T> data;
    /**
     * One layout per view type. With the single-layout constructor it has one entry, and every
     * view type uses it.
     */
    private int[] layoutIds;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this(context, data, new int[]{layoutId});
    }

    /**
     * The view type returned by getItemViewType is used as an index into layoutIds.
     */
    public BaseAdapter(Context context, List<T> data, int[] layoutIds) {
        this.context = context;
        this.data = data;
        this.layoutIds = layoutIds;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (layoutIds.length == 1) {
            layoutId = layoutIds[0];
        } else if (viewType >= 0 && viewType < layoutIds.length) {
            layoutId = layoutIds[viewType];
        } else {
            throw new IllegalArgumentException("view type " + viewType + " has no layout (" + layoutIds.length + " layouts)");
        }
        return BaseHolder.getHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        onBind(holder, getData().get(position), position);
    }

    @Override
    public int getItemCount() {
        List<T> list = getData();
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list by reference. The caller still has to call notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public abstract void onBind(BaseHolder holder, T data, int position);
}
