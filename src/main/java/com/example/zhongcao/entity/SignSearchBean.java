package com.example.zhongcao.entity;

/**
 * Goods id lookup: {"status": "200", "item_id": "..."}; status "301" means nothing found.
 */
public class SignSearchBean {
    private String status;
    private String item_id;

    public String getStatus() {
        return status;
    }

    public String getItem_id() {
        return item_id;
    }
}
