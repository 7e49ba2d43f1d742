/*
 * Invite screen. It loads a product's share data, then shows the share images in a looping pager
 * of FriendFragment pages. The product id comes from the "product_id" query of the launching URI,
 * or from the "product" config value when that is missing or empty. showFriend passes the
 * comma-separated images, code and link to setupPages, which pads the list for looping. Each page
 * selection schedules adjustLoopPosition to jump from a padding page to the real page it mirrors.
 * Sharing saves a snapshot of the pager to a fixed PNG before a menu offers WeChat, timeline, QQ
 * or a routed link task.
 */
package com.zenraria.coins.friends.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.coins.R;
import com.zenraria.coins.friends.model.FriendBean;
import com.zenraria.coins.friends.presenter.FriendsPresenter;
import com.zenraria.coins.friends_detail.view.FriendsDetailActivity;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.base.BaseVpAdapter;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.ShareUtils;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.view.ZoomOutPagerTransformer;
import com.cyvera.common.dialog.MenuSheetDialog;

import res.ColorUtils;

import app.task.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import product.contract.ProductContract;

@Route(path = "/coins/friends")
public class FriendsActivity extends BaseActivity implements ProductContract.ProductView, View.OnClickListener, ViewPager.OnPageChangeListener {
    private ProductContract.ProductPresenter presenter;
    private String productId;
    private ViewPager viewPager;
    /**
     * After setupPages this holds the padded list, so its size is the real image count plus 2 when
     * there is more than one image; adjustLoopPosition compares positions against this size.
     */
    private List<String> images;
    /**
     * Every share writes to this same path, so each snapshot replaces the previous one.
     */
    private final String shareImagePath = StorageDirs.getPicturesDirectory() + File.separator + "share_image.png";
    /**
     * The last selected pager position, which the delayed adjustLoopPosition reads.
     */
    private int currentPosition = 0;
    /**
     * Stays null until the first successful load, and is passed as text to every share call.
     */
    private String shareCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_friends;
    }

    @Override
    protected void initData() {
        super.initData();
        Uri uri = getIntent().getData();
        if (uri != null) {
            productId = uri.getQueryParameter("product_id");
        }
        // A missing or empty query value falls back to the configured int, as a string.
        if (TextUtils.isEmpty(productId))
            productId = String.valueOf(ColorUtils.getConfigInt("product"));
        presenter = new FriendsPresenter(this);
        images = new ArrayList<>();
    }

    @Override
    public void showFriend(FriendBean bean) {
        statusManager.dismiss();
        showContent();

        // Splitting "a,b,c" gives three images, while an empty string gives a single empty entry
        // and therefore one page.
        setupPages(Arrays.asList(bean.getShare_images().split(",")), bean.getCode(), bean.getShare_url());
    }

    @Override
    public void showError(String message) {
        statusManager.dismiss();
        // The message is dropped; the screen shows a request-error state, from which retry loads
        // again with the same productId.
        showStateView(ErrorView.TYPE_REQUEST_ERROR);
    }

    @Override
    protected void loadData() {
        statusManager.showLoading();
        presenter.loadProduct(productId);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.yaoqinghaoyou));

        viewPager = findViewById(R.id.act_friends_vp);
        // Keeps up to three pages on each side alive, so swiping across the padded ends does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ZoomOutPagerTransformer());
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        presenter.loadProduct(productId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_friends_tv_share) {
            Bitmap bitmap = DensityUtils.viewToBitmap(viewPager);
            // The file is written before the dialog opens, so every share option finds the current
            // snapshot at shareImagePath.
            FileUtils.saveBitmap(shareImagePath, bitmap);
            showShareDialog();
        }
        if (v.getId() == R.id.act_friends_tv_detail) {
            startActivity(new Intent(this, FriendsDetailActivity.class));
        }
        if (v.getId() == R.id.act_friends_tv_download) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.zenraria.red");
            intent.setData(uri);

            startActivity(intent);
        }
    }

    private void showShareDialog() {
        // All share options attach this same one-file list.
        List<File> files = new ArrayList<>();
        files.add(new File(shareImagePath));

        MenuSheetDialog dialog = new MenuSheetDialog(this);

        List<MenuSheetDialog.MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_wechat, "转发给朋友"));
        menuItems.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_wechat_favorite, "分享到朋友圈"));
        menuItems.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_qq, "QQ"));
        menuItems.add(new MenuSheetDialog.MenuItem2(R.drawable.icon_miniprogram, "分享链接"));

        dialog.setMenuItems(menuItems);
        dialog.setOnItemClickListener((item) -> {
            // Items are dispatched by comparing titles with the strings added above, so renaming a
            // menu entry means changing both places.
            if ("转发给朋友".equals(item.getTitle())) {
                ShareUtils.shareToWechat(this, files, shareCode);
            }
            if ("分享到朋友圈".equals(item.getTitle())) {
                ShareUtils.shareToWechatTimeline(this, files, shareCode);
            }
            if ("QQ".equals(item.getTitle())) {
                ShareUtils.shareToQq(this, files, shareCode);
            }
            if ("分享链接".equals(item.getTitle())) {
                // The route may give back null, in which case the link option does nothing.
                Task task = (Task) ARouter.getInstance().build("/store/share_mini_program").navigation();
                if (task != null) {
                    task.compute(this, "https://www.app-site.example");
                }
            }
            return null;
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, R.id.menu1, 0, "")
                .setIcon(R.drawable.icon_questionmark_circle)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // Opens the routed help detail page with id "3".
            ARouter.getInstance().build("/us/help/detail").withString("id", "3").navigation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_friends_tv_share);
        bindClick(this, R.id.act_friends_tv_detail);
        bindClick(this, R.id.act_friends_tv_download);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Setting the presenter to null after destroying it drops the screen's last reference to
        // it.
        presenter = null;
    }

    private void setupPages(List<String> images, String shareCode, String shareUrl) {
        // Clearing first lets a retry or a repeated load replace the pages instead of adding to
        // them.
        this.images.clear();
        this.images.addAll(images);

        this.shareCode = shareCode;

        // Pad both ends with the opposite edge image so the pager can loop
        if (this.images.size() > 1) {
            // With [A,B,C], appending gives [A,B,C,A], and then size-2 points at C, so inserting
            // it at 0 gives [C,A,B,C,A]. The append has to come first for that index to be
            // correct.
            this.images.add(this.images.get(0));
            this.images.add(0, this.images.get(this.images.size() - 2));
        }

        List<Fragment> fragments = new ArrayList<>();
        // Every page gets its own image but the same code and share link.
        for (int i = 0; i < this.images.size(); i++) {
            Fragment fragment = new FriendFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", this.images.get(i));
            bundle.putString("code", shareCode);
            bundle.putString("share_url", shareUrl);
            fragments.add(fragment);
            fragment.setArguments(bundle);
        }

        // A fresh adapter replaces any pages from an earlier load.
        BaseVpAdapter adapter = new BaseVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        if (this.images.size() > 1) {
            // Starts on the first real image rather than the leading padding copy; a single image
            // has no padding and stays at 0.
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The 200 ms delay lets the page change finish before the jump, which has no animation.
        viewPager.postDelayed(this::adjustLoopPosition, 200);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Jump from a padding page to the real page it mirrors
    private void adjustLoopPosition() {
        // With [C,A,B,C,A], size 5: position 0 (padding C) jumps to 3 (real C), and position 4
        // (padding A) jumps to 1 (real A).
        if (currentPosition == 0) {
            viewPager.setCurrentItem(images.size() - 2, false);
        }
        if (currentPosition == images.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
