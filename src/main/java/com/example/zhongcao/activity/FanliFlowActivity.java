/*
 * Presents a page of collapsible help sections: each header row toggles the visibility of its
 * matching content block, the back icon finishes the activity, and one text link opens a help page
 * in BrandOutsideWebviewActivity. ButterKnife binds the views after setContentView, and onCreate
 * then loads the step illustrations and a QR image from fixed remote addresses into their
 * ImageViews. Whether each section is open is kept in one boolean field per section, which
 * onViewClicked flips together with that block's visibility.
 */
package com.example.zhongcao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhongcao.R;
import com.example.zhongcao.uitls.ImageLoaderUtils;

public class FanliFlowActivity extends AppCompatActivity {


    /**
     * Header rows; each is paired in onViewClicked with the LinearLayout field of the same suffix,
     * for example rlDaozhang with llDaozhang.
     */
    @BindView(R.id.rl_daozhang)
    RelativeLayout rlDaozhang;
    @BindView(R.id.rl_liucheng)
    RelativeLayout rlLiucheng;
    @BindView(R.id.rl_fanli_qingk)
    RelativeLayout rlFanliQingk;
    @BindView(R.id.rl_fanli_buyizhi)
    RelativeLayout rlFanliBuyizhi;
    @BindView(R.id.rl_tixian_fail)
    RelativeLayout rlTixianFail;
    @BindView(R.id.rl_tixain_shuoming)
    RelativeLayout rlTixainShuoming;
    @BindView(R.id.rl_bangding)
    RelativeLayout rlBangding;
    @BindView(R.id.rl_fanli_no)
    RelativeLayout rlFanliNo;
    @BindView(R.id.view_head_back)
    ImageView view_head_back;
    @BindView(R.id.ll_daozhang)
    LinearLayout llDaozhang;
    @BindView(R.id.ll_liucheng)
    LinearLayout llLiucheng;
    @BindView(R.id.ll_fanli_qingk)
    LinearLayout llFanliQingk;
    @BindView(R.id.ll_fanli_buyizhi)
    LinearLayout llFanliBuyizhi;
    @BindView(R.id.ll_tixian_fail)
    LinearLayout llTixianFail;
    @BindView(R.id.ll_tixain_shuoming)
    LinearLayout llTixainShuoming;
    @BindView(R.id.ll_bangding)
    LinearLayout llBangding;
    @BindView(R.id.ll_fanli_no)
    LinearLayout llFanliNo;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_qz_code)
    ImageView iv_qz_code;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_dayi)
    TextView tv_dayi;
    @BindView(R.id.iv_six)
    ImageView iv_chaxun;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    /**
     * One flag per section records whether its content block is shown; all start false, so the
     * first click on any header makes its block VISIBLE.
     */
    boolean liuchengisVisible = false;
    boolean qingkisVisible = false;
    boolean buyizhiisVisible = false;
    boolean tixainfailisVisible = false;
    boolean daozhangisVisible = false;
    boolean shuomingisVisible = false;
    boolean bangdingisVisible = false;

    boolean nofanliisVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanli_flow);
        // bind must follow setContentView so the @BindView fields resolve against the inflated
        // layout; the image loads below use those fields and would get null if they ran before it.
        ButterKnife.bind(this);
        //初始化页面UI
        ImageLoaderUtils.loadImage(this,"http://images.example/image/jiqiren_qcode.png",iv_qz_code);//设置机器人二维码
        ImageLoaderUtils.loadImage(this,"http://images.example/image/buzhou_one.png",ivOne);
        ImageLoaderUtils.loadImage(this,"http://images.example/image/buzhou_two.png",ivTwo);
        ImageLoaderUtils.loadImage(this,"http://images.example/image/chaxun_img.png",iv_chaxun);
        ImageLoaderUtils.loadImage(this,"http://images.example/image/butie_two.png",ivThree);
        ImageLoaderUtils.loadImage(this,"http://images.example/image/butie_one.png",ivFour);
    }

    /**
     * One handler for all ten bound ids: eight section rows, the back icon and the help link. A
     * first click on rl_liucheng sets llLiucheng VISIBLE and liuchengisVisible true, and a second
     * click sets GONE and false.
     */
    @OnClick({R.id.rl_daozhang, R.id.rl_liucheng, R.id.rl_fanli_qingk, R.id.rl_fanli_buyizhi, R.id.rl_tixain_shuoming, R.id.rl_tixian_fail, R.id.rl_bangding, R.id.rl_fanli_no, R.id.view_head_back,R.id.tv_dayi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_daozhang:
                // Sections toggle independently; opening one leaves other open sections as they
                // are.
                if (daozhangisVisible) {
                    daozhangisVisible = false;
                    llDaozhang.setVisibility(View.GONE);
                } else {
                    llDaozhang.setVisibility(View.VISIBLE);

                    daozhangisVisible = true;
                }

                break;
            case R.id.rl_liucheng:
                if (liuchengisVisible) {
                    liuchengisVisible = false;
                    llLiucheng.setVisibility(View.GONE);
                } else {
                    llLiucheng.setVisibility(View.VISIBLE);

                    liuchengisVisible = true;
                }
                break;
            case R.id.rl_fanli_qingk:
                if (qingkisVisible) {
                    qingkisVisible = false;
                    llFanliQingk.setVisibility(View.GONE);
                } else {
                    llFanliQingk.setVisibility(View.VISIBLE);

                    qingkisVisible = true;
                }
                break;
            case R.id.rl_fanli_buyizhi:
                if (buyizhiisVisible) {
                    buyizhiisVisible = false;
                    llFanliBuyizhi.setVisibility(View.GONE);
                } else {
                    llFanliBuyizhi.setVisibility(View.VISIBLE);

                    buyizhiisVisible = true;
                }
                break;
            case R.id.rl_tixian_fail:
                if (tixainfailisVisible) {
                    tixainfailisVisible = false;
                    llTixianFail.setVisibility(View.GONE);
                } else {
                    llTixianFail.setVisibility(View.VISIBLE);

                    tixainfailisVisible = true;
                }
                break;
            case R.id.rl_bangding:
                if (bangdingisVisible) {
                    bangdingisVisible = false;
                    llBangding.setVisibility(View.GONE);
                } else {
                    llBangding.setVisibility(View.VISIBLE);

                    bangdingisVisible = true;
                }
                break;
            case R.id.rl_fanli_no:
                if (nofanliisVisible) {
                    nofanliisVisible = false;
                    llFanliNo.setVisibility(View.GONE);
                } else {
                    llFanliNo.setVisibility(View.VISIBLE);

                    nofanliisVisible = true;
                }
                break;
            case R.id.rl_tixain_shuoming:
                if (shuomingisVisible) {
                    shuomingisVisible = false;
                    llTixainShuoming.setVisibility(View.GONE);
                } else {
                    llTixainShuoming.setVisibility(View.VISIBLE);

                    shuomingisVisible = true;
                }
                break;
            // Open sections live only in the fields of this instance, so a new visit starts with
            // every flag false.
            case R.id.view_head_back:
                finish();
                break;
            case R.id.tv_dayi://打开webview
                // Opens the help page in BrandOutsideWebviewActivity, which reads the address from
                // the "url" extra.
                Intent mIntent = new Intent(this, BrandOutsideWebviewActivity.class);
                mIntent.putExtra("url", "https://docs.example/help/1115311");
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}
