/*
 * A dialog offering three share targets. Tapping one passes the stored files and text to the
 * matching ShareUtils method and closes the dialog. The caller sets the content and files through
 * the setters before the user taps, since onClick reads the fields at tap time.
 */
package com.zenraria.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenraria.common.R;
import com.zenraria.common.utils.ShareUtils;

import java.io.File;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private String shareContent;
    private List<File> files;

    public ShareDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from the constructor, so the layout and click wiring exist before any setter is called.
     */
    private void initView(){
        View view = View.inflate(getContext(), R.layout.popup_share, null);
        View ll_weixin = view.findViewById(R.id.popup_share_ll_weixin);
        View ll_favorite = view.findViewById(R.id.popup_share_ll_favorite);
        View ll_qq = view.findViewById(R.id.popup_share_ll_qq);
        ll_weixin.setOnClickListener(this);
        ll_favorite.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        setCancelable(true);
        setContentView(view);
        if (getWindow() != null){
            // Replaces the window's default background with transparent, so only what the inflated
            // layout draws is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Fields that were never set reach ShareUtils as null.
        if (v.getId() == R.id.popup_share_ll_weixin){
            ShareUtils.shareToWechat(getContext(), files, shareContent);
            dismiss();
        }else if (v.getId() == R.id.popup_share_ll_favorite){
            ShareUtils.shareToWechatTimeline(getContext(), files, shareContent);
            dismiss();
        }else if (v.getId() == R.id.popup_share_ll_qq){
            ShareUtils.shareToQq(getContext(), files, shareContent);
            dismiss();
        }
    }

    /**
     * 分享内容
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Keeps the list reference as passed, so later changes to that list are seen at tap time.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }
}
