/*
 * Fills a list screen from two HTTP requests: first a header list, then pages of items keyed by a
 * server-supplied cursor. onActivityCreated prepares the shared state and starts intData. intData
 * requests the header once, pads it and then calls penyouquan, while later calls go straight to
 * penyouquan. penyouquan parses each page with Gson, advances the cursor, and either builds the
 * adapter around one FriendAllBean or appends to its item list. Load-more from the refresh layout
 * drives further pages up to a fixed count, and pull-to-refresh is disabled.
 */
package com.example.zhongcao.mainfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.FoundNewQuestionAdapter;
import com.example.zhongcao.base.BaseFrament;
import com.example.zhongcao.entity.FoundFriendBean;
import com.example.zhongcao.entity.FoundInterstingBean;
import com.example.zhongcao.entity.FriendAllBean;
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

public class FoundFragment extends BaseFrament {
    private List<FoundFriendBean.DataBean> beanList;
    /**
     * Cursor sent as min_id; it starts at 1 and is replaced by the min_id of each item response.
     */
    int page = 1;
    /**
     * Counts load-more turns: loading stops once it reaches 4, so the first load plus three
     * load-mores are allowed.
     */
    int count = 1;
    /**
     * Holds one FriendAllBean, added when the first item page arrives.
     */
    List<FriendAllBean> list;
    @BindView(R.id.rv_hotel_guides)
    RecyclerView rvHotelGuides;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * True until the header request starts, and set back to true when that request fails.
     */
    boolean isFirst = true;

    FoundNewQuestionAdapter foundAdapter;
    private int[] layouts = {R.layout.found_hotel_guides_new_head, R.layout.found_hotel_guides_bottom,};

    /**
     * One shared object carrying both the header list and the first item page.
     */
    FriendAllBean friendAllBean;
    List<FoundInterstingBean.DataBean> topList;

    @Override
    protected void init(View view) {

    }

    /**
     * Setup runs here on the bound rvHotelGuides and refresh fields rather than in init.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvHotelGuides.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHotelGuides.setNestedScrollingEnabled(true);

        // Created before intData because the response callbacks write into list and friendAllBean.
        list = new ArrayList();
        friendAllBean = new FriendAllBean();
        intData();
        initRefresh();
    }

    private void initRefresh() {
        // Pull-to-refresh is off; only the load-more gesture fetches more data.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With count 1, 2 and 3 a load-more requests data and increments; the fourth sees
                // 4 and only shows the toast and stops both spinners. count rises before the
                // request finishes, so a failed page still uses one turn.
                if (count >= 4) {
                    Toast.makeText(getActivity(), "只展示当前最新的15条，更多历史记录请点查看更多", Toast.LENGTH_SHORT).show();
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();

                } else {
                    intData();
                    count++;
                }

            }
        });
    }

    private void intData() {
        // The header request runs on the first call, and again after it failed. The first item
        // page is fetched only after the header comes back non-empty.
        if (isFirst) {
            isFirst = false;
            OkHttpUtils.post().url("https://v2.api.haodanku.com/get_subject/apikey/YOUR_API_KEY")
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getActivity() == null) {
                                return;
                            }
                            // The next load-more asks for the header again.
                            isFirst = true;
                            Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            refresh.finishLoadmore();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            FoundInterstingBean interstingBean = new Gson().fromJson(response.toString(), FoundInterstingBean.class);
                            topList = interstingBean.getData();
                            // An empty or null header list ends here, and no item page is
                            // requested.
                            if (!UIUtils.isListEmpty(topList)) {
                                // A short non-empty list gets its first entry appended once: 1
                                // item becomes 2 and 2 become 3, while 3 or more are left as they
                                // are.
                                if (topList.size() < 3) {
                                    FoundInterstingBean.DataBean dataBean = topList.get(0);
                                    topList.add(dataBean);
                                }
                                friendAllBean.setTopList(topList);
                                penyouquan();
                            }
                        }
                    });
        } else {
            penyouquan();
        }


    }

    private void penyouquan() {
        // Requests the page that starts at the current cursor.
        OkHttpUtils.post().url("https://v2.api.haodanku.com/selected_item/apikey/YOUR_API_KEY/min_id/" + page)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page is left unchanged on failure, so the next load-more asks for the
                        // same cursor.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        FoundFriendBean foundFriendBean = new Gson().fromJson(response.toString(), FoundFriendBean.class);
                        // The cursor advances before the empty check, so an empty page still moves
                        // it.
                        page = foundFriendBean.getMin_id();
                        List<FoundFriendBean.DataBean> dataBeanList = foundFriendBean.getData();
                        if (UIUtils.isListEmpty(dataBeanList)) {
                            Toast.makeText(getContext(), "，不要太调皮哟，最后的数据被你看完了", Toast.LENGTH_SHORT).show();
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            return;
                        }


                        // On the first page the items go into friendAllBean, which becomes the
                        // only element of list, and the adapter is created and attached; later
                        // pages extend the adapter's bean list and set it back.
                        if (foundAdapter == null) {
                            friendAllBean.setBeanList(dataBeanList);
                            list.add(friendAllBean);
                            foundAdapter = new FoundNewQuestionAdapter(getActivity(), list);
                            foundAdapter.setList(list);
                            foundAdapter.setBeanList(dataBeanList);


                            rvHotelGuides.setAdapter(foundAdapter);
                        } else {
                            List<FoundFriendBean.DataBean> beanList = foundAdapter.getBeanList();
                            beanList.addAll(dataBeanList);
                            foundAdapter.setBeanList(beanList);
                        }
                        // Redraws all rows in both cases.
                        foundAdapter.notifyDataSetChanged();


                        // Stops whichever spinner started this request.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }


    @Override
    protected int getLayout() {
        return R.layout.framgnet_found;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
