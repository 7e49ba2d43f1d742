/*
 * Settings screen that shows the cache folder size, clears that folder on tap, opens the service
 * agreement and privacy pages in PactActivity, and keeps a push switch in shared preferences.
 * initView must look up cacheSizeView before updateCacheSize runs. The label is recomputed after
 * each clear, so it shows what is left. The switch state is stored under "push_switch" and is read
 * back only when listeners are set up.
 */
package com.zenraria.user.set;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.FileUtils;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.comtool.utils.PactActivity;
import com.zenraria.user.R;

import res.ResUtils;

@Route(path = "/user/set")
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private TextView cacheSizeView;

    private void updateCacheSize() {
        long fSize = FileUtils.getFolderSize(StorageDirs.getCacheDirectory());
        // Bytes become megabytes by dividing by 1024 twice: 1572864 bytes gives 1.5, which the
        // "0.00" pattern formats as "1.50", so the label ends in "(1.50M)".
        double calculated = fSize * 1.0 / 1024.0 / 1024.0;
        String cacheSize = NumberFormatter.formatNumber(calculated, "0.00");
        String sizeLabel = ResUtils.getString(R.string.qingchuhuancun) + "(" + cacheSize + "M)";
        cacheSizeView.setText(sizeLabel);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        setTitle(ResUtils.getString(R.string.shezhi));
        showContent();
        cacheSizeView = findViewById(R.id.act_set_tv_clear);
        updateCacheSize();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but a view has only one id, so at most one branch runs
        // per click.
        int vid = v.getId();
        if (vid == R.id.act_set_tv_clear) {
            com.blankj.utilcode.util.FileUtils.delete(StorageDirs.getCacheDirectory());
            updateCacheSize();
        }
        if (vid == R.id.act_set_tv_agreement) {
            Intent intent = new Intent(SetActivity.this, PactActivity.class);
            // Both pages reuse PactActivity and differ only in the pactName and title extras.
            intent.putExtra("pactName", "serviceAgreement");
            intent.putExtra("title", "服务协议");
            startActivity(intent);
        }
        if (vid == R.id.act_set_tv_pact) {
            Intent intent = new Intent(SetActivity.this, PactActivity.class);
            intent.putExtra("pactName", "privacy");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setListeners() {
        cacheSizeView.setOnClickListener(this);
        bindClick(this, R.id.act_set_tv_agreement);
        bindClick(this, R.id.act_set_tv_pact);
        SwitchCompat switchCompat = findViewById(R.id.act_user_info_switch);
        // The stored value is applied before the listener is attached, so restoring it does not
        // write it back. getBoolean falls back to false when the key is absent.
        switchCompat.setChecked(SPUtils.getInstance().getBoolean("push_switch"));
        switchCompat.setOnCheckedChangeListener((compoundButton, isChecked) -> savePushSwitch(compoundButton, isChecked));
    }

    private static void savePushSwitch(CompoundButton compoundButton, boolean isChecked) {
        SPUtils.getInstance().put("push_switch", isChecked);
    }
}
