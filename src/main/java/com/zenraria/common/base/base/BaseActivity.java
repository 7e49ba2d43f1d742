/*
 * Gives every screen a shared shell. onCreate sets the root layout, places the subclass layout in
 * the content frame (invisible at first), sets up the toolbar and loading popup, then runs the
 * subclass hooks in a fixed order ending with loadData. The subclass layout and a lazily created
 * ErrorView share the content frame: showContent reveals the layout and detaches the error view,
 * while showStateView and showMessageView attach the error view and hide the layout. The lifecycle
 * overrides keep the resumed and destroyed flags and report pause and resume to the analytics
 * agent.
 */
package com.zenraria.common.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.LoadingPopup;
import com.zenraria.common.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * resumed is true only between onResume and onPause. destroyed turns true at the start of
     * onDestroy and is never reset here.
     */
    protected boolean resumed = false;
    protected boolean destroyed = false;

    /**
     * rootView comes from the root layout, not the subclass layout. The LoadingPopup is anchored
     * on it and dismissed in onDestroy.
     */
    protected FrameLayout rootView;
    protected LoadingPopup statusManager;

    /**
     * Kept INVISIBLE rather than GONE while hidden, so it still takes its space in the frame.
     */
    private View layoutView;
    /**
     * Created on the first showStateView or showMessageView call and reused after that. It is
     * attached to and detached from contentView rather than toggled.
     */
    private ErrorView emptyView;
    private FrameLayout contentView;

    protected Toolbar toolbar;//顶部导航条

    //设置底部布局
    private void setupLayout() {
        rootView = findViewById(R.id.rootView);
        // An override of getRootLayoutId must still contain a contentView id, or addView below
        // fails whenever getLayoutId() is positive.
        contentView = findViewById(R.id.contentView);
        int layoutId = getLayoutId();
        // A layout id of 0 or less inflates nothing and leaves layoutView null.
        if (getLayoutId() > 0) {
            // Inflated with no parent, so the root element's own layout params are dropped and the
            // MATCH_PARENT params below apply.
            layoutView = LayoutInflater.from(this).inflate(layoutId, null);
            layoutView.setVisibility(View.INVISIBLE);
            contentView.addView(layoutView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        statusManager = new LoadingPopup(rootView);
        // The toolbar is optional. Without that id in the root layout, toolbar stays null, no
        // action bar is set, and setBackArrow does nothing.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }
    protected int getRootLayoutId() {
        return R.layout.act_root;
    }
    //设置点击事件
    protected void bindClick(View.OnClickListener listener, int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
    //设置返回键
    protected void setBackArrow() {
        if (toolbar == null) {
            return;
        }
        //左上角返回箭头图片
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. The root layout must be set before setupLayout looks up its views, and
        // setupLayout must run before any hook that uses toolbar, contentView or statusManager.
        // initData runs before initView so a subclass can create objects there, as GenWebActivity
        // does with its WebView, that initView then places.
        setContentView(getRootLayoutId());
        setupLayout();//设置底部布局
        setBackArrow();//设置返回键
        initData();//初始化数据
        initView();//初始化布局
        // setupWindow runs after initView and before setListeners; the default does nothing.
        setupWindow();
        setListeners();//设置其他参数（如视频-缓冲监听）
        onViewReady();//初始化完成
        loadData();//加载其他数据
    }


    @Override
    public void onDestroy() {
        destroyed = true;
        // statusManager is built in setupLayout, so the popup is closed here before the window
        // goes away.
        statusManager.dismissNow();
        super.onDestroy();
    }

    //返回
    protected void navigateBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {//返回键被点击
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        resumed = false;
        // Analytics pause is reported before super.onPause, and resume after super.onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    //设置距离顶部距离
    protected void setContentTopMargin(int topMargin) {
        // The cast holds only if contentView sits in a FrameLayout in the root layout. The value
        // is written into the existing params object.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.topMargin = topMargin;
    }

    //重置距离顶部距离
    protected void resetContentMargin() {
        setContentTopMargin(0);
    }

    //显示底部布局
    protected void showContent() {
        // Only acts on INVISIBLE, so a layout a subclass set to GONE stays GONE.
        if (layoutView != null && layoutView.getVisibility() == View.INVISIBLE) {
            layoutView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null && emptyView.getParent() != null) {
            contentView.removeView(emptyView);
        }
    }
    //关闭底部布局
    protected void hideContent() {
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            layoutView.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null && emptyView.getParent() != null) {
            contentView.removeView(emptyView);
        }
    }

    /**
     * Both error-view action buttons route here. The default only hides the layout and removes the
     * error view.
     */
    protected void retry() {
        hideContent();
    }

    //网络错误
    protected void showNetworkError() {
        // Connected gives TYPE_EMPTY, disconnected gives TYPE_NO_NETWORK.
        if (DeviceUtils.isNetworkConnected()) {
            showStateView(ErrorView.TYPE_EMPTY);
        } else {
            showStateView(ErrorView.TYPE_NO_NETWORK);
        }
    }
    //显示状态 网络数据
    protected void showStateView(int state) {
        // The click listener is set only when the view is created here. If showMessageView created
        // it first, onMessageActionClick stays, and that also calls retry.
        if (emptyView == null) {
            emptyView = new ErrorView(this);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            emptyView.setOnActionClickListener(this::onEmptyActionClick);
        }
        emptyView.showByCode(state);
        // A null parent means the view is detached, so repeated calls update it in place without
        // adding it twice.
        if (emptyView.getParent() == null) {
            contentView.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            layoutView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 自定义提示
     *
     * @param state      状态
     * @param message    自定义描述
     * @param actionText 按钮文字
     */
    public void showMessageView(int state, String message, String actionText) {
        if (emptyView == null) {
            emptyView = new ErrorView(this);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            emptyView.setOnActionClickListener(this::onMessageActionClick);
        }
        // This is ErrorView's own showContent with custom text, not this class's showContent.
        emptyView.showContent(state, message, actionText);
        if (emptyView.getParent() == null) {
            contentView.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            layoutView.setVisibility(View.INVISIBLE);
        }
    }

    private void onEmptyActionClick(View view) {
        retry();
    }

    private void onMessageActionClick(View view) {
        retry();
    }

    //初始化数据
    protected void initData() {

    }
    //初始化完成
    protected void onViewReady() {

    }

    /**
     * Read twice during setupLayout, so it should return the same value each time. Zero or less
     * means no subclass layout.
     */
    protected abstract int getLayoutId();//确定布局

    protected abstract void initView();//初始化布局

    protected abstract void setListeners();//设置其他参数

    protected abstract void loadData();//加载其他数据

    protected void setupWindow() {
    }
}
