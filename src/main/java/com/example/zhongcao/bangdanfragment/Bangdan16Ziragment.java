/*
 * Shows a list fetched from a remote sales_list endpoint for cid 16 in a RecyclerView with
 * pull-to-refresh. Views are bound in onCreateView and set up in onActivityCreated. Every load
 * then goes through getRequestdata, whether it starts at creation, from a swipe or from an
 * EventBus MessageEvent. sale_type is the only state these paths share: every event overwrites it,
 * but only an event with position "16" reloads this list.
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

public class Bangdan16Ziragment extends BaseFramentEventbus {
    @BindView(R.id.rl_bangdan)
    RecyclerView rlBangdan;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    BangdanComAdapter bangdanComAdapter;
    /**
     * Goes into the URL's sale_type segment and starts at "1" until a MessageEvent replaces it.
     */
    String sale_type = "1";

    public static Bangdan16Ziragment newIntes() {
        return new Bangdan16Ziragment();
    }

    protected int getLayout() {
        return R.layout.framgnet_bangdan_zi;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        new IntentFilter("bangdan");
        refresh.setColorSchemeResources(R.color.red, R.color.recharge, R.color.green);
        rlBangdan.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is the first load. refresh and rlBangdan are already bound, because onCreateView
        // runs before onActivityCreated.
        getRequestdata();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRequestdata();

            }
        });

    }

    private void getRequestdata() {
        // sale_type is captured now so the callback uses the value this request was sent with,
        // even if an event changes sale_type while the request is in flight.
        final String type = sale_type;
        // The spinner shows for every load, including loads started by events, not only for
        // swipes.
        refresh.setRefreshing(true);
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/sales_list/apikey/API_KEY_PLACEHOLDER/sale_type/" + sale_type + "/cid/16")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // With no activity the callback returns before the toast, so the spinner
                        // is not turned off on this path.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onError: " + e);
                        refresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("aaaaaa", "onResponse: " + s.toString());
                        // A new Gson instance parses the whole body, and the getData list goes to
                        // the adapter as it is.
                        BangdanBean bangdanBean = new Gson().fromJson(s.toString(), BangdanBean.class);
                        List<BangdanBean.DataBean> data = bangdanBean.getData();
                        // Each response replaces the whole adapter, which gets the sale_type the
                        // request was sent with.
                        bangdanComAdapter = new BangdanComAdapter(getActivity(), data, R.layout.bangdan_list_item, type);
                        rlBangdan.setAdapter(bangdanComAdapter);
                        refresh.setRefreshing(false);
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen here, before onActivityCreated uses refresh and rlBangdan.
        View rootVIew = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootVIew);

        return rootVIew;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void init(View rootVIew) {

    }

    @Subscribe
    public void getUpdateMess(MessageEvent event) {
        // sale_type is overwritten by any event, even one for another position, so a later swipe
        // here uses the newest type. For example, type "2" with position "1" sends no request now,
        // but the next refresh here requests sale_type 2.
        sale_type = event.getType();
        if ("16".equals(event.getPosition())) {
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
