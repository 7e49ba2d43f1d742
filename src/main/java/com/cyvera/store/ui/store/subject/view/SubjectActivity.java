/*
 * Shows one subject: a banner, a copyable description and a two-column grid of its goods. initView
 * reads the id, name, image and content extras from the intent. It fills the grid from the disk
 * cache first, so content can appear before the network answers. loadData and retry show the
 * loader and ask SubjectPressenter for fresh goods. showGoods replaces the list and rewrites the
 * cache, and showError only shows the error screen when nothing is on display. Tapping a product
 * opens its detail page, and a long press on the description copies it.
 */
package com.cyvera.store.ui.store.subject.view;

import subject.SubjectContract;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.ui.store.subject.presenter.SubjectPressenter;
import com.cyvera.store.utils.StoreUtils;

import res.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题模块
 */
public class SubjectActivity extends BaseActivity implements SubjectContract.SubjectView {

    RecyclerView goodsList;
    ImageView bannerView;
    TextView contentText;
    private SubjectContract.SubjectPresenterInterface presenter;
    /**
     * This is -1 when the intent has no "id" extra, and that -1 is still used in the request and
     * the cache key.
     */
    private int subjectId;
    private GoodGvAdapter adapter;
    private List<GoodsBean> goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_subject;
    }


    @Override
    protected void initView() {
        presenter = new SubjectPressenter(this);
        bannerView = findViewById(R.id.act_subject_iv_banner);
        contentText = findViewById(R.id.act_subject_tv_content);
        goodsList = findViewById(R.id.act_subject_gv);
        goods = new ArrayList<>();
        // The list is prefilled from this subject's "store_f" cache so goods can show before the
        // request returns. The key ends in the subject id, so each subject keeps its own list.
        goods.addAll(DiskCache.getInstance().get("store_f" + getIntent().getIntExtra("id", -1), GoodsBean[].class));
        adapter = new GoodGvAdapter(goods);
        adapter.setMode(2);
        // The grid has two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setAdapter(adapter);
        goodsList.setNestedScrollingEnabled(false);
        goodsList.setFocusable(false);
        // The same "id" extra already built the cache key above; from here on, the field is used
        // for requests and cache writes.
        subjectId = getIntent().getIntExtra("id", -1);
        String content = getIntent().getStringExtra("content");
        String cover = getIntent().getStringExtra("image");
        setTitle(getIntent().getStringExtra("name"));
        contentText.setText(content);
        ImageLoaderImpl.getInstance().loadDefault(bannerView, cover);
        // When the cache supplied items, the content is shown at once instead of waiting for the
        // request.
        if (!adapter.getData().isEmpty()) {
            showContent();
        }
    }

    @Override
    public void showGoods(List<GoodsBean> data) {
        // The loader is dismissed and the content shown before the list changes.
        statusManager.dismiss();
        showContent();
        // goods was passed to the adapter's constructor, so it is refilled in place and the
        // adapter is notified.
        goods.clear();
        goods.addAll(data);
        adapter.notifyDataSetChanged();
        // Fresh results replace this subject's "store_f" cache that initView reads.
        DiskCache.getInstance().put("store_f" + subjectId, data);
    }

    @Override
    protected void loadData() {
        // loadData and retry both show the loader and request the same subject id.
        statusManager.showLoading();
        presenter.loadGoods(subjectId);
    }

    @Override
    protected void retry() {
        super.retry();
        statusManager.showLoading();
        presenter.loadGoods(subjectId);
    }

    @Override
    public void showError(String msg) {
        statusManager.dismiss();
        // When the list is empty, as on a first load with no cache, a failed refresh shows the
        // network error screen. Otherwise the goods already on screen stay.
        if (adapter.getData().isEmpty()) {
            showNetworkError();
        }
    }

    @Override
    public void onDestroy() {
        // The null check and reset mean that the presenter's requests are cancelled once, even if
        // onDestroy runs again.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener's adapter parameter has a general type, so it is cast to reach getItem.
            GoodsBean item = ((GoodGvAdapter<GoodsBean>) adapter).getItem(position);
            StoreUtils.startGoodDetailPage(SubjectActivity.this, item, null, item.getItemid());
        });
        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the description's current text and shows a toast. Returning
                // true marks the long press as handled.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(contentText.getText().toString());
                ToastUtils2.showToast(ResUtils.getString(R.string.fuzhichenggong));
                return true;
            }
        });

    }

}
