package com.example.zhongcao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.zhongcao.entity.kuaiqiangBean;

/**
 * Detail screen of a fast-buy row: the row's bean arrives under "kuaiqiangbean" and its item is
 * shown by NewPurchaseActivity, which loads the detail from the item id.
 */
public class KuaiqiangPurchaseActivity extends NewPurchaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        kuaiqiangBean.DataBean bean = (kuaiqiangBean.DataBean) getIntent().getSerializableExtra("kuaiqiangbean");
        if (bean != null) {
            getIntent().putExtra("itemid", bean.getItemid());
        }
        super.onCreate(savedInstanceState);
    }
}
