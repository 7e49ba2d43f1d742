/*
 * Shows one product's detail screen. Product data from the intent goes to GoodDetailPresenter, and
 * the full details come back through showDetailInfo, which fills the banner, prices, shop and
 * title. The callbacks run in a chain: showDetailInfo requests related goods, showGoodsList
 * requests the collected check, and showCollectedState reads detailBean, which showDetailInfo has
 * already assigned. Buy, next and desc taps pass a login check and showBuyNotice, then a coupon
 * lookup by SharePresenter, and end in showCoupon opening the coupon link. Scrolling fades the
 * toolbar in, and after a random delay a deep scroll can award coins once.
 */
package com.cyvera.store.ui.store.good_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.banner.Banner;
import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.VideoActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.store.R;
import com.cyvera.common.dialog.MenuSheetDialog;
import com.cyvera.constants.AppUrls;
import com.cyvera.store.bean.CouponInfoBean;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.share.presenter.SharePresenter;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.utils.alibc.AliBcUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import app.AppContext;

import res.ColorUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventBusHelper;
import event.EventMessage;

import coupon.contract.CouponContract;

/**
 * 商品详情页
 */
public class GoodDetailActivity extends BaseActivity implements View.OnClickListener, GoodDetailContract.GoodDetailView,
        CouponContract.CouponView, GradationNestedScrollView.GradationScrollListener {
    /**
     * Handles detail, related goods, collection and share saving; onDestroy releases it and sets
     * it to null.
     */
    private GoodDetailContract.GoodDetailPresenter presenter;
    private GoodsBean goodsBean;
    private Handler handler;

    private ImageView videoIcon;
    private ImageView shareImage;
    private GradationNestedScrollView scrollView;
    private Banner<BannerBean> banner;
    private TextView discountText;
    private TextView discountPriceText;
    private TextView originalPriceText;
    private TextView coinsText;
    private ImageView shopStyleIcon;
    private TextView titleText;
    private ImageView collectionIcon;
    private TextView collectionText;
    private LinearLayout collectionLayout;
    private TextView saleText;
    private CircleImageView businessIcon;
    private TextView businessText;
    private LinearLayout nextLayout;
    private TextView couponText;
    private TextView buyText;
    private TextView shareText;

    private LikeGvAdapter likeAdapter;
    private List<BannerBean> bannerList;
    private CouponContract.CouponPresenter couponPresenter;

    /**
     * Scroll reward state: -1 until the delayed handler message arrives, 0 once the reward is
     * armed, 1 after coins have been earned for this instance.
     */
    private int scrollState = -1;
    /**
     * May arrive as an intent extra and is replaced in showDetailInfo; the click, share and coupon
     * paths read it and assume it is non-null.
     */
    private GoodDetailBean detailBean;
    /**
     * Static, so the count is shared by every instance of this activity in the process; the shown
     * code never resets it.
     */
    private static int clickCount;
    private String itemId;
    private CoinsApi coinsApi;
    /**
     * Pixel scroll distance over which the toolbar goes from transparent to opaque; eight times
     * this distance triggers the scroll reward.
     */
    private final int scrollThreshold = DensityUtils.dp2px(100);

    @Override
    protected void setupWindow() {
        // The status bar is made transparent and the toolbar is padded by its height, so the
        // content can run behind it while the toolbar stays clear of it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        DensityUtils.setStatusBarPadding(toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initView() {
        resetContentMargin();
        videoIcon = findViewById(R.id.act_good_detail_iv_video);
        shareImage = findViewById(R.id.share_image);
        scrollView = findViewById(R.id.act_good_detail_rv);
        discountText = findViewById(R.id.act_good_detail_tv_discount);
        discountPriceText = findViewById(R.id.act_good_detail_discount_price_tv);
        originalPriceText = findViewById(R.id.act_good_detail_tv_original_price);
        coinsText = findViewById(R.id.act_good_detail_tv_coins);
        shopStyleIcon = findViewById(R.id.act_good_detail_iv_shop_style);
        titleText = findViewById(R.id.act_good_detail_tv_title);
        collectionIcon = findViewById(R.id.act_good_detail_iv_collection);
        collectionText = findViewById(R.id.act_good_detail_tv_collection);
        collectionLayout = findViewById(R.id.act_good_detail_ll_collection);
        saleText = findViewById(R.id.act_good_detail_tv_sale);
        businessIcon = findViewById(R.id.act_good_detail_iv_business);
        businessText = findViewById(R.id.act_good_detail_tv_business);
        RecyclerView recyclerView = findViewById(R.id.act_good_detail_rv_like);
        nextLayout = findViewById(R.id.act_good_detail_ll_next);
        couponText = findViewById(R.id.act_good_detail_tv_coupon);
        buyText = findViewById(R.id.act_good_detail_tv_buy);
        shareText = findViewById(R.id.act_good_detail_tv_share);

        scrollView.setFocusable(false);
        likeAdapter = new LikeGvAdapter(R.layout.item_goods_like, null);
        recyclerView.setAdapter(likeAdapter);

        toolbar.setNavigationIcon(ColorUtils.getDrawable(R.drawable.icon_arrow_left));
        toolbar.setOverflowIcon(ColorUtils.getDrawable(R.drawable.icon_dot_grid_2x2));
        // The toolbar starts fully transparent over the banner; onScrolled raises the alpha later.
        // mutate() keeps the alpha change off other users of the same drawable.
        toolbar.getBackground().mutate().setAlpha(0);
        setTitle("");
        // With coins disabled the rebate line is hidden, although showCollectedState still sets
        // its text.
        if (!AppContext.isCoinsEnabled()) {
            coinsText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new GoodDetailPresenter(this);
        couponPresenter = new SharePresenter(this);
        banner = Banner.from(this).setHeightRatio(1.0);
        coinsApi = CoinsApi.getInstance();

        bannerList = new ArrayList<>();

        Intent intent = getIntent();
        // Any of these extras may be absent; the presenter receives all three and decides what to
        // fetch.
        goodsBean = (GoodsBean) intent.getSerializableExtra("goodsBean");
        detailBean = (GoodDetailBean) intent.getSerializableExtra("detailBean");
        itemId = intent.getStringExtra("itemid");

        // Random delay of 3 to 5 seconds, e.g. Math.random() 0.5 gives (3 + 1) * 1000 = 4000 ms;
        // the scroll reward is armed only after it.
        long duration = (long) ((3 + Math.random() * 2) * 1000);
        // The weak reference keeps the pending message from holding the activity; onDestroy also
        // removes the message.
        handler = new ActivityWeakHandler(new WeakReference<>(this));
        handler.sendEmptyMessageDelayed(0, duration);

        EventUtils.postEvent("商品详情");
        Map<String, String> map = new HashMap<>();
        map.put("itemid", itemId);
        // Title falls back from goodsBean to detailBean and stays empty when neither extra was
        // passed.
        String title = "";
        if (goodsBean != null) {
            title = goodsBean.getItemtitle();
        } else if (detailBean != null) {
            title = detailBean.getItemtitle();
        }
        map.put("title", title);
        MobclickAgent.onEvent(this, "good_detail", map);
    }

    @Override
    protected void loadData() {
        // The loading indicator stays up until showGoodsList, showLoadError or showToast dismisses
        // it.
        statusManager.show();
        presenter.showGoodsDetail(itemId, goodsBean, detailBean);
    }

    @Override
    protected void setListeners() {
        ClickUtils.applyPressedBgAlpha(nextLayout, 0.8f);
        ClickUtils.applyPressedBgAlpha(buyText, 0.8f);
        ClickUtils.applyPressedBgAlpha(shareText, 0.8f);
        collectionLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        // A related item opens another detail page, passing only its bean and item id.
        likeAdapter.setOnItemClickListener((adapter, view, position) -> onLikeItemClick(adapter, view, position));
        toolbar.setOnClickListener(this);
        bindClick(this, R.id.act_good_detail_tv_title);
        bindClick(this, R.id.act_good_detail_iv_video);
        bindClick(this, R.id.act_good_detail_tv_share);
        bindClick(this, R.id.act_good_detail_tv_buy);
        bindClick(this, R.id.act_good_detail_tv_coins);
        bindClick(this, R.id.act_good_detail_ll_desc);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetailInfo(GoodDetailBean info) {
        // The related-goods request starts first; its callback continues the chain to the
        // collected check.
        presenter.loadRelatedGoods(itemId);

        detailBean = info;
        List<String> imageList = info.getImages();
        bannerList.clear();
        for (int i = 0; i < imageList.size(); i++) {
            BannerBean bean = new BannerBean();
            // Images on that host get a size suffix, e.g. "x.jpg" becomes "x.jpg_600x600.jpg";
            // other URLs are used unchanged.
            if (imageList.get(i).contains("img.alicdn.com")) {
                bean.bannerImage = imageList.get(i) + "_600x600.jpg";
            } else {
                bean.bannerImage = imageList.get(i);
            }
            bannerList.add(bean);
        }
        banner.setData(bannerList);

        if (!imageList.isEmpty()) {
            // The first image also goes into shareImage, whose rendered view later becomes the
            // share thumbnail.
            ImageLoaderImpl.getInstance().loadDefault(shareImage, imageList.get(0));
        }
        saleText.setText(String.format("已售%s件", info.getItemsale()));
        discountPriceText.setText(StoreUtils.buildSizedText("￥" + NumberFormatter.formatOneDecimal(info.getItemendprice()), 16, 22));
        businessText.setText(info.getShopname());
        ImageLoaderImpl.getInstance().loadDefault(businessIcon, info.getShopicon());
        couponText.setText("立即领劵￥" + info.getCouponmoney());
        // A coupon amount equal to the string "0" hides the coupon bar.
        if ("0".equals(info.getCouponmoney())) {
            nextLayout.setVisibility(View.GONE);
        }
        // Shop type "B" selects the icon_tmall drawable and its price label; any other value,
        // including null, selects icon_taobao.
        if ("B".equals(info.getShoptype())) {
            shopStyleIcon.setBackgroundResource(R.drawable.icon_tmall);
            originalPriceText.setText(String.format("天猫价￥%s", NumberFormatter.formatOneDecimal(info.getItemprice())));
        } else {
            shopStyleIcon.setBackgroundResource(R.drawable.icon_taobao);
            originalPriceText.setText(String.format("淘宝价￥%s", NumberFormatter.formatOneDecimal(info.getItemprice())));
        }
        // The leading spaces indent the first line of the title.
        titleText.setText("      " + info.getItemtitle());
        // The video icon is only ever shown here, never hidden, so a refresh keeps it visible.
        if (detailBean.getVideoid() > 0) {
            videoIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // The list arriving is what ends loading and shows the content; the collected state is
        // requested next.
        presenter.checkCollected(itemId);
        statusManager.dismiss();
        showContent();
        likeAdapter.setList(list);
    }

    @Override
    public void showCollectedState(boolean isCollected, boolean isJingxuan, boolean showFriend) {
        if (!isCollected) {
            collectionIcon.setSelected(false);
            collectionText.setSelected(false);
            collectionText.setText("收藏");
        } else {
            collectionIcon.setSelected(true);
            collectionText.setSelected(true);
            collectionText.setText("已收藏");
        }

        // Worked example: tkrates 20 gives tkRate 10, endprice 50 gives fanli 5, and with
        // itemprice 100 faDiscount is 45 * 10 / 100.001, about 4.5, shown with the 折 suffix. The
        // added 0.001 keeps the divisor nonzero when itemprice is 0.
        double tkRate = detailBean.getTkrates() * 0.5;
        double fanli = detailBean.getItemendprice() * tkRate / 100;
        double faDiscount = (detailBean.getItemendprice() - fanli) * 10 / (detailBean.getItemprice() + 0.001);

        coinsText.setText(ColorUtils.getString(R.string.zhuanjingbi, fanli));
        coinsText.append("(" + NumberFormatter.formatNumber(tkRate / 100, "0.##%)"));
        discountText.setText(NumberFormatter.formatNumber(faDiscount, "0.0") + "折");
    }

    @Override
    public void showRecordSaved(int contentType, int type) {
        // Only contentType 1 (collection) changes the UI; a negative type means removed. The state
        // comes from the requested type, not from a stored result.
        if (contentType == 1) {
            if (type < 0) {
                collectionIcon.setSelected(false);
                collectionText.setSelected(false);
                collectionText.setText("收藏");
            } else {
                collectionIcon.setSelected(true);
                collectionText.setSelected(true);
                collectionText.setText("已收藏");
            }
        }
    }

    @Override
    public void showEmptyMessage(String error) {
    }

    @Override
    public void showLoadError(String error) {
        statusManager.dismiss();
        showNetworkError();
    }

    @Override
    public void showToast(String message) {
        // The message is ignored; every failure reported here shows the same network error page as
        // showLoadError.
        statusManager.dismiss();
        showNetworkError();
    }

    private void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean bean = likeAdapter.getItem(position);
        StoreUtils.startGoodDetailPage(this, bean, null, bean.getItemid());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.act_good_detail_iv_video) {
            Intent intent = new Intent(this, VideoActivity.class);
            // The video URL is built from videoid; the icon is clickable only after showDetailInfo
            // made it visible.
            intent.putExtra("url", "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + detailBean.getVideoid() + ".mp4");
            startActivity(intent);
        } else if (id == R.id.act_good_detail_tv_title) {
            // Tapping the title copies the full title to the clipboard.
            com.blankj.utilcode.util.ClipboardUtils.copyText(detailBean.getItemtitle());
        } else if (id == R.id.act_good_detail_tv_share) {
            // 分享
            showShareMenu();
        } else if (id == R.id.act_good_detail_ll_collection) {
            // Collecting needs a logged-in user; otherwise the login page opens and nothing is
            // saved.
            if (!CommonPrefs.hasUserId()) {
                StoreUtils.startLogin();
                return;
            }

            // Toggles on the icon's selected state: selected sends -1 to remove, unselected sends
            // 1 to add.
            if (collectionIcon.isSelected()) {
                presenter.saveRecord(1, -1, detailBean);
            } else {
                presenter.saveRecord(1, 1, detailBean);
            }
        } else if (id == R.id.act_good_detail_ll_next
                || id == R.id.act_good_detail_ll_desc
                || id == R.id.act_good_detail_tv_buy) {
            showBuyNotice();
        } else if (id == R.id.act_good_detail_tv_coins) {
            String explain = "";
            explain += "1、点击立即购买，到相应的购买页面 " + "\n" + "\n";
            explain += "2、下单并完成支付 " + "\n" + "\n";
            explain += "3、24小时内自动同步订单到【我的订单】，或者在【我的订单】中手动添加 " + "\n" + "\n";
            explain += "4、拼多多订单需手动添加、淘宝订单未使用app授权则需要手动添加 " + "\n" + "\n";
            explain += "5、确认收货后7天内，返利金额以金币形式到账，10000金币=1元";

            // Shows the rebate steps in a single-button dialog; the dialog is shown by create().
            new DialogBuilder(this)
                    .setTitle("返利步骤")
                    .setMessage(explain)
                    .setNeutralButton(new DialogButton("确定", (dialog, which) -> dialog.dismiss()))
                    .create();
        } else if (id == R.id.toolbar) {
            // 滚动到最顶部
            scrollView.scrollTo(0, 0);
            // A toolbar tap jumps to the top and resets the icons; onScrolled then fades the
            // background back out.
            toolbar.setNavigationIcon(ColorUtils.getDrawable(R.drawable.icon_arrow_left));
            toolbar.setOverflowIcon(ColorUtils.getDrawable(R.drawable.icon_dot_grid_2x2));
        }
    }

    private void showBuyNotice() {
        if (!CommonPrefs.hasUserId()) {
            StoreUtils.startLogin();
            return;
        }

        // The warning dialog appears only when the counter is exactly 10, which is the eleventh
        // call in the process. "继续" continues to receiveCoupon and "取消" stops there. Every other
        // call goes straight to receiveCoupon.
        if (clickCount == 10) {
            new DialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("本APP仅提供购物导购服务，仅限个人自购使用，严禁任何形式的代购行为。如发现用户为他人代下单，平台有权冻结账户并上报淘宝平台。")
                    .setPositiveButton(new DialogButton("取消", (dialog, which) -> dialog.dismiss()))
                    .setNeutralButton(new DialogButton("继续", (dialog, which) -> {
                        receiveCoupon();
                        dialog.dismiss();
                    }))
                    .create();
        } else {
            receiveCoupon();
        }

        // Incremented even when the dialog was shown and cancelled.
        clickCount++;
    }

    private void receiveCoupon() {
        // Coins are requested before the coupon lookup, whatever the lookup's outcome.
        coinsApi.earnCoins(3, itemId);
        EventUtils.postEvent("领券");
        Map<String, String> map = new HashMap<>();
        map.put("itemid", itemId);
        String title = "";
        if (goodsBean != null) {
            title = goodsBean.getItemtitle();
        } else if (detailBean != null) {
            title = detailBean.getItemtitle();
        }
        map.put("title", title);
        MobclickAgent.onEvent(this, "get_coupon", map);

        // The result returns through showCoupon, or through showEmptyView when there is no coupon.
        couponPresenter.selectCoupon(itemId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 200 the window background alpha is restored to 1; RESULT_OK then reruns
        // the buy flow, including its login check.
        if (requestCode == 200) {
            DensityUtils.setBackgroundAlpha(this, 1F);
            if (resultCode == RESULT_OK) {
                showBuyNotice();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Two overflow-only items; onOptionsItemSelected tells them apart by menu1 and menu2.
        menu.add(0, R.id.menu1, 0, ColorUtils.getString(R.string.shouye)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.menu2, 1, ColorUtils.getString(R.string.shuaxin)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu1) {
            // 回到首页
            EventMessage message = new EventMessage();
            // Posts a HOME message with value -1 on the event bus and consumes the selection.
            message.type = "HOME";
            message.value = -1;
            EventBusHelper.post(message);
            return true;
        } else if (i == R.id.menu2) {
            // Refresh hides the content and reruns loadData, so the whole callback chain repeats.
            hideContent();
            loadData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrolled(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Between 0 and the threshold the alpha ramps linearly, e.g. y at a quarter of the
        // threshold gives p 0.25 and alpha 63.
        if (y <= 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else if (y <= scrollThreshold) {
            float p = (float) y / scrollThreshold;
            int alpha = (int) (255 * p);
            toolbar.getBackground().mutate().setAlpha(alpha);
            // Both scroll directions set the same icons.
            if (oldy < y) {
                toolbar.setNavigationIcon(ColorUtils.getDrawable(R.drawable.icon_arrow_left));
                toolbar.setOverflowIcon(ColorUtils.getDrawable(R.drawable.icon_dot_grid_2x2));
            } else if (oldy > y) {
                toolbar.setNavigationIcon(ColorUtils.getDrawable(R.drawable.icon_arrow_left));
                toolbar.setOverflowIcon(ColorUtils.getDrawable(R.drawable.icon_dot_grid_2x2));
            }
        } else {
            // Past the threshold the toolbar stays fully opaque.
            toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
            toolbar.setOverflowIcon(ColorUtils.loadDrawable(R.drawable.icon_dot_grid_2x2));
            toolbar.getBackground().mutate().setAlpha(255);
        }

        // The reward fires only while scrollState is 0 and sets it to 1, so it pays once per
        // instance. Before the delayed message, scrollState is -1 and deep scrolls earn nothing.
        if (y > scrollThreshold * 8) {
            if (scrollState == 0) {
                scrollState = 1;
                coinsApi.earnCoins(8, itemId);
            }
        }
    }

    /**
     * Runs on the main looper, so the scrollState write happens on the same thread that reads it
     * in onScrolled.
     */
    static class ActivityWeakHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityWeakHandler(WeakReference<GoodDetailActivity> ref) {
            super(Looper.getMainLooper());
            activityRef = ref;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the message is ignored.
            if (activityRef.get() == null) return;
            activityRef.get().scrollState = 0;
        }
    }

    private void showShareMenu() {
        MenuSheetDialog dialog = new MenuSheetDialog(this);
        List<MenuSheetDialog.MenuItem2> items = new ArrayList<>();
        items.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_wechat, "转发给朋友"));
        items.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_wechat_favorite, "分享到朋友圈"));
        dialog.setMenuItems(items);
        // Items are matched by their title text, so these strings must match the ones added above.
        dialog.setOnItemSelectedListener(item -> {
            if ("转发给朋友".equals(item.getTitle())) {
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
            }
            if ("分享到朋友圈".equals(item.getTitle())) {
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            }
            return null;
        });
        dialog.show();

    }

    private void shareToWeChat(int scene) {
        // The detail is saved through the presenter before the share request is built.
        presenter.saveDetail(detailBean);

        WXWebpageObject webpage = new WXWebpageObject();
        // The share link carries the item id and the current auth token as query parameters.
        webpage.webpageUrl = AppUrls.getWebUrl() + "#/pages/good-detail?isShare=1&itemid=" + detailBean.getItemid() +
                "&code=" + CommonPrefs.getAuthToken();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = detailBean.getItemtitle();
        msg.description = "￥" + NumberFormatter.formatOneDecimal(detailBean.getItemendprice());
        // The thumbnail is whatever shareImage currently renders, scaled to 160 by 160; if the
        // first image has not loaded, that is the empty view.
        Bitmap bitmap = ImageUtils.view2Bitmap(shareImage);
        msg.setThumbImage(ImageUtils.compressByScale(bitmap, 160, 160));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        req.userOpenId = "";

        StoreUtils.getWxApi().sendReq(req);
    }

    @Override
    public void showCoupon(CouponInfoBean infoBean) {
        // An empty click URL ends the flow with a toast, and no purchase record is saved.
        if (TextUtils.isEmpty(infoBean.getCoupon_click_url())) {
            ToastUtils.showShort("网络异常，请稍后再试！");
            return;
        }

        // A contentType 0 record is saved before the coupon link opens; showRecordSaved ignores
        // this type.
        presenter.saveRecord(0, 1, detailBean);

        AliBcUtils util = new AliBcUtils();
        util.openUrl(null, null, null, infoBean.getCoupon_click_url());
    }

    @Override
    public void showEmptyView() {
        ToastUtils.showShort("网络异常，请稍后再试！");
    }

    @Override
    protected void retry() {
        // The base retry action reruns the buy flow here, not loadData.
        showBuyNotice();
    }

    @Override
    protected void showNetworkError() {
        showMessageView(R.drawable.logo, ColorUtils.getString(R.string.huoqubaobeishibai),
                ColorUtils.getString(R.string.yongtaobaodakai));
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled and the delayed message is removed before the base
        // teardown.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        super.onDestroy();
    }
}
