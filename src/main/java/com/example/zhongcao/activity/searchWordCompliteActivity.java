/*
 * Shows search results for a keyword read from the launching Intent, with paged loading and four
 * sort tabs. When the Intent carries a cid, results come from the keyword-items endpoint filtered
 * by that numeric category. Otherwise they come from the supersearch endpoint, chosen once by
 * whether cid is empty. Both loaders append each response's items to the adapter's list and store
 * the response's min_id in page as the cursor for the next load-more, and supersearch also stores
 * tb_p in tbp. A new typed search or a tab tap clears the list, resets the cursor and sort, and
 * reloads from the start.
 */
package com.example.zhongcao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhongcao.R;
import com.example.zhongcao.adapter.SearchComAdapter;
import com.example.zhongcao.entity.SearchBean;
import com.example.zhongcao.uitls.UIUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class searchWordCompliteActivity extends AppCompatActivity {

    @BindView(R.id.search_key_word_search_et)
    EditText searchKeyWordSearchEt;
    @BindView(R.id.search_comfirm)
    TextView searchComfirm;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_butie)
    TextView tv_butie;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_butie)
    RelativeLayout rlButie;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    SearchComAdapter searchAdapter;
    /**
     * Search text sent in the URL; it is replaced by the edit box content when the confirm button
     * is pressed.
     */
    private String keyword;
    /**
     * Sent as min_id. It starts at 1, and after each response it holds the min_id the server
     * returned, so load-more continues from there.
     */
    private int page = 1;
    /**
     * Sort code sent to the active endpoint. The two endpoints take different codes for the same
     * tab, so each tab sets the value that fits the branch it calls.
     */
    private int sortparams = 0;
    /**
     * tbp is sent only by supersearch and is replaced from each supersearch response's tb_p. Reset
     * to 1 together with page.
     */
    private int cidparams = 0, tbp = 1, ismallparams = 0, is_couponparams = 0;
    /**
     * Raw category text from the Intent. Whether it is empty decides which endpoint every load
     * uses, and it is also handed to SearchComAdapter.
     */
    private String cid;
    List<SearchBean.DataBean> beanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complite_search);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        // A non-empty cid must be numeric text, or parseInt throws and the screen fails to start.
        // ismallparams and is_couponparams are never changed in this class, so supersearch always
        // sends them as 0.
        cid = intent.getStringExtra("cid");
        if (!TextUtils.isEmpty(cid)) {
            cidparams = Integer.parseInt(cid);
            // The first request starts before initView creates searchAdapter. The response
            // callback uses that adapter and runs later, after onCreate has set it.
            initLoadData();
        } else {
            chaojisearch();
        }
        initView();
        searchKeyWordSearchEt.setText(keyword);
    }

    public void initView() {
        // Pull-to-refresh is turned off, so only load-more triggers new requests.
        refresh.setEnableRefresh(false);
        beanList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchComAdapter(this,beanList,R.layout.bangdan_list_item,cid);
        rvList.setAdapter(searchAdapter);
        // Load-more repeats the current mode's request with the stored page, tbp and sortparams,
        // so it continues the current sort and keyword.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!TextUtils.isEmpty(cid)) {
                    initLoadData();
                } else {
                    chaojisearch();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

            }
        });
        // The first tab starts highlighted to match the initial sort value 0.
        setviewcolor(tvZonghe, tvXiaoliang, tvRenqi, tv_butie);
    }

    private void initLoadData() {
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/get_keyword_items/apikey/YOUR_API_KEY/keyword/" + Uri.encode(keyword)
                        + "/back/10" + "/sort/" + sortparams + "/cid/" + cidparams + "/min_id/" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("", "onError: ");
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SearchBean bean = gson.fromJson(response.toString(), SearchBean.class);
                        // page is updated before the empty check, so even an empty response moves
                        // the cursor.
                        page = bean.getMin_id();
                        List<SearchBean.DataBean> data = bean.getData();
                        // An empty page shows a toast, leaves the current list unchanged and stops
                        // the loading indicators.
                        if (UIUtils.isListEmpty(data)) {
                            Toast.makeText(searchWordCompliteActivity.this, "呜呜*你找的宝贝走丢了哟，换个试试", Toast.LENGTH_SHORT).show();
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                            return;
                        } else {
                            // New items are appended to the list the adapter already holds, so
                            // earlier pages stay above them.
                            List<SearchBean.DataBean> data1 = searchAdapter.getData();
                            data1.addAll(data);
                            searchAdapter.setData(data1);
                            searchAdapter.notifyDataSetChanged();
                            // finishLoadmore and finishRefreshing run on every path, including
                            // onError, so the loading indicator never stays stuck.
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                    }
                });

    }

    private String getEtContent() {
        return searchKeyWordSearchEt.getText().toString().trim();
    }

    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @OnClick({R.id.rl_close, R.id.search_comfirm, R.id.tv_zonghe, R.id.tv_xiaoliang, R.id.tv_renqi, R.id.rl_butie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.search_comfirm:
                // A new typed search stays in the screen's mode (within the cid when one is set, as
                // load-more and the sort tabs do). It restarts from page 1 with the default sort.
                keyword = getEtContent();
                if (!TextUtils.isEmpty(keyword)) {
                    //搜索
                    UIUtils.hideSoftInput(searchWordCompliteActivity.this);
                    // The list is cleared in place before the reload, so results for the old
                    // keyword do not mix with the new ones.
                    if (!UIUtils.isListEmpty(searchAdapter.getData())) searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                    // page and tbp both return to 1, so the new search starts from the first page
                    // rather than the old cursor.
                    page = 1;
                    tbp = 1;
                    sortparams = 0;
                    if (!TextUtils.isEmpty(cid)) {
                        initLoadData();
                    } else {
                        chaojisearch();
                    }
                    setviewcolor(tvZonghe, tvXiaoliang, tvRenqi, tv_butie);
                } else {
                    Toast.makeText(this, "请输入需要搜索的宝贝名关键词", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_zonghe:
                // The same reset sequence is used by every sort tab: empty the list, restart the
                // cursors, set the sort code, reload, then recolor the tabs.
                if (!UIUtils.isListEmpty(searchAdapter.getData())) searchAdapter.getData().clear();
                searchAdapter.notifyDataSetChanged();
                page = 1;
                tbp = 1;
                sortparams = 0;
                if (!TextUtils.isEmpty(cid)) {
                    initLoadData();
                } else {
                    chaojisearch();
                }
                setviewcolor(tvZonghe, tvXiaoliang, tvRenqi, tv_butie);
                break;
            case R.id.tv_xiaoliang:
                // With a cid this tab sends sort 4 to the keyword-items endpoint; without one it
                // sends 2 to supersearch.
                if (!UIUtils.isListEmpty(searchAdapter.getData())) searchAdapter.getData().clear();
                searchAdapter.notifyDataSetChanged();
                page = 1;
                tbp = 1;
                if (!TextUtils.isEmpty(cid)) {
                    sortparams = 4;
                    initLoadData();
                } else {
                    sortparams = 2;
                    chaojisearch();
                }
                setviewcolor(tvXiaoliang, tvZonghe, tvRenqi, tv_butie);
                break;
            case R.id.tv_renqi:
                // The sort code sent depends on the mode: 13 with a cid, 1 for supersearch.
                if (!UIUtils.isListEmpty(searchAdapter.getData())) searchAdapter.getData().clear();
                searchAdapter.notifyDataSetChanged();
                page = 1;
                tbp = 1;
                if (!TextUtils.isEmpty(cid)) {
                    sortparams = 13;
                    initLoadData();
                } else {
                    sortparams = 1;
                    chaojisearch();
                }
                setviewcolor(tvRenqi, tvXiaoliang, tvZonghe, tv_butie);
                break;
            case R.id.rl_butie:
                // The sort code sent depends on the mode: 5 with a cid, 6 for supersearch.
                if (!UIUtils.isListEmpty(searchAdapter.getData())) searchAdapter.getData().clear();
                searchAdapter.notifyDataSetChanged();
                page = 1;
                tbp = 1;
                if (!TextUtils.isEmpty(cid)) {
                    sortparams = 5;
                    initLoadData();
                } else {
                    sortparams = 6;
                    chaojisearch();
                }
                setviewcolor(tv_butie, tvRenqi, tvXiaoliang, tvZonghe);
                break;
        }
    }

    //点击切换颜色
    private void setviewcolor(TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        // Only the first argument gets the highlight color and the other three are reset, so each
        // caller passes the tapped tab first.
        textView1.setTextColor(ContextCompat.getColor(this, R.color.recharge));
        textView2.setTextColor(ContextCompat.getColor(this, R.color.c222222));
        textView3.setTextColor(ContextCompat.getColor(this, R.color.c222222));
        textView4.setTextColor(ContextCompat.getColor(this, R.color.c222222));

    }

    /**
     * Same flow as initLoadData, with the supersearch endpoint and extra paging and filter values.
     * The tbp value is sent here and taken back from each response.
     */
    private void chaojisearch() {
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/supersearch/apikey/YOUR_API_KEY/keyword/" + Uri.encode(keyword)
                        + "/back/10" + "/min_id/" + page
                        + "/tb_p/" + tbp
                        + "/sort/" + sortparams
                        + "/is_tmall/" + ismallparams
                        + "/is_coupon/" + is_couponparams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("", "onError: ");
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SearchBean bean = gson.fromJson(response.toString(), SearchBean.class);
                        // Both cursors are taken from the response before the empty check. For
                        // example, an empty page still moves page and tbp to the returned values.
                        page = bean.getMin_id();
                        tbp = bean.getTb_p();
                        List<SearchBean.DataBean> data = bean.getData();
                        if (UIUtils.isListEmpty(data)) {
                            Toast.makeText(searchWordCompliteActivity.this, "呜呜*你找的宝贝走丢了哟，换个试试", Toast.LENGTH_SHORT).show();
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                            return;
                        } else {
                            // Appends to the adapter's existing list, the same way the
                            // keyword-items loader does.
                            List<SearchBean.DataBean> data1 = searchAdapter.getData();
                            data1.addAll(data);
                            searchAdapter.setData(data1);
                            searchAdapter.notifyDataSetChanged();
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                    }
                });
    }
}
