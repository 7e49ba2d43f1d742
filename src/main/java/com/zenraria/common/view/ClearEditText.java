/*
 * An EditText that shows a clear icon at its right end whenever it holds text, and empties itself
 * when a touch is released over that end. init() adds a text watcher that toggles the icon after
 * every edit. onTouchEvent() clears the text, which fires the watcher and hides the icon again.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.blankj.utilcode.util.SizeUtils;
import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;
import res.ColorUtils;

public class ClearEditText extends EditText {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //取得图片
        clearIcon = ColorUtils.getDrawable(R.drawable.icon_xmark);
        //设置图片的大小
        clearIcon.setBounds(0, 0, SizeUtils.dp2px(24.0F), SizeUtils.dp2px(24.0F));
        //添加文本改变的监听器
        addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                setIcon(length() > 0);
            }

        });
        setIcon(false);
    }

    /**
     * Rewrites only the right-hand compound drawable and passes back the current left, top and
     * bottom ones, so other drawables set on the view are kept.
     */
    private void setIcon(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearIcon : null, getCompoundDrawables()[3]);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                getLocalVisibleRect(rect);
                // The hit zone is the right-most 45 dp of the visible rect at full height; a
                // release anywhere in it clears the text.
                rect.left = rect.right - (DensityUtils.dp2px(45));//accurate position of clear button
                // If user is touching clear button
                if (rect.contains(x, y)) {
                    setText("");
                }

            }
        }

        // The event always goes on to EditText, so cursor placement and focus still happen for the
        // same touch.
        return super.onTouchEvent(event);
    }
}
