package com.example.zhongcao.entity;

import java.util.List;

/**
 * Selected circle posts: {"min_id": 2, "data": [...]}; min_id is the cursor of the next page,
 * itempic is an array of image urls, show_time is unix seconds as text.
 */
public class FoundFriendBean {
    private int min_id;
    private List<DataBean> data;

    public int getMin_id() {
        return min_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemid;
        private String itemprice;
        private String tkrates;
        private String show_content;
        private String comment;
        private String show_time;
        private String dummy_click_statistics;
        private List<String> itempic;

        public String getItemid() {
            return itemid;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getTkrates() {
            return tkrates;
        }

        public String getShow_content() {
            return show_content;
        }

        public String getComment() {
            return comment;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getDummy_click_statistics() {
            return dummy_click_statistics;
        }

        public List<String> getItempic() {
            return itempic;
        }
    }
}
