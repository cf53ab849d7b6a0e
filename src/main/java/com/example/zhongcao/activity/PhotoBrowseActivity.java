/*
 * Shows a swipeable full-screen photo viewer for a list of image URLs passed in as a serialized
 * DataBean under the intent extra "dataBean". The bean supplies the URL list and the starting
 * index, given as a string. A PagerAdapter creates one zoomable PhotoView per page on demand and
 * loads its image. init also builds one small dot per image in a row and moves a slider image
 * across those dots by changing its left padding on each page selection.
 */
package com.example.zhongcao.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.example.zhongcao.R;
import com.example.zhongcao.base.BaseActivity;
import com.example.zhongcao.entity.changGaoyongBean;
import com.example.zhongcao.uitls.DensityUtils;
import com.example.zhongcao.uitls.ImageLoaderUtils;

import java.util.List;

public class PhotoBrowseActivity extends BaseActivity {

    /**
     * Each page's key object is the PhotoView itself, which is why isViewFromObject compares by
     * identity.
     */
    private class PhotoAdapter extends PagerAdapter {

        private List<String> mList;

        public PhotoAdapter(List<String> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created every time a page is instantiated; destroyItem removes it
            // from the container again.
            PhotoView photoView = new PhotoView(PhotoBrowseActivity.this);
            String s = mList.get(position);
            ImageLoaderUtils.loadImage(PhotoBrowseActivity.this, s, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected void init() {
        ViewPager vp_hotel_detail_album_photo = (ViewPager) findViewById(R.id.vp_hotel_detail_album_photo);
        final LinearLayout ll_home_vp_circle = (LinearLayout) findViewById(R.id.ll_home_vp_circle);
        final ImageView iv_circle_slide = (ImageView) findViewById(R.id.iv_circle_slide);
        Intent intent = getIntent();
        changGaoyongBean.DataBean dataBean = (changGaoyongBean.DataBean) intent.getSerializableExtra("dataBean");
        // The position string must be a decimal integer, otherwise Integer.parseInt throws
        // NumberFormatException and init aborts.
        int position = Integer.parseInt(dataBean.getPosition());
        List<String> list = dataBean.getImglist();
        vp_hotel_detail_album_photo.setAdapter(new PhotoAdapter(list));
        // one indicator dot per image
        for (String s : list) {
            ImageView iv = new ImageView(this);
            // Each dot is dip2px(5) square with a dip2px(5) right margin, so the dot pitch equals
            // the dip2px(10) step used in onPageSelected.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(this,5.0F),DensityUtils.dip2px(this,5.0F));
            layoutParams.rightMargin=DensityUtils.dip2px(this,5.0F);
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(R.drawable.shape_circle);
            ll_home_vp_circle.addView(iv);
        }
        // The row's left edge is read once here and captured as a final value for the listener.
        final int paddingLeft = ll_home_vp_circle.getLeft();
        vp_hotel_detail_album_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: selecting page 2 sets left padding to paddingLeft + 2 × dip2px(10),
                // which shifts the slider two dot pitches from the first dot.
                iv_circle_slide.setPadding(paddingLeft +i*DensityUtils.dip2px(getApplicationContext(),10.0F),0,0,0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This runs after the listener is attached, so a non-zero start position fires
        // onPageSelected and places the slider. For position 0 nothing fires and the slider keeps
        // its layout position.
        vp_hotel_detail_album_photo.setCurrentItem(position);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hotel_detail_album_photo;
    }
}
