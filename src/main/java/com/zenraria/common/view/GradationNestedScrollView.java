/*
 * A ScrollView that forwards every scroll-offset change to one optional listener, passing itself
 * along with the new and previous x and y offsets.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradationNestedScrollView extends ScrollView {
    private  GradationScrollListener scrollListener = null;

    public GradationNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public GradationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(GradationNestedScrollView.GradationScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 通过接口回调来实现滚动事件的处理
     */
    public interface GradationScrollListener {
        /**
         * Offsets are in pixels; oldx and oldy are the values before this change.
         */
        void onScrolled(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Called after the superclass has handled the change, and only when a listener has been
        // set.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }
}
