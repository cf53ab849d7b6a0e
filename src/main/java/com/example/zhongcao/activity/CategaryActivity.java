/*
 * Shows a two-pane category browser: a left list of top-level classes and a right list of the
 * chosen class's entries, both filled from one POST to a remote classify endpoint made from init.
 * The response is parsed with Gson into CateGaryBean; its general_classify list backs a
 * LeftAdapter in ll_content, and a class's data list plus its cid back a CateAdapter in
 * rv_categary_list. A click on a left item builds a new right-side adapter for that class, so the
 * right list follows the last clicked item.
 */
package com.example.zhongcao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.BaseHolder;
import com.example.zhongcao.adapter.CateAdapter;
import com.example.zhongcao.adapter.LeftAdapter;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.entity.CateGaryBean;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CategaryActivity extends BaseActivity {
    RecyclerView ll_content;
    RecyclerView rv_categary_list;
    /**
     * Holds only the adapter made for the first class; later clicks set local adapters on the list
     * without updating this field.
     */
    CateAdapter cateAdapter;

    @Override
    protected int getLayout() {
        return R.layout.categary_activity;
    }

    @Override
    protected void init() {
        ll_content = findViewById(R.id.ll_content);
        rv_categary_list = findViewById(R.id.rv_categary_list);
        rv_categary_list.setLayoutManager(new LinearLayoutManager(this));
        ll_content.setLayoutManager(new LinearLayoutManager(this));
        // The request runs asynchronously, so both lists stay empty until onResponse runs on
        // success.
        innitdata();
    }

    private void innitdata() {
        OkHttpUtils.post().
                url("https://v2.api.haodanku.com/super_classify/apikey/YOUR_API_KEY")
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure is only logged; the screen keeps its empty
                        // lists and nothing retries the request.
                        Log.d("", "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("", "onResponse: " + response);
                        // Assumes the response parses. An error body or an empty general_classify
                        // leaves both lists empty. The first entry fills the right list at start.
                        // Its cid is passed on as a string.
                        CateGaryBean catebean = new Gson().fromJson(response, CateGaryBean.class);
                        List<CateGaryBean.GeneralClassifyBean> general_classify = catebean.getGeneral_classify();
                        if (UIUtils.isListEmpty(general_classify)) {
                            return;
                        }
                        List<CateGaryBean.GeneralClassifyBean.DataBean> data = general_classify.get(0).getData();
                        cateAdapter = new CateAdapter(CategaryActivity.this, data, R.layout.categary_right_item, "" + general_classify.get(0).getCid());
                        rv_categary_list.setAdapter(cateAdapter);
                        LeftAdapter leftAdapter = new LeftAdapter(CategaryActivity.this, general_classify, R.layout.categary_left_item);
                        ll_content.setAdapter(leftAdapter);
                        leftAdapter.setItemListerner(new LeftAdapter.itemListerner() {
                            @Override
                            public void setLister(BaseHolder holder, int posotion) {
                                // setDefSelect receives the clicked index, then that item's select
                                // flag is flipped, so clicking the same item twice sets it true
                                // and then false again.
                                leftAdapter.setDefSelect(posotion);
                                if (general_classify.get(posotion).isSelect()) {
                                    general_classify.get(posotion).setSelect(false);
                                    leftAdapter.notifyDataSetChanged();
                                } else {
                                    general_classify.get(posotion).setSelect(true);
                                    leftAdapter.notifyDataSetChanged();
                                }
                                // A fresh adapter per click replaces the right list's content;
                                // clicking index 2, for example, shows
                                // general_classify.get(2).getData() with that class's cid passed
                                // as a string.
                                CateAdapter cateAdapter2 = new CateAdapter(CategaryActivity.this, general_classify.get(posotion).getData(), R.layout.categary_right_item, "" + general_classify.get(posotion).getCid());
                                cateAdapter2.notifyDataSetChanged();
                                rv_categary_list.setAdapter(cateAdapter2);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
