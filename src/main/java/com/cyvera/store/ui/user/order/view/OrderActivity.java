/*
 * Shows a tabbed screen of order lists. initTabItems defines four tabs, each tagged with a status
 * code. initFragments then builds one OrderFragment per tab, in the same order, and passes it that
 * code plus the intent's "location" extra. The location decides which toolbar actions appear and
 * where they lead. A search posts a "SEARCH_ORDER_KEY" event carrying the typed text, and the
 * subscribed OrderFragment instances reload with it. The title shows the query, or falls back to
 * the intent's "title" extra.
 */
package com.cyvera.store.ui.user.order.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.store.R;

import res.ResUtils;

import event.EventBusHelper;
import event.EventMessage;

@Route(path = "/store/order")
public class OrderActivity extends TabActivity {

    /**
     * Filled from the intent in initFragments. The menu methods compare it to "manager" and
     * "mine"; a null or any other value adds no items and leaves menu1 doing nothing.
     */
    String location;

    /**
     * Both dialog buttons only close the dialog. The typed text reaches searchOrders through the
     * input callback, not through these handlers.
     */
    private static void cancelDialog(Dialog dialog, int which) {
        dialog.dismiss();
    }

    private static void confirmDialog(Dialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * An empty query is still posted, so subscribed fragments reload with an empty keyword and the
     * title falls back to the intent's "title" extra.
     */
    private void searchOrders(String inputText) {
        EventMessage message = new EventMessage();
        message.key = "SEARCH_ORDER_KEY";
        message.value = inputText;
        EventBusHelper.post(message);
        if (!TextUtils.isEmpty(inputText)) {
            setTitle(inputText);
        } else {
            setTitle(getIntent().getStringExtra("title"));
        }
    }

    private void showSearchDialog() {
        // Input is capped at 200 characters.
        new DialogBuilder(this)
                .setPositiveButton(new DialogButton(ResUtils.getString(R.string.quxiao), (d, w) -> cancelDialog(d, w)))
                .setNeutralButton(new DialogButton(ResUtils.getString(R.string.queding), (d, w) -> confirmDialog(d, w)))
                .setInputConfig(new DialogBuilder.InputConfig()
                        .setMaxLength(200)
                        .setHint(ResUtils.getString(R.string.qingshurubaobeibiaoti))
                        .setCallback(inputText -> searchOrders(inputText)))
                .create();
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(getIntent().getStringExtra("title"));
    }


    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Both locations reuse R.id.menu1 with different labels, so onOptionsItemSelected must
        // branch on location again to pick the route. Under manager, the order argument (1 before
        // 2) places menu2 ahead of menu1.
        if ("manager".equals(location)) {
            menu.add(0, R.id.menu1, 2, ResUtils.getString(R.string.tongbu)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(0, R.id.menu2, 1, ResUtils.getString(R.string.sousuo)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if ("mine".equals(location)) {
            menu.add(0, R.id.menu1, 1, ResUtils.getString(R.string.zhaohuidingdan)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            if ("manager".equals(location)) {
                ARouter.getInstance().build("/manage/order").navigation();
            }
            if ("mine".equals(location)) {
                ARouter.getInstance().build("/manage/find/order").navigation();
            }
            return true;

        } else if (item.getItemId() == R.id.menu2) {
            showSearchDialog();
            return true;
        }
        // Any id other than menu1 and menu2 goes to the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initFragments() {
        // Read before any fragment is built, so every fragment's arguments carry the same value as
        // this field.
        location = getIntent().getStringExtra("location");
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment fragment = new OrderFragment();

            Bundle args = new Bundle();
            // The tag is the status code given in initTabItems. The cast unboxes it, so a tab
            // tagged with anything other than an Integer would throw here.
            args.putInt("status", (int) tabItems.get(i).getTag());
            args.putString("location", location);
            fragment.setArguments(args);

            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {

        // The tags 0, 3, 103 and 13 are the status codes each tab's fragment loads. Tab order here
        // is also fragment order in initFragments.
        tabItems.add(new TabItem(ResUtils.getString(R.string.quanbu), 0));
        tabItems.add(new TabItem(ResUtils.getString(R.string.yichengjiao), 3));
        tabItems.add(new TabItem(ResUtils.getString(R.string.yijiesuan), 103));
        tabItems.add(new TabItem(ResUtils.getString(R.string.yishixiao), 13));
    }


    @Override
    protected void setupWindow() {
        // The toolbar gets a top margin equal to the status bar height. Light mode gives dark
        // status bar icons over the main_gray background.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void setupTabLayout() {
        // Fixed mode spreads the four tabs across the width instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
