/*
 * Shows a vertically scrolling list of friend items fetched page by page from a remote endpoint,
 * appending each new page to the adapter's list when the user pulls up to load more. init builds
 * the RecyclerView and adapter around an empty list, fires the first request and wires the
 * load-more gesture to repeat it. Each response advances the page cursor used by the next request.
 * Pull-to-refresh is switched off, and the back button closes the screen.
 */
package com.example.zhongcao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.AllFriendAdapter;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.entity.FoundFriendBean;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FriendAllActivity extends BaseActivity {
    RecyclerView rvHotelGuides;
    TwinklingRefreshLayout refresh;
    AllFriendAdapter allFriendAdapter;
    List<FoundFriendBean.DataBean> beanList;
    /**
     * Cursor placed in the request URL; starts at 1 and is then replaced by the min_id the server
     * returns, so it is not a simple page counter.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        rvHotelGuides = (RecyclerView) findViewById(R.id.rv_hotel_guides);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        ImageView view_head_back= (ImageView) findViewById(R.id.view_head_back);
        rvHotelGuides.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with this empty list; later pages are appended to the list the
        // adapter returns from getBeanList.
        beanList = new ArrayList<>();
        allFriendAdapter = new AllFriendAdapter(FriendAllActivity.this,beanList,R.layout.friend_list_item);
        rvHotelGuides.setAdapter(allFriendAdapter);
        // The first page is requested before the refresh listener is attached; its response
        // updates the adapter whenever it arrives.
        initLoadData();
        // With refresh disabled, a pull-down gesture does not start a refresh, leaving load-more
        // as the gesture that fetches data.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initLoadData();
            }
        });
        view_head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Posts to the endpoint with the current page cursor; on error, on an empty page and on
     * success alike, it stops both the refresh and load-more indicators so the layout can accept
     * the next gesture.
     */
    private void initLoadData() {
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/selected_item/apikey/YOUR_API_KEY/min_id/"+page)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as a string on the network thread; onResponse
                        // receives that string as its Object argument.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        FoundFriendBean friendBean = new Gson().fromJson(response.toString(),FoundFriendBean.class);
                        // Example: the first call uses min_id 1; if the reply carries min_id 57,
                        // the next load-more asks for min_id 57.
                        page = friendBean.getMin_id();
                        List<FoundFriendBean.DataBean> beanList1 = friendBean.getData();
                        // When isListEmpty reports the new page empty, a toast tells the user and
                        // the list is left unchanged.
                        if (UIUtils.isListEmpty(beanList1)){
                            Toast.makeText(FriendAllActivity.this, "，不要太调皮哟，最后的数据被你看完了", Toast.LENGTH_SHORT).show();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }else {
                            // Appends to the adapter's existing list and redraws it, so earlier
                            // pages stay on screen.
                            List<FoundFriendBean.DataBean> beans = allFriendAdapter.getBeanList();
                            beans.addAll(beanList1);
                            allFriendAdapter.setBeanList(beans);
                            allFriendAdapter.notifyDataSetChanged();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.framgnet_found_all_friend;
    }
}
