/*
 * Admin home screen that shows the management sections as a grid and opens the one chosen.
 * menuItems supplies title and icon-name pairs to OpenAdapter. A tap looks up the title at that
 * position and switches on it, starting an activity or, for orders, an ARouter route. The options
 * menu offers leaving the simulated login only while CommonPrefs reports a cached user id, and
 * onResume rebuilds the menu so that check runs again.
 */
package com.zenraria.manage.open;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;
import com.zenraria.manage.SystemSetActivity;
import com.zenraria.manage.banner.BannerActivity;
import com.zenraria.manage.event.EventActivity;
import com.zenraria.manage.income.InComeActivity;
import com.zenraria.manage.user.UserManageActivity;
import com.zenraria.manage.vip.VipManageActivity;
import com.zenraria.manage.withdraw.WithdrawManageActivity;

import res.ColorUtils;

import java.util.Arrays;

@Route(path = "/manage/open")
public class OpenActivity extends BaseActivity {

    private OpenAdapter adapter;
    /**
     * Each entry is {title, drawable name}, and the array order sets the grid order. Each title
     * must exactly match a case in navigateTo, because dispatch goes by text, not by position.
     */
    private final String[][] menuItems = {
            {"用户管理", "icon_open_yhgl"},
            {"奶茶店", "icon_open_vip"},
            {"订单管理", "icon_open_ddgl"},
            {"提现管理", "icon_open_txgl"},
            {"收入管理", "icon_open_srgl"},
            {"活动管理", "icon_open_hdgl"},
            {"发送消息", "icon_open_fsxx"},
            {"事件统计", "icon_open_sjtj"},
            {"系统设置", "icon_open_xtsz"}
    };

    @Override
    protected void initView() {
        showContent();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new OpenAdapter(Arrays.asList(menuItems));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user screen may have cached an id ("模拟登录") before coming back here.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (CommonPrefs.isUserIdCached()) {
            MenuItem item = menu.add(Menu.NONE, R.id.menu1, 1, ColorUtils.getString(R.string.tuichuminidenglu));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // Writes -1L as the cached id, then closes this screen.
            CommonPrefs.setCachedUserId(-1L);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
        // The title is set here along with the listener, after initView has created the adapter.
        setTitle(ColorUtils.getString(R.string.guanliyuan));
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        navigateTo(position);
    }

    private void navigateTo(int position) {
        // The title string picks the target, not the position, so reordering menuItems needs no
        // change here. A title with no matching case does nothing.
        String title = adapter.getItem(position)[0];
        switch (title) {
            case "用户管理":
                startActivity(new Intent(this, UserManageActivity.class));
                break;
            case "奶茶店":
                startActivity(new Intent(this, VipManageActivity.class));
                break;
            case "订单管理":
                // Orders open through ARouter by path, with a title and the location "manager"
                // passed as string extras.
                ARouter.getInstance().build("/store/order")
                        .withString("title", ColorUtils.getString(R.string.dingdanguanli))
                        .withString("location", "manager")
                        .navigation();
                break;
            case "提现管理":
                startActivity(new Intent(this, WithdrawManageActivity.class));
                break;
            case "收入管理":
                startActivity(new Intent(this, InComeActivity.class));
                break;
            case "发送消息":
                startActivity(new Intent(this, SendMessageActivity.class));
                break;
            case "活动管理":
                startActivity(new Intent(this, BannerActivity.class));
                break;
            case "事件统计":
                startActivity(new Intent(this, EventActivity.class));
                break;
            case "系统设置":
                startActivity(new Intent(this, SystemSetActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }
}
