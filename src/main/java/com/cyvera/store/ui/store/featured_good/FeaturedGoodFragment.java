/*
 * Shows a row of category recommendations above the inherited goods grid for the category id
 * passed in the fragment arguments. onPrepare reads that id. initViewComponents finds the app bar
 * and the category list, and setListeners then wires both, so it relies on those views already
 * being found. loadData first fills the row from the disk cache. requestPage posts the id to the
 * recommendation endpoint and hands over to the inherited page request whether that call succeeds
 * or fails; on success it also caches and shows the parsed list. Tapping a category opens its
 * detail route.
 */
package com.cyvera.store.ui.store.featured_good;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.zenraria.common.diskcache.DiskCache;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyRecommendBean;
import com.cyvera.store.ui.store.good_gv.view.GoodGvOrderFragment;

import java.util.List;

public class FeaturedGoodFragment extends GoodGvOrderFragment{

    private GvClassifyAdapter classifyAdapter;
    private AppBarLayout appBarLayout;
    private String cid;

    /**
     * Uses the item's name3 as both the screen title and the search keyword, and passes the item's
     * own cid, not the fragment's, to the detail route.
     */
    private void openClassifyDetail(BaseQuickAdapter adapter, View view, int position){
        ClassifyRecommendBean item = classifyAdapter.getItem(position);
        ARouter.getInstance()
                .build("/store/classify/detail")
                .withString("title",item.getName3())
                .withString("keyword",item.getName3())
                .withInt("cid",item.getCid()).navigation();
    }


    @Override
    protected void requestPage() {
        HttpRequest.create(ApiConfig.CLASSIFY_RECOMMEND)
                .addParam("cid",cid)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // The inherited request starts before parsing, and onFailure calls it too,
                        // so it runs whether the category call succeeds or fails.
                        FeaturedGoodFragment.super.requestPage();
                        List<ClassifyRecommendBean> beans = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), ClassifyRecommendBean[].class);
                        // This is the same key that loadData reads; with no cid in the arguments,
                        // Java string concatenation makes the key "store_jnull".
                        DiskCache.getInstance().put("store_j" + cid,beans);
                        classifyAdapter.setList(beans);
                    }

                    @Override
                    public void onFailure(int code) {
                        FeaturedGoodFragment.super.requestPage();
                    }
                });
    }


    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Expands without animation so the category row above the list is shown again at once.
        appBarLayout.setExpanded(true,false);
    }

    @Override
    protected void loadData() {
        List<ClassifyRecommendBean> cache = DiskCache.getInstance().get("store_j" + cid, ClassifyRecommendBean[].class);
       classifyAdapter.setList(cache);
        super.loadData();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        Bundle bundle = getArguments();
        cid = bundle!=null?bundle.getString("cid"):null;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The cast picks the OnOffsetChangedListener overload for the lambda.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onOffsetChanged(appBarLayout,offset));
        classifyAdapter.setOnItemClickListener(this::openClassifyDetail);
    }

    @Override
    protected void initViewComponents() {
        super.initViewComponents();
        appBarLayout = findView(R.id.appBarLayout);
        RecyclerView rv = findView(R.id.frag_good_rv_classify);
        // Starts empty; data arrives from the cache in loadData or from requestPage.
        rv.setAdapter(classifyAdapter = new GvClassifyAdapter(null));
    }

    // Pull-to-refresh is only allowed while the app bar is fully expanded.
    private void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses, so an
        // offset of -40 disables refresh.
        refreshLayout.setEnabled(offset >=0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv;
    }
}
