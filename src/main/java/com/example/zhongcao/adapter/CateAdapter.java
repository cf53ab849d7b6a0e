/*
 * Binds each sub-category group of a category page: its name, plus a three-column grid of child
 * items run by a nested CateSonAdapter that receives this adapter's cid. Rows are read from
 * sonData by position, and the Object passed to onBind is ignored. sonData is the same list handed
 * to the superclass, so setSonData changes only this field.
 */
package com.example.zhongcao.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.entity.CateGaryBean;
import com.example.zhongcao.uitls.SpacesItemDecoration;

import java.util.List;

public class CateAdapter extends BaseAdapter  {

    private List<CateGaryBean.GeneralClassifyBean.DataBean> sonData;
    private Context context;
    private String cid;

    public List<CateGaryBean.GeneralClassifyBean.DataBean> getSonData() {
        return sonData;
    }

    public void setSonData(List<CateGaryBean.GeneralClassifyBean.DataBean> sonData) {
        this.sonData = sonData;
    }

    /**
     * The raw List is stored unchecked as sub-category groups; elements of another type fail with
     * ClassCastException in onBind.
     */
    public CateAdapter(Context context, List sonData, int layoutId, String cid) {
        super(context, sonData, layoutId);
        this.context=context;
        this.sonData=sonData;
        this.cid=cid;
    }

    @Override
    public void onBind(BaseHolder holder, Object t, int position) {
        final CateGaryBean.GeneralClassifyBean.DataBean dataBean = sonData.get(position);
        RecyclerView rvDride= (RecyclerView) holder.getView(R.id.rv_dride);
        TextView tvName= (TextView) holder.getView(R.id.tv_name);
        String next_name = dataBean.getNext_name();
        tvName.setText(next_name);
        // A new GridLayoutManager is set on every bind.
        rvDride.setLayoutManager(new GridLayoutManager(context,3));
        // Added once per row view: a recycled row already has it.
        if (rvDride.getItemDecorationCount() == 0) {
            rvDride.addItemDecoration(new SpacesItemDecoration(50));
        }
        List<CateGaryBean.GeneralClassifyBean.DataBean.InfoBean> info = dataBean.getInfo();

        // A new child adapter is built on every bind from this group's info list, and it gets the
        // same cid. Every child tap on this page therefore searches under one cid.
        CateSonAdapter sonAdapter=new CateSonAdapter(context,info,R.layout.categary_right_son_item,cid);
        rvDride.setAdapter(sonAdapter);


    }
}
