/*
 * Hosts one fragment whose class name arrives in the "fragmentClass" extra, with boolean extras
 * read in initData steering the layout. initView either hides the toolbar or titles it from
 * "title", then creates the fragment reflectively and passes the activity's whole extras bundle as
 * the fragment's arguments, so every extra of the launching intent reaches the fragment.
 */
package com.cyvera.store.ui.other;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ResourceUtils;
import com.zenraria.store.R;

public class FragmentContainerActivity extends BaseActivity {
    private boolean isShowTitle;
    private String fragmentClass;
    private boolean isBack;

    @Override
    protected void initData() {
        super.initData();
        isBack = getIntent().getBooleanExtra("isBack", false);
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", false);
        fragmentClass = getIntent().getStringExtra("fragmentClass");

        // "fitSystem" defaults to false; when set, the root view fits the system windows.
        if (getIntent().getBooleanExtra("fitSystem", false)) {
            View parent = findViewById(R.id.rootView);
            parent.setFitsSystemWindows(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_frag;
    }

    @Override
    protected void setListeners() {
        // empty
    }

    @Override
    protected void initView() {

        if (!isShowTitle) {
            toolbar.setVisibility(View.GONE);
            resetContentMargin();
        } else {
            toolbar.setTitle(getIntent().getStringExtra("title"));
        }

        showContent();

        Fragment fragment = (Fragment) ResourceUtils.createInstance(fragmentClass);
        // When the class cannot be created, only a warning is logged and the container stays
        // empty.
        if (fragment != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.act_frag_root, fragment).commit();
        } else {
            com.blankj.utilcode.util.LogUtils.w(fragmentClass + "is no exits");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the "title" extra on every resume, including when the toolbar was hidden in
        // initView.
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadData() {
        // empty
    }
}
