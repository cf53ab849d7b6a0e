/*
 * Runs the keyword search entry screen. It fetches a hot-keyword list from a remote endpoint and
 * shows at most twelve of them in a flow-wrapped RecyclerView. It also shows the saved search
 * history in a second flow-wrapped list. Tapping a hot word or submitting typed text moves that
 * keyword to the front of the history, removes a matching older entry and drops the last entry
 * once twenty are held. The history is then saved through SearchHistoryHotelDataSave under the key
 * HOT_RECORD, and searchWordCompliteActivity is started with the keyword in a Bundle.
 */
package com.example.zhongcao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.example.zhongcao.adapter.SearchKeyNewWordAdapter;
import com.example.zhongcao.adapter.historyHotelSearchAdapter;
import com.example.zhongcao.entity.HotRecordBean;
import com.example.zhongcao.uitls.SearchHistoryHotelDataSave;
import com.example.zhongcao.uitls.UIUtils;
import com.example.zhongcao.widgt.FlowLayout.FlowLayoutManager;
import com.example.zhongcao.widgt.FlowLayout.SpaceItemDecoration;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class searchWordActivity extends AppCompatActivity {
    @BindView(R.id.search_key_word_search_tv)
    TextView searchKeyWordSearchTv;
    @BindView(R.id.search_hot_city_tv)
    TextView searchHotCityTv;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rl_record)
    RecyclerView rlRecord;
    @BindView(R.id.rl_history_record)
    RelativeLayout rlHistoryRecord;
    @BindView(R.id.search_key_word_search_et)
    EditText searchKeyWordSearchEt;
    SearchKeyNewWordAdapter searchKeyNewWordAdapter;
    historyHotelSearchAdapter hotelHistoryAdapter;
    /**
     * In-memory search history, newest keyword at index 0. hotelHistoryAdapter is given this same
     * list object, so changes made here appear on screen after notifyDataSetChanged.
     */
    List<HotRecordBean.DataBean> hotelDataList;
    /**
     * Full hot-keyword list from the server. cityRecord indexes this list by adapter position,
     * which matches because newhotData holds its first entries in the same order.
     */
    List<HotRecordBean.DataBean> hotData;
    /**
     * Only the shown prefix of hotData; this list is what the hot-word adapter displays.
     */
    List<HotRecordBean.DataBean> newhotData;
    //历史记录实体类
    SearchHistoryHotelDataSave historyHotelList;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initLoadData();
        //历史记录
        historyHotelList = SearchHistoryHotelDataSave.getSingleListDataSave(this, "HOT_RECORD_TAB");
        hotelDataList = historyHotelList.getDataList("HOT_RECORD");
        // Hides the whole history section when nothing is saved, so an empty header and clear
        // button are not shown.
        if (UIUtils.isListEmpty(hotelDataList)) {
            rlHistoryRecord.setVisibility(View.GONE);
        } else {
            rlHistoryRecord.setVisibility(View.VISIBLE);
        }
        hotelHistoryAdapter = new historyHotelSearchAdapter(this, hotelDataList, R.layout.search_address_item, this);
        rlRecord.setAdapter(hotelHistoryAdapter);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each RecyclerView gets its own FlowLayoutManager because a layout manager can be attached to
     * only one RecyclerView at a time. Both lists get a 2dp SpaceItemDecoration between items.
     */
    public void initView() {
        //初始化流式布局
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvHot.addItemDecoration(new SpaceItemDecoration(dp2px(2)));
        rvHot.setLayoutManager(flowLayoutManager);

        //初始化流式布局
        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        rlRecord.addItemDecoration(new SpaceItemDecoration(dp2px(2)));
        rlRecord.setLayoutManager(flowLayoutManager1);
    }

    /**
     * rvHot has no adapter until this request succeeds. On error only a log line is written and
     * the hot area stays empty. The click listener in the callback uses hotelDataList and
     * historyHotelList, which onCreate sets right after starting this request.
     */
    private void initLoadData() {
        OkHttpUtils
                .post()
                .url("https://v2.api.haodanku.com/hot_key/apikey/YOUR_API_KEY")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("", "onError: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The response body is parsed into HotRecordBean, whose data list supplies
                        // the keywords.
                        HotRecordBean bean = gson.fromJson(response.toString(), HotRecordBean.class);
                        hotData = bean.getData();
                        newhotData = new ArrayList<>();
                        // show at most the first 12 hot keywords
                        for (int i = 0; i < Math.min(12, hotData.size()); i++) {
                            HotRecordBean.DataBean dataBean = hotData.get(i);
                            newhotData.add(dataBean);

                        }
                        searchKeyNewWordAdapter = new SearchKeyNewWordAdapter(newhotData, searchWordActivity.this);
                        rvHot.setAdapter(searchKeyNewWordAdapter);
                        // Picking a hot word stores it the same way setResultKeyWord stores typed
                        // text, but it takes the keyword from hotData at the tapped position.
                        searchKeyNewWordAdapter.setListerner(new SearchKeyNewWordAdapter.RecordListerner() {
                            @Override
                            public void cityRecord(int position) {
                                if (!UIUtils.isListEmpty(hotelDataList)) {
                                    for (int i = 0; i < hotelDataList.size(); i++) {
                                        if (hotelDataList.get(i).getKeyword().equals(hotData.get(position).getKeyword())) {
                                            hotelDataList.remove(i);
                                        }
                                    }
                                    // The trim runs after the duplicate removal, so the following
                                    // add at index 0 keeps the count at twenty. For example, 20
                                    // stored entries with no match become 19, then 20 again with
                                    // the new keyword first.
                                    if (hotelDataList.size() >= 20) {
                                        hotelDataList.remove(hotelDataList.size() - 1);
                                    }
                                }
                                // History entries are fresh beans carrying only the keyword, not
                                // the full hot-word bean.
                                HotRecordBean.DataBean dataBean = new HotRecordBean.DataBean();
                                dataBean.setKeyword(hotData.get(position).getKeyword());
                                hotelDataList.add(0, dataBean);
                                historyHotelList.setDataList("HOT_RECORD", hotelDataList);
                                Bundle bundle = new Bundle();
                                bundle.putString("keyword", hotData.get(position).getKeyword());
                                UIUtils.startAct(searchWordActivity.this, searchWordCompliteActivity.class, bundle);
                                // This screen is closed, so pressing back on the result screen
                                // skips it.
                                finish();
                            }
                        });
                    }
                });
    }

    private String getEtContent() {
        // Trimming means input made only of spaces counts as empty and is rejected by the search
        // button.
        return searchKeyWordSearchEt.getText().toString().trim();
    }

    @OnClick({R.id.search_key_word_search_tv, R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_key_word_search_tv:
                String s = getEtContent();
                // Empty input shows a toast and leaves the history unchanged.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // History is updated before the result screen starts, so the saved list
                    // already includes this keyword. This screen stays open, so the shown history
                    // is refreshed too.
                    setResultKeyWord();
                    hotelHistoryAdapter.notifyDataSetChanged();
                    rlHistoryRecord.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", s);
                    UIUtils.startAct(this, searchWordCompliteActivity.class, bundle);
                }

                break;
            case R.id.tv_clean:
                // Clearing does nothing when there is no history.
                if (!UIUtils.isListEmpty(hotelDataList)) {
                    // The saved list is deleted first and then the shared in-memory list is
                    // emptied, so the adapter that holds that list shows no rows after the notify.
                    historyHotelList.DeleteDataList("HOT_RECORD");
                    hotelDataList.clear();
                    hotelHistoryAdapter.notifyDataSetChanged();
                    rlHistoryRecord.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates. For example, 2dp at density 3.0
     * gives 6 px, and at density 1.5 gives 3 px.
     */
    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Uses getEtContent for both the duplicate check and the new entry, so the saved keyword is
     * the trimmed text. For example, " shoes " is stored as "shoes" and replaces an older "shoes"
     * entry.
     */
    private void setResultKeyWord() {
        if (!UIUtils.isListEmpty(hotelDataList)) {
            for (int i = 0; i < hotelDataList.size(); i++) {
                if (hotelDataList.get(i).getKeyword().equals(getEtContent())) {
                    hotelDataList.remove(i);
                }
            }
            if (hotelDataList.size() >= 20) {
                hotelDataList.remove(hotelDataList.size() - 1);
            }
        }
        HotRecordBean.DataBean dataBean = new HotRecordBean.DataBean();
        dataBean.setKeyword(getEtContent());
        hotelDataList.add(0, dataBean);
        historyHotelList.setDataList("HOT_RECORD", hotelDataList);
    }
}
