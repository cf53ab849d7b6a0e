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

    public void setMin_id(int min_id) {
        this.min_id = min_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemprice() {
            return itemprice;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public String getTkrates() {
            return tkrates;
        }

        public void setTkrates(String tkrates) {
            this.tkrates = tkrates;
        }

        public String getShow_content() {
            return show_content;
        }

        public void setShow_content(String show_content) {
            this.show_content = show_content;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getDummy_click_statistics() {
            return dummy_click_statistics;
        }

        public void setDummy_click_statistics(String dummy_click_statistics) {
            this.dummy_click_statistics = dummy_click_statistics;
        }

        public List<String> getItempic() {
            return itempic;
        }

        public void setItempic(List<String> itempic) {
            this.itempic = itempic;
        }
    }
}
