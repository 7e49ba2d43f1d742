/*
 * Extends the shared goods grid (GoodGvFragment) with a header holding a theme grid fed by
 * FeaturedPressenter and a hot-goods grid fed by its own ItemListApi. onPrepare rewrites the
 * arguments before the base class reads them, and initViewComponents builds the header once the
 * base adapter exists. requestPage refreshes both header sources only on page 1, then runs the
 * base request. The fragment stays on the event bus until onDestroy, where the presenter and the
 * hot request are also released.
 */
package com.cyvera.store.ui.store.featured.view;

import android.os.Bundle;

import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.store.featured.presenter.FeaturedPressenter;
import com.cyvera.store.ui.store.good_detail.LikeGvAdapter;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.utils.api.ItemListApi;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.zenraria.store.databinding.HeaderFeatureBinding;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.UUID;

import contract.FeaturedContract;
import event.EventBusHelper;
import event.EventMessage;

/**
 * 精选: the theme grid and the hot goods ("hot_name", sorted by "hot_sort") above the goods grid
 * sorted by "recommend_sort".
 */
public class FeaturedFragment extends GoodGvFragment implements FeaturedContract.View {
    private FeaturedContract.Presenter featuredPresenter;
    private GvAdapter themeAdapter;
    private LikeGvAdapter hotAdapter;
    private ItemListApi hotApi;

    @Override
    protected void onPrepare() {
        Bundle arguments = getArguments();
        // Must run before super.onPrepare so the base grid's request uses recommend_sort as its
        // sort; getArguments() must be non-null here.
        arguments.putString("sort", arguments.getString("recommend_sort"));
        super.onPrepare();
        featuredPresenter = new FeaturedPressenter(this);
        // A random UUID tag keeps the hot-goods requests apart from other ItemListApi users, and
        // hot_sort orders them separately from the grid.
        hotApi = ItemListApi.createWithTag(UUID.randomUUID().toString()).withSort(arguments.getString("hot_sort"));
        EventBusHelper.register(this);
    }

    @Override
    protected void initViewComponents() {
        // super runs first so that recyclerView and adapter exist before the header is inflated
        // against recyclerView and added to adapter.
        super.initViewComponents();
        // attachToParent is false because the header goes in through adapter.addHeaderView, not
        // straight into the RecyclerView.
        HeaderFeatureBinding header = HeaderFeatureBinding.inflate(getLayoutInflater(), recyclerView, false);
        header.fragFeatureTvHot.setText(getArguments().getString("hot_name"));
        // Both header adapters start with null data and are filled later by showThemes and by the
        // hot-goods callback.
        header.fragFeatureRvGv.setAdapter(themeAdapter = new GvAdapter(null));
        header.fragFeatureRvHot.setAdapter(hotAdapter = new LikeGvAdapter(R.layout.item_goods_like, null));
        adapter.addHeaderView(header.getRoot());
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The listeners look the item up by position at click time, so they see whatever list was
        // last set.
        themeAdapter.setOnItemClickListener((a, view, position) -> StoreUtils.handleThemeJump(getActivity(), themeAdapter.getItem(position)));
        hotAdapter.setOnItemClickListener((a, view, position) -> {
            GoodsBean item = hotAdapter.getItem(position);
            StoreUtils.startGoodDetailPage(getActivity(), item, null, item.getItemid());
        });
    }

    /**
     * The first page also reloads the themes and the hot goods.
     */
    @Override
    protected void requestPage() {
        if (page == 1) {
            featuredPresenter.loadThemes();
            // Hot goods always request page 1 with the grid's pageSize; with pageSize 20, for
            // example, the top 20 are shown. An error leaves the previous hot list as it is.
            hotApi.withCurrPage(1).withPageSize(pageSize).load("", new ItemListApi.ItemListCallback() {
                @Override
                public void onSuccess(String source, List<GoodsBean> list, Object minIdOrExtra) {
                    hotAdapter.setList(list);
                }

                @Override
                public void onError(String source, int code, String msg) {
                }
            });
        }
        // The base request runs for every page, after the first-page header loads have been
        // started.
        super.requestPage();
    }

    @Override
    public void showThemes(List<ThemeBean> themes) {
        themeAdapter.setList(themes);
    }

    @Override
    public void showError(String msg) {
    }

    @Subscribe
    public void onTop(EventMessage message) {
        // Only messages typed FEATURED_TOP scroll this grid; other message types on the bus are
        // ignored.
        if ("FEATURED_TOP".equals(message.type)) {
            scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no event reaches the fragment while its presenter and request are
        // being torn down.
        EventBusHelper.unregister(this);
        featuredPresenter.onDestroy();
        hotApi.cancel();
        super.onDestroy();
    }
}
