/*
 * Builds the home tab. init, called by BaseFrament once the layout is inflated, sets up a vertical
 * list, wires the search box to searchWordActivity and the category icon to CategaryActivity, then
 * starts one POST for the home goods. When the answer arrives it is parsed with Gson into a
 * HomeBean and a fresh HomeAdapterCopy is installed; a failure only shows a toast.
 */
package com.example.zhongcao.mainfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.CategaryActivity;
import com.example.zhongcao.activity.searchWordActivity;
import com.example.zhongcao.adapter.HomeAdapterCopy;
import com.example.zhongcao.base.BaseFrament;
import com.example.zhongcao.entity.HomeBean;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Home tab: a top bar (search box, category icon) over one list whose header and body rows come
 * from a single home request, handed to HomeAdapterCopy.
 */
public class HomeFragment extends BaseFrament {

    private RecyclerView rvHome;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view) {
        // Looked up by hand because BaseFrament binds ButterKnife fields and this class declares
        // none.
        rvHome = view.findViewById(R.id.rv_home);
        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.tv_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startAct(getActivity(), searchWordActivity.class);
            }
        });
        view.findViewById(R.id.iv_home_categary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startAct(getActivity(), CategaryActivity.class);
            }
        });
        // Runs on every view creation, so a recreated view requests the home goods again.
        initLoadData();
    }

    /**
     * item_info feeds the header's goods strip and data the body list.
     */
    private void initLoadData() {
        OkHttpUtils.post()
                .url("https://v2.api.haodanku.com/home_items/apikey/YOUR_API_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The answer can arrive after the fragment has left its activity; without
                        // this guard Toast would get a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        HomeBean homeBean = new Gson().fromJson(response, HomeBean.class);
                        // HomeAdapterCopy takes a list, so the one parsed answer is wrapped in a
                        // single-element list. Each response installs a new adapter.
                        List<HomeBean> beans = new ArrayList<>();
                        beans.add(homeBean);
                        rvHome.setAdapter(new HomeAdapterCopy(getActivity(), beans));
                    }
                });
    }
}
