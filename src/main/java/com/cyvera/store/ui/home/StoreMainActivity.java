/*
 * Hosts the store's three bottom tabs on top of NavActivity and builds each tab's fragment through
 * ARouter from the routes array, in the same order as the nav items. Reselecting the first or
 * second tab posts an EventBus action that its page can react to. A HOME event starts this
 * activity with a position extra, and onNewIntent applies that position when the intent reaches an
 * existing instance.
 */
package com.cyvera.store.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.common.base.navactivity.NavActivity;
import com.zenraria.common.base.navactivity.NavItem;
import com.zenraria.store.R;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/store/main/activity")
public class StoreMainActivity extends NavActivity {

    //fragment路由
    private final String[] routes = {"/store/main", "/store/ranking", "/store/mine"};

    @Override
    public void onTabReselected(int position) {
        super.onTabReselected(position);
        if (position == 0) {
            EventMessage eventMessage = new EventMessage();
            eventMessage.action = "FEATURED_TOP";
            EventBusHelper.post(eventMessage);
        }

        if (position == 1) {
            EventMessage eventMessage = new EventMessage();
            eventMessage.action = "RANK_TOP";
            EventBusHelper.post(eventMessage);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setVisibility(View.GONE);
        resetContentMargin();
        showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering before super.onDestroy limit onHome
        // to the activity's lifetime; without unregister, the bus would keep a reference to a
        // destroyed activity.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onHome(EventMessage message) {
        // Every EventMessage reaches this subscriber, so anything but HOME is ignored. For HOME,
        // data must be an Integer, because the cast unboxes it and a null or another type throws.
        if (!"HOME".equals(message.action)) {
            return;
        }
        Intent intent = new Intent(this, StoreMainActivity.class);
        intent.putExtra("position", (int) message.data);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A value of -1 marks an intent without a position and leaves the current tab alone. The
        // extra is removed once read, so later reads of this Intent object see no position.
        int mPosition = intent.getIntExtra("position", -1);
        if (mPosition < 0) {
            return;
        }
        intent.removeExtra("position");
        // A selection from code only selects the new tab, so the page on show is hidden here.
        if (mPosition != currentPosition) {
            onTabUnselected(currentPosition);
        }
        // The true argument asks the bar to notify its listener, which is what brings the chosen
        // tab's page into view.
        bottomNavigationBar.selectTab(mPosition, true);
    }

    @Override
    protected void initFragments() {
        // Each fragment is given isBack set to true. Fragments must be added in the same order as
        // navItems, because both lists are indexed by tab position.
        for (String route : routes) {
            Bundle bundle = new Bundle();
            Fragment fragment = (Fragment) ARouter.getInstance().build(route).navigation();
            bundle.putBoolean("isBack", true);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initNavItems() {
        // Labels and icons follow the routes order: featured, ranking, mine.
        navItems.add(new NavItem("精选", R.drawable.icon_featured_select, R.drawable.icon_featured_unselect));
        navItems.add(new NavItem("榜单", R.drawable.icon_ranking_select, R.drawable.icon_ranking_unselect));
        navItems.add(new NavItem("我的", R.drawable.icon_mine_select, R.drawable.icon_mine_unselect));
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_main;
    }
}
