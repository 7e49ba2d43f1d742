/*
 * Screen routed at /us/about whose lifecycle hooks BaseActivity drives. All content is set
 * synchronously in initView, which is why showContent is called there and loadData has nothing to
 * do. The only interaction is the update text, which starts a check.
 */
package com.zenraria.aboutus;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.AppInfoUtils;
import com.zenraria.comtool.utils.update.UpdateUtils;

import res.ResUtils;

/**
 * About-us screen: the app's name and version, and the manual update check.
 */
@Route(path = "/us/about")
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.guanyuwomen));
        TextView name = findViewById(R.id.act_about_us_tv_name);
        TextView version = findViewById(R.id.act_about_us_tv_version);
        name.setText(AppInfoUtils.getAppName());
        // R.string.banben takes the version name as its format argument.
        version.setText(ResUtils.getString(R.string.banben, AppInfoUtils.getVersionName()));
        showContent();
    }

    @Override
    protected void setListeners() {
        // Each tap creates a fresh UpdateUtils, so no state carries over between checks.
        bindClick(v -> new UpdateUtils().checkUpdate(this, true), R.id.act_about_us_tv_update);
    }

    @Override
    protected void loadData() {
    }
}
