/*
 * Binds one post per row of a nested list: HTML content, a comment, time, view count, a subsidy
 * figure and a three-column image grid. onBind reads the bean at the row's position from beanList
 * rather than from the data argument. So beanList must hold the same items, in the same order, as
 * the list given to the base class. Tapping the order area calls UIUtils.changGaoyong with the
 * item id, and the footer on the row at index 19 opens FriendAllActivity. NetworkImageGetter and
 * LoadImage pair up for HTML images: the getter returns an empty LevelListDrawable at once and the
 * task fills it when the download ends.
 */
package com.example.zhongcao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongcao.R;
import com.example.zhongcao.activity.FriendAllActivity;
import com.example.zhongcao.entity.FoundFriendBean;
import com.example.zhongcao.uitls.SpacesItemDecoration;
import com.example.zhongcao.uitls.UIUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FoundsHotelGuidesItemAdapter extends BaseAdapter {
    private Activity context;
    private String home_type;
    ImgAdapter adapter;
    List<FoundFriendBean.DataBean> beanList;

    public List<FoundFriendBean.DataBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<FoundFriendBean.DataBean> beanList) {
        this.beanList = beanList;
    }

    public FoundsHotelGuidesItemAdapter(Activity context, List beanList, int layoutId, String home_type) {
        super(context, beanList, layoutId);
        this.beanList = beanList;
        this.context = context;
        this.home_type = home_type;

    }

    @Override
    public void onBind(BaseHolder holder, Object data, int position) {
        FoundFriendBean.DataBean dataBean = beanList.get(position);
        TextView tvConent = (TextView) holder.getView(R.id.tv_conent);
        HtmlTextView htmlText = (HtmlTextView) holder.getView(R.id.html_text);
        HtmlTextView htmlComment = (HtmlTextView) holder.getView(R.id.html_comment);
        TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvLook = (TextView) holder.getView(R.id.tv_look);
        LinearLayout llXiadan = (LinearLayout) holder.getView(R.id.ll_xiadan);
        TextView tvFanli = (TextView) holder.getView(R.id.tv_fanli);
        TextView tvBottom = (TextView) holder.getView(R.id.tv_bottom);
        RecyclerView rvImgList = (RecyclerView) holder.getView(R.id.rv_img_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvImgList.setLayoutManager(gridLayoutManager);
        // Subsidy is price times tkrates read as a percentage: price "50" with tkrates "20" gives
        // 50 × 0.2 = 10.0 before rounding and formatting. Both strings must parse as numbers, or
        // Double.parseDouble throws during the bind.
        tvFanli.setText("补贴:¥" + UIUtils.getUserMoney(UIUtils.roundToTwoDecimals(Double.parseDouble(dataBean.getItemprice()) * (Double.parseDouble(dataBean.getTkrates()) / 100)) + ""));
        // Turns escaped markup into tags, so "&lt;b&gt;" becomes "<b>".
        String show_content = dataBean.getShow_content().replace("&lt;", "<").replace("&gt;", ">");
        htmlText.setHtml(show_content, new HtmlResImageGetter(htmlText));
        String comment = dataBean.getComment();
        // When the comment contains a bar, only the text between the first and second bar is kept,
        // so "tag|good stay" shows "good stay".
        if (comment.contains("|")) {
            comment = comment.split("\\|")[1];
        }
        // The leading spaces indent the comment's first line inside the text view.
        tvComment.setText("                 " + comment);
        tvTime.setText(UIUtils.stampToDates(dataBean.getShow_time()));
        tvLook.setText("已浏览" + dataBean.getDummy_click_statistics());
        // Holders are reused, so the spacing decoration is added only on the first bind; adding it
        // every time would stack the gaps.
        if (rvImgList.getItemDecorationCount() == 0) {
            rvImgList.addItemDecoration(new SpacesItemDecoration(6));
        }
        // A new image adapter is set on each bind so a recycled grid shows this bean's pictures.
        rvImgList.setAdapter(new ImgAdapter(context, dataBean.getItempic(), R.layout.img_list_item));
        // Only the row at index 19, the twentieth item, shows the footer. Every other row hides it
        // explicitly because a recycled view may still have it visible.
        if (position == 19) {
            tvBottom.setVisibility(View.VISIBLE);
        } else {
            tvBottom.setVisibility(View.GONE);
        }
        // The listener is set on every bind but only matters while the footer is visible.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendAllActivity.class);
                context.startActivity(intent);
            }
        });
        llXiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.changGaoyong(context, dataBean.getItemid());

            }
        });
    }

    /**
     * Html.ImageGetter that answers at once with a placeholder drawable and starts a download that
     * fills it later.
     */
    private final class NetworkImageGetter implements Html.ImageGetter {
        TextView tv;

        public NetworkImageGetter(TextView tv) {
            this.tv = tv;
        }

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable lld = new LevelListDrawable();
            // The drawable is handed to the task so the bitmap lands in this same object once the
            // download finishes.
            new LoadImage(tv).execute(source, lld);
            return lld;
        }
    }

    /**
     * Downloads off the main thread. doInBackground records the target drawable, and onPostExecute
     * updates it on the main thread.
     */
    private final class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        TextView tv;

        public LoadImage(TextView tv) {
            this.tv = tv;
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            // Params must be a URL string followed by the LevelListDrawable, in that order, as
            // NetworkImageGetter passes them.
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            try {
                // Any I/O failure, including a bad URL or a missing file, is printed and yields
                // null, which onPostExecute ignores.
                InputStream is = new URL(source).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On a null bitmap the placeholder stays empty.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // Level 1 holds the bitmap and the bounds match its size, so setLevel(1) makes the
                // placeholder draw the image at full size.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // Setting the same text again makes the TextView lay out its spans anew and pick
                // up the new drawable bounds.
                CharSequence t = tv.getText();
                tv.setText(t);
            }
        }
    }
}
