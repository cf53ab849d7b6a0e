/*
 * Stores a list of HotRecordBean.DataBean history items as one Gson JSON string under a key in a
 * named SharedPreferences file, and reads it back. One instance is shared through a lazily created
 * singleton. Each write clears the whole file before storing, so only the most recently written
 * key survives.
 */
package com.example.zhongcao.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.zhongcao.entity.HotRecordBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHotelDataSave {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Built from the Type of the first call; later calls get this same instance whatever Type they
     * pass.
     */
    private static SearchHistoryHotelDataSave mHistoryCityListDataSave;

    public SearchHistoryHotelDataSave(Context context,String Type){
        preferences = context.getSharedPreferences(Type, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    public static SearchHistoryHotelDataSave getSingleListDataSave(Context context,String Type){
        if (mHistoryCityListDataSave==null){
            synchronized (SearchHistoryHotelDataSave.class){
                if (mHistoryCityListDataSave==null){
                    mHistoryCityListDataSave = new SearchHistoryHotelDataSave(context,Type);
                }
            }
        }
        return mHistoryCityListDataSave;
    }
    public void setDataList(String tag, List<HotRecordBean.DataBean> datalist){
        // A null or empty list returns before anything is touched, so saving nothing leaves the
        // stored history as it was.
        if (null == datalist || datalist.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // Removes every key in this preferences file, not only tag; inside one commit the clear is
        // applied before the put, so the new value survives.
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();
    }
    public List<HotRecordBean.DataBean> getDataList(String tag) {
        List<HotRecordBean.DataBean> datalist=new ArrayList<HotRecordBean.DataBean>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            // A missing key yields an empty list rather than null.
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<HotRecordBean.DataBean>>() {
        }.getType());

        return datalist;

    }
    /*
     * 清空数据
     */
    public void DeleteDataList(String tag) {
        // Empties the entire preferences file, whatever tag is passed.
        editor.clear();
        editor.commit();
    }
}
