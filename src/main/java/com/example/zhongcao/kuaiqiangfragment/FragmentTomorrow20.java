/*
 * Shows a single remotely fetched list in a vertical RecyclerView. init gives rv a
 * LinearLayoutManager and sends a POST. When the response arrives, Gson maps it onto kuaiqiangBean
 * and the resulting data list is shown through a freshly built KuaiqiangComAdapter; a failure
 * produces a toast and a debug log entry instead.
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

public class FragmentTomorrow20 extends BaseFrament{
    @BindView(R.id.rv)
    RecyclerView rv;
    @Override
    protected int getLayout() {
        return R.layout.framgnet_qiang00;
    }

    @Override
    protected void init(View view) {
        // RecyclerView draws nothing until it has a layout manager, so this must precede the
        // adapter set in onResponse.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        initLoadata();
    }

    private void initLoadata() {
        // Matches the other fragments' URL apart from hour_type, set to 15 here.
        String url = "https://v2.api.haodanku.com/fastbuy/apikey/YOUR_API_KEY/hour_type/15/min_id/1";

        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // No activity means no Context for Toast.makeText, so a failure after
                        // detaching is skipped entirely.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onError: "+e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson=new Gson();
                        kuaiqiangBean bean = gson.fromJson(s.toString(),kuaiqiangBean.class);
                        List<kuaiqiangBean.DataBean> data = bean.getData();
                        KuaiqiangComAdapter adapter=new KuaiqiangComAdapter(getActivity(),data,
                                R.layout.kuaiqiang_list_item
                        );
                        // A new adapter is built per response, and setting it discards whatever
                        // list rv showed before.
                        rv.setAdapter(adapter);
                    }
                });


    }

}
