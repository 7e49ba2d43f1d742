/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge with resistance,
 * and springs it back on release. dispatchTouchEvent() sees each gesture before normal scrolling
 * handles it. DOWN records which edges are reached. MOVE re-lays the child offset from the rest
 * position captured in onLayout(). UP or CANCEL restores that position. Without a child from
 * inflation it behaves as a plain ScrollView.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {
    private View contentView;
    private float startY;
    /**
     * Share of finger travel applied to the content: a 100 px pull moves it (int)(100*0.32)=32 px.
     */
    private static final float DRAG_FACTOR = 0.32f;
    private static final int ANIM_DURATION_MS = 150;
    private final Rect originalRect = new Rect();
    private boolean atTop = false;
    private boolean atBottom = false;
    private boolean isPulling = false;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAtTop() {
        // Also true when the viewport plus scroll reaches past the content, so content shorter
        // than the view counts as at both edges and can be pulled either way.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancelled gesture (a parent took it over) slides back as a release does.
                if (isPulling) {
                    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);

                    anim.setDuration(ANIM_DURATION_MS);

                    contentView.startAnimation(anim);

                    // The layout snaps back at once. The animation takes the dragged top as its
                    // start delta, so it draws the content sliding from there back to rest when
                    // the rest top is 0.
                    contentView.layout(
                            originalRect.left,
                            originalRect.top,
                            originalRect.right,
                            originalRect.bottom
                    );

                    atTop = false;
                    atBottom = false;
                    isPulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Until an edge is reached, startY follows the finger, so the pull is measured
                // from where the edge was first hit rather than from the DOWN point.
                if (!atTop && !atBottom) {
                    startY = ev.getY();
                }
                if (!atTop) {
                    atTop = isAtTop();
                }
                if (!atBottom) {
                    atBottom = isAtBottom();
                }

                if (atTop || atBottom) {
                    int pullHeight = (int) (ev.getY() - startY);
                    if (((atTop && pullHeight > 0) || (atBottom && pullHeight < 0)) || (atBottom && atTop)) {
                        int deltaHeight = (int) (pullHeight * DRAG_FACTOR);
                        contentView.layout(
                                originalRect.left,
                                originalRect.top + deltaHeight,
                                originalRect.right,
                                originalRect.bottom + deltaHeight
                        );
                        isPulling = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                startY = ev.getY();
                break;
        }
        // Always forwarded, so normal scrolling and child touch handling run alongside the pull.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked, and only when children come from inflation; a view
            // built in code keeps contentView null.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(),
                contentView.getTop(),
                contentView.getRight(),
                contentView.getBottom()
        );
    }

}
