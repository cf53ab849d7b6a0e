/*
 * Shows the sales ranking list for category 9, with pull-to-refresh. The list is set up and first
 * loaded in onActivityCreated, and every load goes through getRequestdata. That method posts a
 * request built from the current sale_type and the fixed category, decodes the reply with Gson
 * into BangdanBean and installs a newly built adapter. MessageEvents reaching getUpdateMess always
 * replace sale_type, yet trigger an immediate reload only when their position is "9"; otherwise
 * the new type waits for the next swipe.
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

public class Bangdan9Ziragment extends BaseFramentEventbus {
    /**
     * ButterKnife fills this in onCreateView; it stays null before that, and onActivityCreated is
     * the first place that relies on it.
     */
    @BindView(R.id.rl_bangdan)
    RecyclerView rlBangdan;
    /**
     * Points at the adapter made by the most recent successful response.
     */
    BangdanComAdapter bangdanComAdapter;

    public Bangdan9Ziragment() {
    }

    /**
     * Creates an instance with default state, which means sale_type "1".
     */
    public static Bangdan9Ziragment newIntes() {
        return new Bangdan9Ziragment();
    }

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Used both in the request path and by the adapter; it begins as "1" and every incoming
     * MessageEvent overwrites it.
     */
    String sale_type = "1";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter("bangdan");

        refresh.setColorSchemeResources(R.color.red, R.color.recharge, R.color.green);

        rlBangdan.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts the first load, and the spinner appears at once since getRequestdata sets
        // refreshing to true.
        getRequestdata();

        // Each swipe reloads using the sale_type held at that moment.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRequestdata();
            }
        });


    }


    /**
     * Each call builds a new adapter and replaces the old one, so results are never appended.
     * The sale_type at the call goes into both the URL and the adapter, so both match.
     */
    private void getRequestdata() {
        // Held in a final local so the callback can capture it; the field itself may be
        // overwritten by an event before the reply arrives.
        final String type = sale_type;

        // The spinner is switched off by onResponse, and by onError if an activity is still
        // attached.
        refresh.setRefreshing(true);

        // The path embeds sale_type and the category id; for example, sale_type "3" produces
        // sale_type/3/cid/9. No form fields are sent.
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/sales_list/apikey/YOUR_API_KEY/sale_type/" + sale_type + "/cid/9")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Without an activity there is no Context for the Toast, so the handler
                        // returns early.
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
                        Gson gson = new Gson();
                        // Gson fills BangdanBean from matching JSON names; JSON it cannot parse
                        // makes fromJson throw a JsonSyntaxException.
                        BangdanBean bangdanBean = gson.fromJson(response.toString(), BangdanBean.class);
                        List<BangdanBean.DataBean> data = bangdanBean.getData();
                        // The adapter receives the parsed items, the row layout and the type fixed
                        // when this request began.
                        bangdanComAdapter = new BangdanComAdapter(getActivity(), data, R.layout.bangdan_list_item, type);
                        rlBangdan.setAdapter(bangdanComAdapter);

                        refresh.setRefreshing(false);

                    }
                });

    }

    @Override
    protected int getLayout() {
        // Inflated by the base class, and it must hold the rl_bangdan and refresh views used by
        // the bindings.
        return R.layout.framgnet_bangdan_zi;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injects the bound fields into the inflated view, which is needed before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    //EventBus	接受消息的方法，可以随便取名
    @Subscribe
    public void getUpdateMess(MessageEvent event) {
        // sale_type is replaced before the position test, so events for other tabs also affect
        // this tab's next load.
        sale_type = event.getType();
        // The literal-first comparison tolerates a null position.
        if ("9".equals(event.getPosition())) {
            getRequestdata();

        } else {
            // Positions other than "9" only produce a log line.
            Log.d("aaa", "onReceive: 不再当前页不显示0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
