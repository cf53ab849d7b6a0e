/*
 * Shows the fast-buy list for hour_type 8. When BaseFrament calls init with the inflated view, the
 * RecyclerView gets a vertical layout manager and a single request goes out. The reply is parsed
 * with Gson into kuaiqiangBean, and its data becomes a new KuaiqiangComAdapter on the list.
 * Failures show a toast only when an activity is attached. With no refresh hook, the list loads
 * once for each init call.
 */
package com.example.zhongcao.kuaiqiangfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.KuaiqiangComAdapter;
import com.example.zhongcao.base.BaseFrament;
import com.example.zhongcao.entity.kuaiqiangBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

public class FragmentToday12 extends BaseFrament {

    /**
     * Must already be bound when init runs, since init calls methods on it.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    public FragmentToday12() {
    }


    @Override
    protected int getLayout() {
        // The same layout as the other fast-buy tabs, and it has to contain rv.
        return R.layout.framgnet_qiang00;
    }

    @Override
    protected void init(View view) {

        // Setting the layout manager first lets rows appear as soon as the adapter arrives.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        initLoadata();


    }

    private void initLoadata() {
        // hour_type 8 with min_id 1, both fixed in the path.
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/fastbuy/apikey/YOUR_API_KEY/hour_type/8/min_id/1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The Toast needs the activity as its Context, so there is an early return
                        // when detached.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        // The variable shares the class name, so the following getData call
                        // targets this parsed instance.
                        kuaiqiangBean kuaiqiangBean = gson.fromJson(response.toString(), kuaiqiangBean.class);
                        List<kuaiqiangBean.DataBean> data = kuaiqiangBean.getData();
                        // A new adapter replaces the old one each time a reply arrives.
                        KuaiqiangComAdapter kuaiqiangComAdapter = new KuaiqiangComAdapter(getActivity(), data, R.layout.kuaiqiang_list_item);
                        rv.setAdapter(kuaiqiangComAdapter);
                    }
                });
    }

}
