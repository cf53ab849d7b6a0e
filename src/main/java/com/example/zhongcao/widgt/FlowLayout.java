package com.example.zhongcao.widgt;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow ("tag cloud") layout for a RecyclerView: FlowLayoutManager places the items and
 * SpaceItemDecoration spaces them.
 */
public class FlowLayout {

    private FlowLayout() {
    }

    /**
     * Lays items out left to right at their own size and starts a new row when the next item would
     * pass the right edge. Rows are as high as their tallest item. Scrolls vertically when the
     * rows are taller than the view. Every item is measured on each layout pass, so it is meant for
     * short lists such as keyword chips.
     */
    public static class FlowLayoutManager extends RecyclerView.LayoutManager {

        /**
         * Frame of each item in content coordinates (without the scroll offset), margins and
         * decorations included.
         */
        private final List<Rect> frames = new ArrayList<>();
        private int verticalOffset;
        private int totalHeight;

        public FlowLayoutManager() {
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Lets a wrap_content RecyclerView take the height of the rows.
         */
        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            frames.clear();
            int itemCount = state.getItemCount();
            if (itemCount == 0) {
                totalHeight = 0;
                verticalOffset = 0;
                return;
            }

            int startLeft = getPaddingLeft();
            int maxRight = getWidthMode() == View.MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : getWidth() - getPaddingRight();
            int left = startLeft;
            int top = getPaddingTop();
            int rowHeight = 0;
            for (int position = 0; position < itemCount; position++) {
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
                int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
                // A new row, unless the item is the first of its row (an item wider than the
                // view keeps a row of its own).
                if (left + width > maxRight && left > startLeft) {
                    left = startLeft;
                    top += rowHeight;
                    rowHeight = 0;
                }
                frames.add(new Rect(left, top, left + width, top + height));
                left += width;
                rowHeight = Math.max(rowHeight, height);
            }
            totalHeight = top + rowHeight + getPaddingBottom();
            verticalOffset = Math.max(0, Math.min(verticalOffset, maxScroll()));

            // Every item is attached now; keep and place the visible ones.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                int position = getPosition(child);
                Rect frame = frames.get(position);
                if (isVisible(frame)) {
                    layoutDecoratedWithMargins(child, frame.left, frame.top - verticalOffset,
                            frame.right, frame.bottom - verticalOffset);
                } else {
                    removeAndRecycleView(child, recycler);
                }
            }
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (getChildCount() == 0 || dy == 0) {
                return 0;
            }
            int consumed = Math.max(-verticalOffset, Math.min(dy, maxScroll() - verticalOffset));
            if (consumed == 0) {
                return 0;
            }
            verticalOffset += consumed;
            offsetChildrenVertical(-consumed);
            fill(recycler);
            return consumed;
        }

        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            return verticalOffset;
        }

        @Override
        public int computeVerticalScrollRange(RecyclerView.State state) {
            return Math.max(totalHeight, getVisibleHeight());
        }

        @Override
        public int computeVerticalScrollExtent(RecyclerView.State state) {
            return getVisibleHeight();
        }

        /**
         * After a scroll: recycles the children that left the view and adds the items that came
         * into it.
         */
        private void fill(RecyclerView.Recycler recycler) {
            boolean[] attached = new boolean[frames.size()];
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                int position = getPosition(child);
                if (position >= 0 && position < frames.size() && isVisible(frames.get(position))) {
                    attached[position] = true;
                } else {
                    removeAndRecycleView(child, recycler);
                }
            }
            for (int position = 0; position < frames.size(); position++) {
                Rect frame = frames.get(position);
                if (attached[position] || !isVisible(frame)) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                layoutDecoratedWithMargins(child, frame.left, frame.top - verticalOffset,
                        frame.right, frame.bottom - verticalOffset);
            }
        }

        private boolean isVisible(Rect frame) {
            if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
                return true;
            }
            return frame.bottom > verticalOffset && frame.top < verticalOffset + getHeight();
        }

        private int getVisibleHeight() {
            return getHeight() - getPaddingTop() - getPaddingBottom();
        }

        private int maxScroll() {
            if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
                return 0;
            }
            return Math.max(0, totalHeight - getHeight());
        }
    }

    /**
     * The same gap of the given px on every side of each item, so neighbours are two gaps apart.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }
}
