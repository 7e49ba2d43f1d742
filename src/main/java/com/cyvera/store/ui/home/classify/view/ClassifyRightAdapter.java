/*
 * Renders the second-level groups of one category, each as a titled row holding a three-column
 * grid of third-level entries with images. Tapping an entry sends a click report to CLASSIFY_CLICK
 * and then routes to "/store/classify/detail", with the entry's name as title and keyword and the
 * category id as cid. setCategoryId and setCategoryName supply the id and name used for both, so
 * they need to be called before any tap.
 */
package com.cyvera.store.ui.home.classify.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;

import java.util.List;

public class ClassifyRightAdapter extends BaseRecycleAdapter<ClassifyBean.ClassifyBean2, BaseViewHolder> {
    /**
     * Stays -1 until setCategoryId is called; it is both reported and passed on as "cid".
     */
    private int categoryId = -1;
    private String categoryName = "";


    public ClassifyRightAdapter(@Nullable List<ClassifyBean.ClassifyBean2> data) {
        super(R.layout.item_classify_vp, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ClassifyBean2 item) {
        helper.setText(R.id.item_classify_tv, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.item_classify_rv);
        // A new child adapter is made on every bind, so a recycled row never keeps the previous
        // group's entries or listener.
        BaseQuickAdapter classifyChildAdapter = new ClassifyChildAdapter(item.getData());
        recyclerView.setAdapter(classifyChildAdapter);
        classifyChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entry is read from the child adapter passed to the listener, while item,
            // captured from this bind, supplies the second-level name.
            ClassifyBean.ClassifyBean2.ClassifyBean3 b3 = ((ClassifyChildAdapter) adapter).getData().get(position);
            // The report is posted asynchronously, so navigation right after it does not wait for
            // the response.
            reportClick(categoryId, categoryName, item.getName(), b3.getName(), b3.getImage());
            ARouter.getInstance()
                    .build("/store/classify/detail")
                    .withString("title", b3.getName())
                    .withString("keyword", b3.getName())
                    .withInt("cid", categoryId)
                    .navigation();
        });
    }

    /**
     * Both callbacks are empty, so failures are dropped and nothing on screen depends on the
     * response.
     */
    private void reportClick(int cid, String n1, String n2, String n3, String img) {
        HttpRequest.create(ApiConfig.CLASSIFY_CLICK)
                .addParam("cid", "" + cid)
                .addParam("name1", n1)
                .addParam("name2", n2)
                .addParam("name3", n3)
                .addParam("image", img)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int code) {

                    }

                    @Override
                    public void onSuccess(HttpResult result) {

                    }
                });
    }

    private static class ClassifyChildAdapter extends BaseRecycleAdapter<ClassifyBean.ClassifyBean2.ClassifyBean3, BaseViewHolder> {
        public ClassifyChildAdapter(@Nullable List<ClassifyBean.ClassifyBean2.ClassifyBean3> data) {
            super(R.layout.item_gv_large, data);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Three spans lay the entries out in rows of three; for example, 7 entries take three
            // rows, with one entry in the last row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyBean.ClassifyBean2.ClassifyBean3 item) {
            helper.setText(R.id.item_gv_tv, item.getName());
            ImageView imageView = helper.getView(R.id.item_gv_img);

            // If the image fails to load, R.drawable.delault is shown in its place.
            ImageLoadRequest imageRequest = new ImageLoadRequest.Builder()
                    .url(item.getImage())
                    .error(R.drawable.delault)
                    .target(imageView)
                    .cornerRadius(25)
                    .build();
            ImageLoaderImpl.getInstance().loadRequest(imageRequest);
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
