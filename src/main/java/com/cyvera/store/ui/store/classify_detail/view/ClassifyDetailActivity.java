/*
 * Reached through the "/store/classify/detail" route, it hosts one goods fragment chosen from the
 * intent extras. Without a keyword it uses GoodGvOrderFragment with isSpan true; with a keyword it
 * uses ClassifyDetailFragment and passes the keyword on. A cid of 0 or more is added to the
 * fragment's arguments as a string, and loadData is empty.
 */
package com.cyvera.store.ui.store.classify_detail.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;
import com.cyvera.store.ui.store.good_gv.view.GoodGvOrderFragment;

@Route(path = "/store/classify/detail")
public class ClassifyDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        showContent();
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String keyword = getIntent().getStringExtra("keyword");
        // An absent cid reads as -1, which the check below leaves out of the arguments.
        int cid = getIntent().getIntExtra("cid", -1);
        setTitle(title);

        Fragment fragment;
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(keyword)) {
            fragment = new GoodGvOrderFragment();
            bundle.putBoolean("isSpan", true);
        } else {
            bundle.putString("keyword", keyword);
            fragment = new ClassifyDetailFragment();
        }

        if (cid >= 0) {
            // The cid is stored as a string, for example 12 becomes "12", because
            // ClassifyDetailFragment reads it with getString and Integer.parseInt.
            bundle.putString("cid", cid + "");
        }

        fragment.setArguments(bundle);
        // replace puts the single fragment into the frame declared by the layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_classify_detail_fl, fragment).commit();
    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void setupWindow() {
        super.setupWindow();
        com.blankj.utilcode.util.BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        com.blankj.utilcode.util.BarUtils.setNavBarLightMode(this, true);
    }
}
