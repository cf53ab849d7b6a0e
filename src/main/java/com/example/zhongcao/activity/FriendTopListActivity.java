/*
 * Shows a two-column grid of items for one subject, whose id arrives as the "id" Intent extra.
 * onCreate reads the id before calling initView, so the request built in loadData already has it.
 * The swipe spinner is started before the request and stopped by either callback. Each successful
 * response creates a new adapter for the returned items and sets it on the grid.
 */
package com.example.zhongcao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.FriendTopAdapter;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.entity.FriendTopBean;
import com.example.zhongcao.uitls.SpacesItemDecoration;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FriendTopListActivity extends BaseActivity {

    RecyclerView rv;
    ImageView view_head_back;
    ImageView iv_back;
    SwipeRefreshLayout refresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_top_list;
    }

    /**
     * Left empty; the views are set up in initView, which onCreate calls after reading the id
     * extra.
     */
    @Override
    protected void init() {

    }

    private String idParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves idParams null, and string concatenation then puts the text "null"
        // at the end of the URL.
        idParams = getIntent().getStringExtra("id");
        initView();
    }

    public void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        view_head_back = (ImageView) findViewById(R.id.view_head_back);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        // Span count 2 lays the items out two per row.
        GridLayoutManager gri = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gri);

        //开始加载数据
        refresh.setRefreshing(true);
        loadData();
        initOnclick();
    }

    private void initOnclick() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down only hides the spinner again; it does not call loadData.
                refresh.setRefreshing(false);
            }
        });

        view_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadData() {
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/get_subject_item/apikey/YOUR_API_KEY/id/" + idParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        refresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The body is parsed into FriendTopBean, and its data list is handed
                        // straight to a new adapter instead of updating an existing one.
                        FriendTopBean friendBean = new Gson().fromJson(s.toString(), FriendTopBean.class);
                        //装点数据给adapter
                        List<FriendTopBean.DataBean> beans = friendBean.getData();
                        FriendTopAdapter friendTopAdapter = new FriendTopAdapter(FriendTopListActivity.this, beans, R.layout.found_top_goods_item);
                        // SpacesItemDecoration is given 30 as its spacing value and is added
                        // inside the callback, once for each successful response.
                        rv.addItemDecoration(new SpacesItemDecoration(30));
                        rv.setAdapter(friendTopAdapter);
                        refresh.setRefreshing(false);
                    }
                });
    }
}
