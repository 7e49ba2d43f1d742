/*
 * One page of the invite pager. It shows a background image, a QR code of the share link and the
 * share code, all taken from the fragment's arguments. Tapping the code row copies the shown code
 * to the clipboard. onPrepare reads the arguments into fields, and initViewComponents then uses
 * those fields. That order matters: if the views were built first, the image, the QR content and
 * the code would all still be null.
 */
package com.zenraria.coins.friends.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.google.zxing.encode.QrCodeUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.zenraria.coins.R;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.ToastUtils2;

import res.ColorUtils;

public class FriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled from the argument keys "image", "code" and "share_url", which
     * FriendsActivity.setupPages sets.
     */
    private String imageUrl, shareCode, shareUrl;
    private TextView codeView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_friends_ll_code) {
            // Copies the text shown in the view, which is the shareCode set below, so both stay
            // the same.
            ClipboardUtils.copyText(codeView.getText());
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friends;
    }

    @Override
    protected void initViewComponents() {
        ImageView bgView = findView(R.id.frag_friends_iv_bac);
        ImageView imageView = findView(R.id.frag_friends_iv_ercode);
        codeView = findView(R.id.frag_friends_tv_code);

        ImageLoaderImpl.getInstance().loadDefault(bgView, imageUrl);

        // The QR side is 90dp converted to pixels for the screen density, for example 270 pixels
        // at density 3.
        Bitmap bitmap = QrCodeUtils.createQRCode(shareUrl, DensityUtils.dp2px(90), DensityUtils.dp2px(90), null);
        imageView.setImageBitmap(bitmap);

        codeView.setText(shareCode);
        showContent();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // A fragment created without arguments leaves all three fields null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image");
            shareCode = getArguments().getString("code");
            shareUrl = getArguments().getString("share_url");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.frag_friends_ll_code);
    }
}
