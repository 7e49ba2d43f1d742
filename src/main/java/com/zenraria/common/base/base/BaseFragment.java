/*
 * Fragment counterpart of the activity shell. onCreateView builds the root view once, inflates the
 * subclass layout into its content frame, hides it, and runs the subclass hooks. When the view is
 * recreated, the same rootView is detached from its old parent and returned again, so the hooks
 * and loadData run only on the first creation for this instance. The layout and a lazily made
 * ErrorView share the content frame, with the layout switched between VISIBLE and GONE.
 */
package com.zenraria.common.base.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.LoadingPopup;
import com.zenraria.common.utils.DeviceUtils;

public abstract class BaseFragment extends Fragment {
    protected boolean resumed = false;//是否可见
    protected boolean destroyed = false;//是否销毁
    /**
     * decrementPending lowers it by one per call. This class never raises it or compares it to
     * zero.
     */
    protected int pendingCount = 0;//待加载数量

    protected View rootView;

    protected LoadingPopup statusManager;

    private View layoutView;
    private ErrorView emptyView;
    private FrameLayout contentView;

    /**
     * 减少待等待加载数量
     */
    protected void decrementPending() {
        pendingCount--;
    }

    @SuppressLint("InflateParams")
    private void initRootView() {
        // A repeated onCreateView reuses rootView. It must first leave the parent it was attached
        // to, because a view can have only one parent and the returned view is attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent == null) {
                return;
            }
            parent.removeView(rootView);
            return;
        }
        // Inflated with no parent, so the frag_root root element's layout params are dropped.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_root, null);
        // Setup order: content frame and popup, onPrepare, initViewComponents, setListeners,
        // onReady, loadData.
        initContentViews();
        onPrepare();
        initViewComponents();
        setListeners();
        onReady();
        loadData();
    }
    //加载子类布局
    private void initContentViews() {
        // findView searches rootView, which is why the inflate comes before initContentViews.
        contentView = findView(R.id.contentView);
        int layoutId = getLayoutId();
        if (getLayoutId() > 0) {
            layoutView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
            contentView.addView(layoutView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        // Unlike the activity, the popup is anchored on the content frame rather than the root.
        statusManager = new LoadingPopup(contentView);
        // The fragment starts blank: the layout goes GONE until a subclass calls showContent or
        // showStateView.
        hideContent();
    }

    /**
     * Has an effect only once emptyView exists, that is after a first showStateView. Calls before
     * that change nothing.
     */
    protected  void  setEmptyViewColor(@ColorInt int color)
    {
        if(emptyView!=null){
            emptyView.setBackgroundColor(color);
        }
    }

    /**
     * Sets the same ErrorView background as setEmptyViewColor and likewise does nothing before the
     * first showStateView.
     */
    protected  void  setErrorViewColor(@ColorInt int color)
    {
        if(emptyView!=null){
            emptyView.setBackgroundColor(color);
        }
    }

    protected void showContent() {
        // Only acts on GONE, matching hideContent and initContentViews, which use GONE here
        // instead of INVISIBLE.
        if (layoutView != null && layoutView.getVisibility() == View.GONE) {
            layoutView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null && emptyView.getParent() != null) {
            contentView.removeView(emptyView);
        }
    }

    protected void hideContent() {
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            layoutView.setVisibility(View.GONE);
        }
        if (emptyView != null && emptyView.getParent() != null) {
            contentView.removeView(emptyView);
        }
    }

    protected void showNetworkError() {
        if (DeviceUtils.isNetworkConnected()) {
            showStateView(ErrorView.TYPE_EMPTY);
        } else {
            showStateView(ErrorView.TYPE_NO_NETWORK);
        }
    }

    protected void showStateView(int state) {
        // Returns early when no activity is attached, since the ErrorView needs it as its context.
        // The screen is then left unchanged.
        if (getActivity() == null) {
            return;
        }
        if (emptyView == null) {
            emptyView = new ErrorView(getActivity());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            emptyView.setOnActionClickListener(this::onEmptyActionClick);
        }
        emptyView.showByCode(state);
        if (emptyView.getParent() == null) {
            contentView.addView(emptyView, new ViewGroup.LayoutParams(//ViewGroup.LayoutParams是容器里边每一个元素都必须有的属性
                    ViewGroup.LayoutParams.MATCH_PARENT,//表示控件宽度和容器的填充方式一致，是MATCH_PARAENT的值
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        // Hidden with GONE, so a later showContent can bring the layout back.
        if (layoutView != null && layoutView.getVisibility() == View.VISIBLE) {
            layoutView.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initRootView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    protected void bindClick(View.OnClickListener listener, int id) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }


    protected void onPrepare() {
    }

    protected void onReady() {
    }
    /**
     * The error view's action button calls this. The default only hides the layout and removes the
     * error view.
     */
    protected void onRetry() {
        hideContent();
    }

    private void onEmptyActionClick(View view) {
        onRetry();
    }


    protected abstract void setListeners();//配置view

    protected abstract int getLayoutId();//子类布局


    protected abstract void initViewComponents();//初始化布局
    protected abstract void loadData();//加载数据

    /**
     * Searches only rootView, so it must not be called before initRootView inflates it. The
     * returned type follows the caller's target, and a mismatch fails with ClassCastException at
     * the call site.
     */
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }


}
