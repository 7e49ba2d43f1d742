/*
 * Offers goods matching whatever text the user has copied, in a bottom sheet over the activity.
 * checkClipboard reads the clipboard 200 ms later, skips text already handled (the last text is
 * kept in preferences), and runs a first-page goods search on it. If the top hit's title equals or
 * is contained in the copied text, the popup opens. Otherwise the text goes to setKeyword, and a
 * non-empty GoodGen list from that path opens it. While the popup is open the activity window is
 * dimmed to half alpha, and dismissing restores it.
 */
package com.cyvera.store.ui.store.search_result.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.ui.store.search_result.presenter.SearchResultPresenter;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

import prefs.SpHelper;

import goods.contract.GoodsContract;

public class SearchResultPopup extends PopupWindow implements GoodsContract.GoodsView, View.OnClickListener {

    private RecyclerView recyclerView;
    private View topView;

    private GoodsContract.GoodsPresenter presenter;

    private int scrollOffset = 0;
    private GoodGvAdapter<Object> adapter;
    /**
     * The popup only ever requests the first page with sort 0 and has no load-more.
     */
    private final long tbPage = 1;
    private final long minId = 1;
    private final int sortType = 0;
    private String clipboardText;

    private View contentView;
    private final Activity activity;
    private final View anchorView;

    /**
     * The three steps must run in this order: setupWindow builds the presenter and adapter,
     * initContentView attaches that adapter to the list it inflates, and bindListeners needs that
     * list and its views.
     */
    public SearchResultPopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;

        setupWindow();
        initContentView();
        bindListeners();
    }

    private void onItemClick(BaseQuickAdapter b, View v, int index) {
        if (adapter.getItem(index) instanceof GoodsBean) {
            GoodsBean goodsBean = (GoodsBean) adapter.getItem(index);
            StoreUtils.startGoodDetailPage(activity, goodsBean, null, goodsBean.getItemid());
        }
        if (adapter.getItem(index) instanceof GoodGen) {
            GoodGen goodsBean = (GoodGen) adapter.getItem(index);
            StoreUtils.startGoodWebPage(activity, goodsBean);
        }
    }

    @Override
    public void showGoodGen(List<GoodGen> data) {
        // Only a non-empty result opens the popup; an empty one leaves it hidden.
        adapter.setList(data);
        if (!adapter.getData().isEmpty()) {
            EventUtils.postEvent("搜索弹窗");
            DensityUtils.setWindowAlpha(activity, 0.5f);
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showGoods(List<GoodsBean> data, long min_id, long tb_p) {
        adapter.setList(data);
        if (!adapter.getData().isEmpty()) {
            GoodsBean goodsBean = data.get(0);
            // A title match shows the goods results; for example, copied text "Share: Red Mug
            // 350ml" contains the title "Red Mug 350ml". Without a match the text is retried as a
            // link or code through setKeyword, whose outcome arrives in showGoodGen or the empty
            // showSortType.
            if (goodsBean.getItemtitle().equals(clipboardText) || clipboardText.contains(goodsBean.getItemtitle())) {
                EventUtils.postEvent("搜索弹窗");
                DensityUtils.setWindowAlpha(activity, 0.5f);
                showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            } else {
                presenter.setKeyword(clipboardText);
            }
        } else {
            // An empty goods result also falls back to setKeyword.
            presenter.setKeyword(clipboardText);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    protected void readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null) return;
        if (clipData.getItemCount() == 0) return;
        ClipData.Item itemAt = clipData.getItemAt(0);
        // When the first clip item has no text, clipboardText keeps the value from an earlier
        // read.
        if (!TextUtils.isEmpty(itemAt.getText())) {
            clipboardText = itemAt.getText().toString();
        }
        if (TextUtils.isEmpty(clipboardText)) return;
        String clipboardTextCache = SpHelper.getString("store_sp_a", "");
        if (clipboardText.equals(clipboardTextCache)) return;

        // The text is saved before the search, so a later check with the same clipboard content
        // returns early whatever this search finds.
        SpHelper.putString("store_sp_a", clipboardText);
        // 防止重复验证之后又读取
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.searchGoods(clipboardText, minId, tbPage, sortType);
    }

    /**
     * Errors, and text that is neither a link nor a code, leave the popup closed.
     */
    @Override
    public void showSortType(int sortTypeValue) {

    }

    protected void setupWindow() {
        // Height is 0.618 of the screen height, for example 1236 pixels on a 2000-pixel screen.
        setHeight((int) (DensityUtils.screenHeight * 0.618));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ColorUtils.getDrawable(R.drawable.shap_rect_top_10dp_white));

        this.presenter = new SearchResultPresenter(this);

        adapter = new GoodGvAdapter<Object>(null);
        adapter.setMode(1);
        adapter.setShowShop(true);
    }

    protected void bindListeners() {
        contentView.findViewById(R.id.tvTop).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                if (scrollOffset > DensityUtils.screenWidth * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(this::onItemClick);
        // Dismissing undoes the 0.5 alpha set when the popup opened.
        this.setOnDismissListener(this::restoreBackground);
    }

    protected void initContentView() {
        contentView = View.inflate(activity, R.layout.popup_search, null);
        topView = contentView.findViewById(R.id.tvTop);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        setAnimationStyle(R.style.pop_animation);
        // Outside touch plus focus let a tap outside the popup or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(contentView);
        getContentView().getRootView().setBackgroundColor(ColorUtils.getColor(R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void restoreBackground() {
        DensityUtils.setWindowAlpha(activity, 1f);
    }

    public void checkClipboard() {
        // The Handler is bound to the calling thread's Looper, so this must be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(this::readClipboard, 200);
    }
}
