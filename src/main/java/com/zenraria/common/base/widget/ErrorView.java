/*
 * A layout-inflated error panel with an image, a description and an action label; showByCode maps
 * a state code to fixed texts and the logo image, and callers attach the action's click handler.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenraria.common.R;

import res.ColorUtils;

public class ErrorView extends FrameLayout {

    /**
     * State codes for showByCode; any other value is shown as a request error.
     */
    public final static int TYPE_REQUEST_ERROR = 0;
    public final static int TYPE_NO_NETWORK = 1;
    public final static int TYPE_EMPTY = 2;

    private TextView action;
    private TextView desc;
    private ImageView image;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Works only after construction, since initViews has already found the action view; a later
     * call replaces the earlier listener.
     */
    public void setOnActionClickListener(OnClickListener onClickListener) {
        action.setOnClickListener(onClickListener);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_error, this);

        image = findViewById(R.id.error_view_img);
        desc = findViewById(R.id.error_view_tv_desc);
        action = findViewById(R.id.error_view_tv_action);
    }

    public void showByCode(int code) {
        switch (code) {
            case TYPE_NO_NETWORK:
                showContent(R.drawable.logo,  ColorUtils.getString(R.string.request_bad_net),  ColorUtils.getString(R.string.chongshi));
                break;
            case TYPE_EMPTY:
                showContent(R.drawable.logo,  ColorUtils.getString(R.string.request_empty_data),  ColorUtils.getString(R.string.shuaxin));
                break;
            case TYPE_REQUEST_ERROR:
            default:
                // Unknown codes fall through here too, so the code is appended to the text, e.g.
                // showByCode(404) shows the request-error string followed by 404.
                showContent(R.drawable.logo,  ColorUtils.getString(R.string.request_error) + "，code：" + code,  ColorUtils.getString(R.string.chongshi));
                break;
        }
    }

    /**
     * Public so callers can show any image and texts; showByCode always passes the logo.
     */
    public void showContent(int imageRes, String desc, String action) {
        image.setImageDrawable(ColorUtils.getDrawable(imageRes));
        this.desc.setText(desc);
        this.action.setText(action);
    }
}
