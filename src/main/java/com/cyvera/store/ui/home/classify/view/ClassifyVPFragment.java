/*
 * Shows one category's subcategories in a list and offers an "all" entry for the whole category.
 * onPrepare reads the ClassifyBean from the "classify" argument. initViewComponents feeds its
 * data, cid and name to ClassifyRightAdapter. The all button routes to the category detail page
 * using the same bean.
 */
package com.cyvera.store.ui.home.classify.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.store.R;
import com.cyvera.store.bean.ClassifyBean;

import java.util.ArrayList;

public class ClassifyVPFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;

    TextView allButton;

    private ClassifyBean classifyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_vp_clasify;
    }

    @Override
    protected void onPrepare() {
        // Both initViewComponents and onClick dereference classifyBean, so the fragment must be
        // created with a Serializable ClassifyBean stored under "classify".
        classifyBean = (ClassifyBean) (getArguments() != null ? getArguments().getSerializable("classify") : null);
    }

    @Override
    protected void initViewComponents() {
        showContent();

        recyclerView = findView(R.id.frag_vp_classify_rv);
        allButton = findView(R.id.frag_vp_classify_tv_all);

        // Copies the subcategory list, so the adapter holds its own list rather than the bean's.
        ArrayList list = new ArrayList<>(classifyBean.getData());

        ClassifyRightAdapter adapter = new ClassifyRightAdapter(list);
        adapter.setCategoryId(classifyBean.getCid());
        adapter.setCategoryName(classifyBean.getName());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {
        allButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.frag_vp_classify_tv_all) {
            // The category name serves as both page title and search keyword, sent alongside the
            // numeric cid.
            ARouter.getInstance().build("/store/classify/detail")
                   .withString("title", classifyBean.getName())
                   .withString("keyword", classifyBean.getName())
                   .withInt("cid", classifyBean.getCid())
                   .navigation();
        }
    }
}
