/*
 * A RecyclerView item decoration that spaces items by a divider width on their right and a divider
 * height below them, and paints a drawable into those gaps. getItemOffsets() reserves the gaps and
 * onDraw() fills them. Both rely on edge tests that use the layout manager type, orientation and
 * span count to leave out the last column or row and to skip the configured header and footer
 * positions. Instances come from builder(), whose Dp setters convert dp values, while sizes given
 * directly are raw pixels.
 */
package com.zenraria.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenraria.common.utils.DensityUtils;

public class ItemDriver extends RecyclerView.ItemDecoration {
    /**
     * Shifts only the left end of horizontal bars; vertical bars ignore it.
     */
    private int leftOffset;
    /**
     * Defaults are raw pixels, not dp: 10 px between columns and 20 px between rows until a
     * builder setter replaces them.
     */
    private final int  defaultWidth = 10;
    private final int  defaultHeight =20;
    /**
     * Adapter positions below headerCount, or within footerCount of the end, get no offsets or
     * dividers, and the grid edge tests count items without them.
     */
    private int  headerCount =0;
    private int footerCount = 0;
    private int dividerWidth = defaultWidth;
    private int dividerHeight = defaultHeight ;
    /**
     * Drawn with bounds set per gap, so one instance serves every divider; setDividerColor() or
     * setDivider() replaces it, whichever runs last.
     */
    private Drawable divider = new ColorDrawable(Color.GRAY);

    /**
     * 绘制横向
     */
    private void drawHorizontal(Canvas c, RecyclerView parent, int dividerWidth, int dividerHeight) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean hasStaggeredGridLayoutManager = false;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
                hasStaggeredGridLayoutManager = true;
            }

        }
        // The clip from clipToPadding is undone by the matching restore(), so it does not leak
        // into later drawing on the canvas.
        c.save();
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        // The parent must have an adapter; its count includes headers and footers.
        int itemCount = parent.getAdapter().getItemCount();
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isHeaderOrFooter(parent, child))
                continue;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int crossing;
            int left;
            int right;
            int top;
            if (!isBottomEdge(child, parent, position, spanCount, itemCount)) {
                // The bar reaches dividerWidth past the item's right side unless the item is in
                // the last column, so it also fills the crossing with the vertical divider. For
                // example, an item spanning 0–100 with width 10 gets a bar from 0 to 110, or from
                // leftOffset when one is set.
                crossing = 0;
                if (!this.isRightEdge(child, parent, position, spanCount, itemCount)) {
                    crossing = dividerWidth;
                }

                left = child.getLeft() - layoutParams.leftMargin + leftOffset;
                top = child.getBottom() + layoutParams.bottomMargin;
                right = child.getRight() + layoutParams.rightMargin + crossing;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // In a horizontal staggered grid, items outside span 0 also paint the gap above
            // themselves along their own width, since items in neighbouring spans need not line
            // up. The && keeps the staggered cast in isNotFirstSpan() from running under other
            // managers.
            if (hasStaggeredGridLayoutManager && isNotFirstSpan(child, spanCount)) {
                left = child.getLeft() - layoutParams.leftMargin + leftOffset;
                top = child.getTop() + layoutParams.topMargin - dividerHeight;
                right = child.getRight() + layoutParams.rightMargin + dividerWidth;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        c.restore();
    }

    /**
     * 绘制纵向
     */

    private void drawVertical(Canvas c, RecyclerView parent, int dividerWidth, int dividerHeight) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean hasStaggeredGridLayoutManager = false;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                hasStaggeredGridLayoutManager = true;
            }
        }
        c.save();
        if (parent.getClipToPadding()) {
            c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        }

        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isHeaderOrFooter(parent, child))
                continue;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int crossing;
            int bottom;
            // Right-edge items get no bar. Others get one dividerWidth wide beside their right
            // margin, extended by dividerHeight below unless they are in the last row, so the
            // crossing is filled.
            if (!isRightEdge(child, parent, position, spanCount, itemCount)) {

                crossing = 0;
                if (!this.isBottomEdge(child, parent, position, spanCount, itemCount)) {
                    crossing = dividerHeight;
                }
                left = child.getRight() + layoutParams.rightMargin;
                int top = child.getTop() - layoutParams.topMargin;
                bottom = child.getBottom() + layoutParams.bottomMargin + crossing;
                int right = left + dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // Vertical staggered counterpart: items outside span 0 paint the gap to their left
            // over their own height plus dividerHeight.
            if (hasStaggeredGridLayoutManager && isNotFirstSpan(child, spanCount)) {
                left = child.getLeft() + layoutParams.leftMargin - dividerWidth;
                int top = child.getTop() - layoutParams.topMargin;
                bottom = child.getBottom() + layoutParams.bottomMargin + dividerHeight;
                int right = left + dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        }
        c.restore();
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it extends it, and the same
     * order holds in both edge tests. Any other manager gives -1, and the edge tests then report
     * no edges.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    private boolean isBottomEdge(View child, RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Grid positions and counts drop headers and footers first, so rows are counted from
            // the first real item.
            position = position - getHeaderCount();
            childCount -= (getHeaderCount() + getFooterCount());
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Vertical grid: the last row starts at count - spanCount when rows are full, else
                // at count - count % spanCount. With 7 items and 3 spans only item 6 is at the
                // bottom; with 6 items, items 3–5 are. Counts assume each item takes one span.
                if (childCount % spanCount == 0) {
                    return position >= childCount - spanCount;
                }
                return position >= childCount - childCount % spanCount;
            } else {
                // Horizontal grid: spans run down each column, so the last span index is the
                // bottom, e.g. positions 2, 5 and 8 with 3 spans.
                return (position + 1) % spanCount == 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A horizontal list never gets a gap below. A vertical one leaves it off only the last
            // item before the footers, using the raw adapter position, e.g. position 8 of 10 items
            // with one footer.
            return ((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL || position == childCount - getFooterCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids have no last-row test, so every item keeps its bottom
                // gap; horizontal ones treat the last span as the bottom.
                return false;
            }
            return (params.getSpanIndex() + 1) % spanCount == 0;
        }
        return false;
    }

    private boolean isRightEdge(View child, RecyclerView parent, int position, int spanCount, int childCount) {
        int pos = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            position = pos - getHeaderCount();
            // pos is reused here for the item count without headers and footers.
            pos = childCount - (getHeaderCount() + getFooterCount());
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Vertical grid: every spanCount-th item closes a row, e.g. positions 2 and 5 with
                // 3 spans.
                return (position + 1) % spanCount == 0;
            }
            // Horizontal grid: the last column is found with the same full/partial split as the
            // vertical last row.
            if (pos % spanCount == 0) {
                return position >= pos - spanCount;
            }
            return position >= pos - pos % spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A vertical list never gets a gap on the right; a horizontal one leaves it off only
            // the last item before the footers.
            return ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL || position == childCount - getFooterCount() - 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (params.getSpanIndex() + 1) % spanCount == 0;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否是head view 或者foot View
     */
    private boolean isHeaderOrFooter(RecyclerView parent, View view) {
        // For example, 12 items with 1 header and 2 footers skips positions 0, 10 and 11.
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        if (position < getHeaderCount() || position >= childCount - getFooterCount()) {
            return true;
        }
        return false;
    }

    private boolean isNotFirstSpan(View view, int spanCount) {
        // Casts to staggered layout params, so callers test for a staggered manager first.
        return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only right and bottom offsets are set and left and top stay 0, so each gap belongs to
        // the item before it.
        super.getItemOffsets(outRect, view, parent, state);
        if (isHeaderOrFooter(parent, view))
            return;
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int width = dividerWidth;
        int height = dividerHeight;
        boolean bottomEdge = this.isBottomEdge(view, parent, pos, spanCount, childCount);
        if (bottomEdge) {
            height = 0;
        }
        boolean rightEdge = this.isRightEdge(view, parent, pos, spanCount, childCount);
        if (rightEdge) {
            width = 0;
        }
        // For example, a vertical 3-span grid with the defaults gives the third item of a middle
        // row (0,0,0,20) and the first (0,0,10,20).
        outRect.set(0, 0, width, height);
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, so items overlapping a gap cover the divider.
        drawHorizontal(c, parent, dividerWidth, dividerHeight);
        drawVertical(c, parent, dividerWidth, dividerHeight);
    }

    /**
     * Package-private: code elsewhere obtains instances through builder().
     */
    ItemDriver() {

    }

    public Drawable getDivider() {
        return divider;
    }

    private int getFooterCount() {
        return footerCount;
    }

    private int getHeaderCount() {
        return headerCount;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setDividerColor(int color) {
        divider = new ColorDrawable(color);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }


    public static ItemDriverBuilder builder() {
        return new ItemDriverBuilder();
    }

    public static class ItemDriverBuilder {
        /**
         * build() returns this same instance, so builder calls made after build() still change it.
         */
        private final ItemDriver item = new ItemDriver();

        ItemDriverBuilder() {
        }

        /**
         * 同时设置分割线宽度和高度
         *
         * @param size 分割线大小
         */
        public ItemDriverBuilder setDividerSize(int size) {
            // Takes raw pixels, unlike setWidthDp and setHeightDp; e.g. 2 gives 2 px gaps both
            // ways.
            item.setDividerWidth(size);
            item.setDividerHeight(size);
            return this;
        }


        public ItemDriver build() {
            return item;
        }

        /**
         * 颜色
         */
        public ItemDriverBuilder setColor(int color) {
            // Replaces the divider drawable, so a setDivider() made earlier is lost.
            item.setDividerColor(color);
            return this;
        }

        public ItemDriverBuilder setDivider(Drawable divider) {
            item.setDivider(divider);
            return this;
        }


        public ItemDriverBuilder setFooterCount(int footerCount) {
            item.setFooterCount(footerCount);
            return this;
        }


        public ItemDriverBuilder setHeaderCount(int HeaderCount) {
            item.setHeaderCount(HeaderCount);
            return this;
        }

        public ItemDriverBuilder setHeightDp(int height_dp) {
            // Converts dp to pixels with DensityUtils before storing.
            item.setDividerHeight(DensityUtils.dp2px(height_dp));
            return this;
        }

        /**
         * 横向分割线的左侧偏移量（dp）
         */
        public ItemDriverBuilder setLeftOffsetDp(int leftOffset_dp) {
            item.setLeftOffset(DensityUtils.dp2px(leftOffset_dp));
            return this;
        }


        public ItemDriverBuilder setWidthDp(int width_dp) {
            item.setDividerWidth(DensityUtils.dp2px(width_dp));
            return this;
        }

        /**
         * Same as setHeightDp; the value is in dp.
         */
        public ItemDriverBuilder setHeight(int height_dp) {
            return setHeightDp(height_dp);
        }

        /**
         * Same as setLeftOffsetDp; the value is in dp.
         */
        public ItemDriverBuilder setMargin(int leftOffset_dp) {
            return setLeftOffsetDp(leftOffset_dp);
        }


    }

}
