/*
 * Shows a pull-to-refresh list of ranking items for category 3, loaded from a remote sales-list
 * endpoint. Once the activity is created, the list is set up and getRequestdata posts a request
 * built from the current sale_type. The JSON reply is parsed with Gson and wrapped in a new
 * BangdanComAdapter. A swipe gesture repeats the same request. A MessageEvent can change
 * sale_type, and when its position is "3" it reloads the list at once.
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

public class Bangdan3Ziragment extends BaseFramentEventbus {

    /**
     * ButterKnife binds this in onCreateView, so it is null until that call has run.
     */
    @BindView(R.id.rl_bangdan)
    RecyclerView rlBangdan;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Each successful response replaces this with a new instance; the old adapter is not updated
     * in place.
     */
    BangdanComAdapter bangdanComAdapter;
    /**
     * Sale type inserted into the request path. It starts at "1" and each MessageEvent overwrites
     * it.
     */
    String sale_type = "1";

    /**
     * Creates the fragment with no arguments, so all of its state starts from the field defaults.
     */
    public static Bangdan3Ziragment newIntes() {
        return new Bangdan3Ziragment();

    }


    @Override
    protected int getLayout() {
        return R.layout.framgnet_bangdan_zi;
    }

    @Override
    protected void init(View view) {

    }




    /**
     * Runs after onCreateView, so the views bound there exist here. The layout manager is set
     * before the first request, so the adapter that arrives later has a list to lay out.
     */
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
                getRequestdata();
            }
        });

    }

    /**
     * Issues one POST request and keeps the spinner on until a callback turns it off. With
     * sale_type "1" the path ends in /sale_type/1/cid/3, and the cid segment is fixed for this
     * fragment.
     */
    private void getRequestdata() {
        // Copies sale_type before sending, so the adapter gets the type this request was made with
        // even if an event changes sale_type while the request is in flight.
        final String type = sale_type;
        // Sets the spinner here as well as on swipe, so the first load and event-driven reloads
        // also show it.
        refresh.setRefreshing(true);
        OkHttpUtils.post().url("https://v2.api.haodanku.com/sales_list/apikey/YOUR_API_KEY/sale_type/"+sale_type+"/cid/3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Skips the toast once the fragment is detached, because Toast needs a
                        // Context.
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
                        // Gson maps the reply body onto BangdanBean, and getData supplies the rows
                        // that are shown.
                        BangdanBean bangdanBean = new Gson().fromJson(response.toString(), BangdanBean.class);
                        List<BangdanBean.DataBean> data = bangdanBean.getData();
                        bangdanComAdapter = new BangdanComAdapter(getActivity(), data, R.layout.bangdan_list_item,type);
                        rlBangdan.setAdapter(bangdanComAdapter);
                        refresh.setRefreshing(false);
                    }
                });
    }
    /**
     * Binds the annotated fields to the view the base class returns; onActivityCreated depends on
     * this having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * EventBus handler. Every event updates sale_type, even one for another position, so a later
     * swipe here uses the new type; only position "3" reloads at once.
     */
    @Subscribe
    public void getUpdateMess(MessageEvent event) {
        sale_type=event.getType();
        if ("3".equals(event.getPosition())) {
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
