/*
 * A tabbed screen with two tabs tagged 1 and 2, each holding a FriendsDetailFragment whose "type"
 * argument is that tag. The activity loads no list itself. It shows header totals that its
 * fragments post on the event bus as "FRIENDS_HEADER" messages. It registers with the bus in
 * initData and unregisters in onDestroy. initFragments reads tabItems, so it relies on
 * initTabItems having filled the list first.
 */
package com.zenraria.coins.friends_detail.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.coins.R;
import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;

import res.ColorUtils;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/coins/friends/detail")
public class FriendsDetailActivity extends TabActivity {

    private TextView countView;
    private TextView coinsView;


    @Override
    protected void setupTabLayout() {
        // Fixed mode lays out both tabs at once rather than in a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_friends_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The lists live in the fragments, so the activity switches straight to its content state.
        showContent();
        setTitle(ColorUtils.getString(R.string.yaoqingjilu));
        countView = findViewById(R.id.act_friends_detail_tv_count);
        coinsView = findViewById(R.id.act_friends_detail_tv_coins);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration here is balanced by the unregister in onDestroy, which runs before the base
        // teardown.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void onReciveHeaderData(EventMessage msg) {
        // Every EventMessage on the bus reaches this subscriber, so messages with other tags are
        // skipped.
        if (!"FRIENDS_HEADER".equals(msg.tag)) {
            return;
        }
        // The payload is the int[]{count, coins} built in FriendsDetailFragment.showPage. Each tab
        // posts one on its first page, so the header shows whichever arrived last.
        int[] data = (int[]) msg.data;
        // The empty-string concatenation turns the number into text. setText with a bare int would
        // be taken as a string resource id.
        countView.setText(data[0] + "");
        coinsView.setText(data[1] + "");
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment fragment = new FriendsDetailFragment();
            fragment.setArguments(new Bundle());
            // The tag is cast to Integer, so tabs must carry Integer tags; here it is 1 for the
            // first tab and 2 for the second.
            fragment.getArguments().putInt("type", (Integer) tabItems.get(i).getTag());
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem(ColorUtils.getString(R.string.zhijiehaoyou), 1));
        tabItems.add(new TabItem(ColorUtils.getString(R.string.jianjiehoayou), 2));
    }
}
