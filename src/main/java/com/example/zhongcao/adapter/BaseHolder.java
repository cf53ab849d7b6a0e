/*
 * A RecyclerView holder that caches child lookups. getView finds a view by id once and keeps it in
 * a SparseArray keyed by that id, so later binds of a recycled row skip findViewById. getHolder
 * inflates the layout, without attaching it to parent, into a new holder.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseHolder extends RecyclerView.ViewHolder {

    View itemView;
    SparseArray<View> views;

    public BaseHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public static <T extends BaseHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {

        BaseHolder holder = new BaseHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));

        // The cast is unchecked, and the object is always a plain BaseHolder. Asking for a
        // subclass type fails at the caller's assignment.
        return (T) holder;
    }

    /**
     * An id that is not found caches null, so each later call searches again. A wrong requested
     * type shows up as ClassCastException where the caller assigns the result.
     */
    public <T extends View> T getView(int id) {

        View view = this.views.get(id);

        if (view == null) {

            view = this.itemView.findViewById(id);

            this.views.put(id, view);
        }

        return (T) view;
    }

    /**
     * Returns this so that several listeners can be set in one chain.
     */
    public BaseHolder setOnClickListener(int id, View.OnClickListener listener) {

        getView(id).setOnClickListener(listener);

        return this;
    }
}
