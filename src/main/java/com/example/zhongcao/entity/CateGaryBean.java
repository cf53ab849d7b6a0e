/*
 * Three-level category tree read from a category answer: each top-level GeneralClassifyBean holds
 * second-level DataBean groups, and each group holds InfoBean leaves with a name and an image url.
 * Every getter returns the held list itself, not a copy, and returns null when it was never set.
 */
package com.example.zhongcao.entity;

import java.util.List;

/**
 * Category tree: {"general_classify": [{"cid", "main_name", "data": [{"next_name", "info": [{"son_name", "imgurl"}]}]}]}.
 */
public class CateGaryBean {
    private List<GeneralClassifyBean> general_classify;

    public List<GeneralClassifyBean> getGeneral_classify() {
        return general_classify;
    }

    /**
     * select is list UI state, not part of the JSON.
     */
    public static class GeneralClassifyBean {
        /**
         * cid is text, so compare it with equals rather than as a number.
         */
        private String cid;
        private String main_name;
        private List<DataBean> data;
        /**
         * Defaults to false, so a freshly read tree has no entry selected until setSelect is
         * called.
         */
        private boolean select;

        public String getCid() {
            return cid;
        }

        public String getMain_name() {
            return main_name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class DataBean {
            private String next_name;
            private List<InfoBean> info;

            public String getNext_name() {
                return next_name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public static class InfoBean {
                private String son_name;
                private String imgurl;

                public String getSon_name() {
                    return son_name;
                }

                public String getImgurl() {
                    return imgurl;
                }
            }
        }
    }
}
