/*
 * Displays the ranking list for category segment cid 13, reloaded by swipe or by EventBus events.
 * onCreateView binds the views inflated by the base class from getLayout, and onActivityCreated
 * configures the list and spinner and starts the first load. getRequestdata sends a POST to the
 * sales-list path built from sale_type and cid 13; a success replaces the adapter with freshly
 * parsed data and a failure shows a toast. MessageEvents set sale_type each time and reload only
 * when their position is "13".
 */
package com.example.zhongcao.bangdanfragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.BangdanComAdapter;
import com.example.zhongcao.base.BaseFramentEventbus;
import com.example.zhongcao.entity.BangdanBean;
import com.example.zhongcao.entity.MessageEvent;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

import static android.content.ContentValues.TAG;

public class Bangdan13Ziragment extends BaseFramentEventbus {

    @BindView(R.id.rl_bangdan)
    RecyclerView rlBangdan;
    /**
     * Sale type for requests from this page; "1" until a MessageEvent sets it, e.g. "2" gives
     * .../sale_type/2/cid/13 on the next load.
     */
    String sale_type = "1";
    BangdanComAdapter bangdanComAdapter;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    /**
     * Builds a new instance without arguments, so its sale_type always begins at "1".
     */
    public static Bangdan13Ziragment newIntes() {
        return new Bangdan13Ziragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("bangdan");
        refresh.setColorSchemeResources(R.color.red, R.color.recharge, R.color.green);
        rlBangdan.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRequestdata();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads using the sale_type stored by the most recent event, or "1" if
                // none has arrived.
                getRequestdata();
            }
        });

    }

    private void getRequestdata() {
        final String type = sale_type;
        // Shown before the request starts and cleared in both callbacks, so the spinner covers the
        // whole time the request is in flight.
        refresh.setRefreshing(true);
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/sales_list/apikey/YOUR_API_KEY/sale_type/" + sale_type + "" +
                        "/cid/13")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skips all UI work when the fragment has been detached from its activity,
                        // because the toast needs the activity as context.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onError: " + e);
                        refresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("aaaaaa", "onResponse: " + response.toString());
                        // Each success builds a new adapter, so the whole list is replaced rather
                        // than appended. The adapter gets the sale_type the request was sent
                        // with.
                        List<BangdanBean.DataBean> data = new Gson().fromJson(response.toString(), BangdanBean.class).getData();
                        bangdanComAdapter = new BangdanComAdapter(getActivity(), data, R.layout.bangdan_list_item, type);
                        rlBangdan.setAdapter(bangdanComAdapter);
                        refresh.setRefreshing(false);
                    }
                });
    }


    @Override
    protected int getLayout() {
        return R.layout.framgnet_bangdan_zi;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must bind before returning the view; onActivityCreated, which runs next in the
        // lifecycle, dereferences the bound fields.
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void getUpdateMess(MessageEvent event) {
        sale_type = event.getType();
        // Only position "13" reloads here; e.g. an event for position "12" updates sale_type but
        // leaves this list unchanged until the next swipe.
        if ("13".equals(event.getPosition())) {
            getRequestdata();
        } else {
            Log.d("aaa", "onReceive: 不再当前页不显示0");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
