/*
 * Shows a non-cancelable dialog with two goods cards picked from a random page of a goods list,
 * and opens the coupon link of whichever card is tapped. The caller runs setTitleAndLoad, and
 * loadGoods posts the list request. Its callback binds two entries through bindGoodsView, which
 * also shows the dialog and stretches it to the display width. Tapping a card sends that item's id
 * to openCoupon, which fetches the coupon click URL and hands it to AliBcUtils. item1 and item2
 * carry the bound goods from the load callback to the click handler.
 */
package com.cyvera.task.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.view.CenteredImageSpan;
import com.cyvera.loading.LoadingDialog;
import com.cyvera.store.bean.CouponInfoBean;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.utils.alibc.AliBcUtils;
import com.cyvera.task.R;

import api.URL;
import util.ClickDebounce;
import config.AppConfig;
import res.ResourceCache;
import storeapi.StoreUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodDialog implements View.OnClickListener {

    private final Activity activity;
    private Dialog dialog;
    /**
     * Hold the goods currently bound to the two cards; they stay null until a load succeeds, and a
     * tap on a card is ignored while its field is null.
     */
    private GoodsBean item1, item2;

    /**
     * Only builds the dialog; nothing is shown until a load binds goods, so a first load that
     * fails or returns an empty list never makes the dialog appear.
     */
    public GoodDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Sends the item id, with the stored channel as relation_id, and reads coupon_info from the
     * response data; the loading overlay is hidden on every outcome, and a failed request, an
     * unsuccessful result or an empty click URL all show the same error toast.
     */
    private void openCoupon(String id){

        showLoading();

        HttpRequest.create(URL.sou_quan_coupon)
                .addParam("itemid", id)
                .addParam("relation_id", CommonPrefs.getChannel())
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        hideLoading();
                        if (result.isSuccess()) {
                            CouponInfoBean couponBean = JsonUtils.fromJsonObject(JsonUtils.getJsonObject(result.getData(), "coupon_info"), CouponInfoBean.class);
                            if (TextUtils.isEmpty(couponBean.getCoupon_click_url())) {
                                ToastUtils.showShort(R.string.request_ad_error);
                                return;
                            }
                            AliBcUtils alibcUtils = new AliBcUtils();
                            alibcUtils.openUrl(null, null, null, couponBean.getCoupon_click_url());
                        } else {
                            ToastUtils.showShort(R.string.request_ad_error);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        ToastUtils.showShort(R.string.request_ad_error);
                    }
                });

    }

    private void initView() {
        dialog = new Dialog(activity);
        // Back presses and outside touches do not close it, so the close icon is the only way to
        // dismiss it.
        dialog.setCancelable(false);
        View contentView = View.inflate(activity, R.layout.dialog_goods, null);

        ImageView ivClose = contentView.findViewById(R.id.dialog_goods_iv_close);
        TextView tvRefresh = contentView.findViewById(R.id.dialog_goods_tv_refresh);
        View item1 = contentView.findViewById(R.id.item1);
        View item2 = contentView.findViewById(R.id.item2);

        ivClose.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);

        dialog.setContentView(contentView);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void loadGoods() {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // A random page from 0 to 9 makes each refresh likely to show different goods.
        params.put("currPage", String.valueOf((int) (Math.random() * 10)));
        params.put("pageSize", "10");
        params.put("cid", "0");
        params.put("sort", "11");

        HttpRequest.create(StoreUrl.GOOD_TK_GOODS_LIST_REQUEST)
                .addParams(params)
                .setTag(this)
                .post(new HttpCallBack() {

                    @Override
                    public void onSuccess(HttpResult result) {
                        hideLoading();

                        // The goods array sits under "page" in the response data.
                        List<GoodsBean> data = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), GoodsBean[].class);
                        if (!data.isEmpty()) {

                            // The two cards show neighbouring entries, wrapping at the end: with
                            // 10 goods and r = 9, item1 is index 9 and item2 is index 0; with one
                            // item, both cards show it.
                            int r = (int) (Math.random() * data.size());
                            item1 = data.get(r);
                            bindGoodsView(item1, dialog.findViewById(R.id.item1));

                            item2 = data.get((r + 1) % data.size());
                            bindGoodsView(item2, dialog.findViewById(R.id.item2));

                        }

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void bindGoodsView(GoodsBean dataBean, View itemView) {
        // Wraps the included card view so the holder's id-based setters can fill it without an
        // adapter.
        BaseViewHolder helper = new BaseViewHolder(itemView);
        helper.setText(R.id.tv_final_prince, StoreUtils.buildSizedText("￥" + NumberFormatter.formatOneDecimal(dataBean.getItemendprice()), 14, 20));
        helper.setText(R.id.tv_coupon, ResourceCache.getString(R.string.yuanquan) + dataBean.getCouponmoney());
        ImageView imageView = helper.getView(R.id.img);
        TextView textView = helper.getView(R.id.tv_sales_desc);
        helper.setText(R.id.tv_sales, dataBean.getItemsale2());
        textView.setText(ResourceCache.getString(R.string.jinliangxiaoshi));
        helper.setVisible(R.id.tv_shop, true);
        helper.setVisible(R.id.tran, true);
        helper.setText(R.id.tv_shop, dataBean.getShopname());
        StoreUtils.loadImage(imageView, dataBean.getItempic(), "_360x360.jpg");
        TextView tvOp = helper.getView(R.id.tv_original_prince);
        tvOp.setText(String.format("￥%s", NumberFormatter.formatOneDecimal(dataBean.getItemprice())));
        tvOp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The two leading spaces reserve room: the first character is replaced by the shop-type
        // icon span over [0, 1).
        SpannableStringBuilder span = new SpannableStringBuilder("  " + dataBean.getItemshorttitle());
        Drawable itemTag = "B".equals(dataBean.getShoptype()) ? ResourceCache.getDrawable(R.drawable.icon_tmall) : ResourceCache.getDrawable(R.drawable.icon_taobao);
        // An ImageSpan drawable needs bounds to take up space, so they are set to its intrinsic
        // size.
        itemTag.setBounds(0, 0, itemTag.getIntrinsicWidth(), itemTag.getIntrinsicHeight());
        span.setSpan(new CenteredImageSpan(itemTag), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_name, span);

        // Half of the commission is shown and subtracted from the price: with end price 80, rate
        // 20 and original price 100, commission is 16, c is 8 and discount is 72 * 10 / 100.001,
        // about 7.2, shown as "7.2折"; the 0.001 keeps a zero original price from dividing by zero.
        double commission = dataBean.getTkrates() / 100.0 * dataBean.getItemendprice();
        double c = commission * 0.5;

        // Discount in tenths, based on the final price minus the shown commission share
        double discount = (dataBean.getItemendprice() - c) * 10 / (dataBean.getItemprice() + 0.001);
        helper.setText(R.id.tv_tkmoney, ResourceCache.getString(R.string.zhuanjingbi, c));

        helper.setText(R.id.item_tv_discount, NumberFormatter.formatNumber(discount, "0.0") + "折");
        ImageView ivVideo = helper.getView(R.id.ivVideo);
        // The video badge appears only for goods with a positive video id.
        if (dataBean.getVideoid() > 0) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        if (!AppConfig.isCommissionVisible())
            helper.getView(R.id.tv_tkmoney).setVisibility(View.GONE);

        // Each load binds twice, so the guard shows the dialog only on the first bind.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The width is set after show, taking the full display width in pixels.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager m = dialog.getWindow().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = dm.widthPixels;
            dialog.getWindow().setAttributes(p);
        }
    }

    /**
     * Restores a fixed title before reloading, replacing any title given to setTitleAndLoad.
     */
    private void refresh() {
        ((TextView) dialog.findViewById(R.id.dialog_goods_tv_title)).setText("淘宝精选");
        loadGoods();
    }

    public void setTitleAndLoad(String title) {
        ((TextView) dialog.findViewById(R.id.dialog_goods_tv_title)).setText(title);
        loadGoods();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped so one tap cannot start several requests or dismissals.
        if (ClickDebounce.isFastClick()) return;

        if (v.getId() == R.id.dialog_goods_iv_close) {
            dialog.dismiss();
        } else if (v.getId() == R.id.dialog_goods_tv_refresh) {
            refresh();
        } else if (v.getId() == R.id.item1) {
            if (item1 != null) {
                openCoupon(item1.getItemid());
            }
        } if (v.getId() == R.id.item2) {
            if (item2 != null) {
                openCoupon(item2.getItemid());
            }
        }
    }

    private void hideLoading() {
        LoadingDialog.dismiss();
    }

    private void showLoading() {
        LoadingDialog.show("", false, activity);
    }

}
