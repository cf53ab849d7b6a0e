package com.example.zhongcao.entity;

import java.util.List;

/**
 * Hot search words: {"data": [{"keyword": "..."}]}. DataBean is also the stored search history entry.
 */
public class HotRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
