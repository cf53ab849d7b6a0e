/*
 * Lets subclasses bind rows of several layouts. getItemViewType takes the type from getItemType,
 * and onBind passes that same type on to onBinds, so one subclass method handles every layout.
 */
package com.example.zhongcao.adapter;

import android.content.Context;

import java.util.List;

public abstract class MultiLayoutsBaseAdapter<T> extends BaseAdapter<T> {

	public MultiLayoutsBaseAdapter(Context context, List<T> data, int[] layoutIds) {
		super(context, data, layoutIds);
	}

	@Override
	public int getItemViewType(int position) {
		return getItemType(position);
	}

	@Override
	public void onBind(final BaseHolder holder, final T data, int postion) {
		// Asks getItemViewType again, so the type matches the one reported for this position.
		onBinds(holder, data, postion, getItemViewType(postion));
	}

	public abstract void onBinds(final BaseHolder holder, final T data, int postion, int type);

	public abstract int getItemType(int postion);
}
