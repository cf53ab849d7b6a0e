package com.example.zhongcao.entity;

import java.util.List;

/**
 * Topic list: {"data": [...]}; image is a path relative to the image host, id is kept as text
 * because it travels as a String extra.
 */
public class FoundInterstingBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String image;
        private String show_text;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getShow_text() {
            return show_text;
        }
    }
}
