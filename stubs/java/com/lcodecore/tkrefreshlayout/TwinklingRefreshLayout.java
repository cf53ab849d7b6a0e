/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project
 * from its callers: a layout around one scrolling child (usually a RecyclerView). Pulling down
 * while the child is at its top starts a refresh, pulling up while it is at its bottom starts a
 * load-more; a small progress bar shows in the header or footer until finishRefreshing() or
 * finishLoadmore().
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends FrameLayout {

    /** Finger travel is halved on screen. */
    private static final float DRAG_RATE = 0.5f;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private int barHeight;
    private int touchSlop;
    private FrameLayout header;
    private FrameLayout footer;

    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;
    private RefreshListenerAdapter listener;

    private float downY;
    private float offset;
    private int dragMode = DRAG_NONE;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = DensityUtil.dp2px(context, 48);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeBar(context);
        footer = makeBar(context);
    }

    private FrameLayout makeBar(Context context) {
        FrameLayout bar = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        int size = DensityUtil.dp2px(context, 28);
        bar.addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addBars();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addBars();
    }

    /** Header and footer go after the content so that they draw over it. */
    private void addBars() {
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        }
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        }
    }

    /** The wrapped child: the first one that is not the header or footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Starts a refresh as a pull-down would; ignored if refresh is disabled or one is running. */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        applyOffset(barHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Starts a load-more as a pull-up at the bottom would; ignored if one is running. */
    public void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        applyOffset(-barHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (!loadingMore) {
            applyOffset(0);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (!refreshing) {
            applyOffset(0);
        }
    }

    /** Moves the content by offset px (down if positive) and shows the bar it uncovers. */
    private void applyOffset(float offset) {
        this.offset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        header.setTranslationY(Math.min(0, offset - barHeight));
        footer.setVisibility(offset < 0 ? VISIBLE : GONE);
        footer.setTranslationY(Math.max(0, offset + barHeight));
    }

    private boolean canStartDrag() {
        return isEnabled() && !refreshing && !loadingMore && getContent() != null;
    }

    /** Decides from a move of dy px whether a pull starts; sets dragMode. */
    private boolean checkDragStart(float dy) {
        View content = getContent();
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            dragMode = DRAG_UP;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && checkDragStart(ev.getY() - downY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it ourselves if a pull may start.
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return canStartDrag();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE && (!canStartDrag() || !checkDragStart(dy))) {
                    return true;
                }
                float pulled = dy * DRAG_RATE;
                if (dragMode == DRAG_DOWN) {
                    applyOffset(Math.max(0, Math.min(pulled, barHeight * 2)));
                } else {
                    applyOffset(Math.min(0, Math.max(pulled, -barHeight * 2)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragMode == DRAG_DOWN && offset >= barHeight) {
                    dragMode = DRAG_NONE;
                    startRefresh();
                } else if (dragMode == DRAG_UP && offset <= -barHeight) {
                    dragMode = DRAG_NONE;
                    startLoadMore();
                } else {
                    dragMode = DRAG_NONE;
                    if (!refreshing && !loadingMore) {
                        applyOffset(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                if (!refreshing && !loadingMore) {
                    applyOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
