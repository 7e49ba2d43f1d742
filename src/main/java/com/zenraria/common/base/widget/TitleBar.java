/*
 * A title bar inflated from a layout, with a left icon button, a centre title, a slot for one
 * custom view, two right icon buttons with badges and a right text action. The views are found
 * once in the constructor, and each setter reveals its part and sets its content or click
 * listener; parts never set keep whatever visibility the layout gives them. Icon tint and text
 * colour are applied across several views from one colour resource.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;

import res.ColorUtils;

public class TitleBar extends FrameLayout {

    private ImageButton leftButton;
    private TextView titleText;
    private RelativeLayout customContainer;
    private RelativeLayout right1Container;
    private ImageButton rightButton1;
    private TextView point1Text;

    private RelativeLayout right2Container;
    private ImageButton rightButton2;
    private TextView point2Text;

    private TextView rightText;
    private LinearLayout titleLayout;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initViews();
    }

    /**
     * Reveals the left button and replaces its image and listener; res is a drawable resource id.
     */
    public void setLeftButton(int res, OnClickListener listener) {
        leftButton.setVisibility(VISIBLE);
        leftButton.setImageDrawable(ColorUtils.getDrawable(res));
        leftButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        this.titleText.setVisibility(VISIBLE);
        this.titleText.setText(title);
    }

    public void setRightText(CharSequence content, OnClickListener listener) {
        this.rightText.setVisibility(VISIBLE);
        this.rightText.setText(content);
        this.rightText.setOnClickListener(listener);
    }

    /**
     * Reveals the whole container, which holds both the icon and its badge, rather than the button
     * alone.
     */
    private void setRightButton(RelativeLayout container, ImageButton button, int res, OnClickListener onClickListener) {
        container.setVisibility(VISIBLE);
        button.setImageDrawable(ColorUtils.getDrawable(res));
        button.setOnClickListener(onClickListener);
    }

    public void setRight1Button(int res, OnClickListener listener) {
        setRightButton(right1Container, rightButton1, res, listener);
    }

    /**
     * Same effect as setRight1Button.
     */
    public void setRight1IconAction(int res, OnClickListener listener) {
        setRightButton(right1Container, rightButton1, res, listener);
    }


    /**
     * Only the first view is kept: once the container has a child, later calls are ignored. The
     * view fills the container in both directions.
     */
    public void setCustomView(View view) {
        if (customContainer.getChildCount() == 0) {
            customContainer.addView(view, new RadioGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            ));
        }
    }


    /**
     * resId is a colour resource. A ColorStateList with one empty state set matches every state,
     * so the same tint applies pressed or not, to the left and both right buttons.
     */
    public void setIconColor(int resId) {
        int color = ColorUtils.getColor(resId);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{color});
        leftButton.setImageTintList(colorStateList);
        rightButton1.setImageTintList(colorStateList);
        rightButton2.setImageTintList(colorStateList);
    }

    /**
     * Colours the title and the right text only; the badges keep their own colour.
     */
    public void setTextColor(int resId) {
        int color = ColorUtils.getColor(resId);
        titleText.setTextColor(color);
        rightText.setTextColor(color);
    }

    // null hides the point, empty text shows it as a small dot
    private void setPointText(TextView textView, CharSequence text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(text)) {
                // The cast holds only while the badge's parent is a RelativeLayout. Empty text
                // sizes the badge to a 7 dp square dot and clears an earlier count.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.width = DensityUtils.dp2px(7);
                params.height = DensityUtils.dp2px(7);
                textView.setText(text);
            } else {
                // A count sizes the badge to its text again, after an earlier dot.
                textView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                textView.setVisibility(VISIBLE);
                textView.setText(text);
            }
        }
    }

    /**
     * Badge inside the first right container, which setRight1Button reveals; see setPointText for
     * null and empty text.
     */
    public void setTvPoint1(CharSequence text) {
        setPointText(point1Text, text);
    }

    /**
     * Badge for the second right button.
     */
    public void setTvPoint2(CharSequence text) {
        setPointText(point2Text, text);
    }

    /**
     * Background of the inner title layout, not of this FrameLayout.
     */
    public void setTitleBackground(Drawable drawable) {
        titleLayout.setBackground(drawable);
    }

    /**
     * Runs from the constructor before any setter; every field stays null until it does, and each
     * id must exist in view_title or the setters fail with a NullPointerException.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);

        leftButton = findViewById(R.id.title_view_ib_left);
        titleText = findViewById(R.id.title_view_tv_title);
        customContainer = findViewById(R.id.title_view_rl_custom);

        rightButton1 = findViewById(R.id.title_view_ib_right1);
        point1Text = findViewById(R.id.title_view_tv_point1);
        right1Container = findViewById(R.id.title_view_rl_right1);

        rightButton2 = findViewById(R.id.title_view_ib_right2);
        point2Text = findViewById(R.id.title_view_tv_point2);
        right2Container = findViewById(R.id.title_view_rl_right2);

        rightText = findViewById(R.id.title_view_tv_right);
        titleLayout = findViewById(R.id.title_view_ll);
    }

}
