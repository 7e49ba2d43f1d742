/*
 * Lists the user's saved goods in one column, in one of two modes chosen by the "type" extra. The
 * mode sets the title, the long-press menu entry, and the type sent to CollectionPresenter.
 * loadData requests the list, and showCollections fills the adapter and switches between content
 * and the error screen, which also changes the status bar color. A long press stores the item's
 * index and opens a one-entry dialog. Choosing the entry asks the presenter to remove that item's
 * id, and onItemRemoved then removes the same index from the adapter.
 */
package com.cyvera.store.ui.user.collection.view;

import android.app.Dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collection.CollectionContract;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.store.R;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.utils.StoreUtils;

import collectionpresenter.CollectionPresenter;

import res.ResUtils;

import java.util.List;

/**
 * 收藏列表
 */
@Route(path = "/store/collection")
public class CollectionActivity extends BaseActivity implements CollectionContract.CollectionView {

    private Dialog dialog;
    private CollectionContract.CollectionPresenterInterface presenter;
    /**
     * Type 1 gives the "取消收藏" menu entry. Type 2 gives "删除记录". The value is also sent with every
     * load and remove call.
     */
    private int type = 1;
    private GoodGvAdapter<GoodGen> adapter;
    /**
     * This holds the index of the last long-pressed item. The dialog's click handler and
     * onItemRemoved both read it later.
     */
    private int position;


    @Override
    protected void initData() {
        super.initData();
        presenter = new CollectionPresenter(this);
        // The adapter is created here with no data because initView configures it, so initData
        // must run before initView.
        adapter = new GoodGvAdapter<>(null);
        // When the intent has no "type" extra, the screen runs in mode 1.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        adapter.setMode(1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        // The gray background here matches the status bar color used when the list has items.
        recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.main_gray));
        if(type==1){
        setTitle(ResUtils.getString(R.string.wodeshoucang));
        }else {
            setTitle(ResUtils.getString(R.string.wodezhuji));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void showCollections(List<GoodGen> collections) {
        adapter.setList(collections);
        // An empty list counts as an error: the error screen is shown with a white status bar. A
        // non-empty list gets the gray bar.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        } else {
            showContent();
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.main_gray));
        }
        // The toolbar is moved down by the status bar height, and the bar is set to light mode, on
        // every call.
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onItemRemoved() {
        adapter.removeAt(position);
        // Removing the last item switches to the same empty screen that showCollections uses.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    @Override
    protected void retry() {

    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {

        // Returning true consumes the long press, so the normal click does not also open the
        // product page.
        this.adapter.setOnItemLongClickListener((adapter, view, position) -> {
            showItemMenu(position);
            return true;
        });
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is used to get
            // the typed GoodGen item.
            GoodGen collection = this.adapter.getItem(position);
            StoreUtils.startGoodWebPage(CollectionActivity.this, collection);
        });
    }

    private void showItemMenu(int position) {
        this.position = position;
        String[] items = null;
        if (type == 1) {
            items = new String[] { "取消收藏" };
        }
        if (type == 2) {
            items = new String[] { "删除记录" };
        }
        // The dialog is built once and reused. Its entries come from the first call, which is
        // consistent because the type does not change after initData. The handler reads
        // this.position when clicked, so it acts on the latest long-pressed item.
        if (dialog == null) {
            dialog = new DialogBuilder(this).setItems(items, (parent, view, position1, id) -> {
                dialog.dismiss();
                // 操作的是长按选中的条目，而非菜单项的位置
                GoodGen collection = adapter.getItem(this.position);
                presenter.removeItem(type, collection.getId());
            }).create();
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void loadData() {
        // The load request carries the screen's type, so each mode fetches its own list.
        presenter.loadCollections(type);
    }
}
