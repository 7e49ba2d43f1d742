/*
 * Dropdown window that lists tab titles in a four-column staggered grid. The constructor sizes the
 * window to full width and content height and inflates the content at once, so setData and
 * setSelectedPosition can be called right after construction. A row click highlights that row and
 * passes its position to the registered listener. A click on the spacer view only dismisses the
 * window.
 */
package com.zenraria.common.base.tabactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.R;

import java.util.List;

/**
 * Tab选择弹窗
 */
public class TabPopupWindow extends PopupWindow implements View.OnClickListener{

    private StaggeredTextAdapter textAdapter;
    private Context context;

    public TabPopupWindow(Context context){
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        this.context = context;
        init();
    }

    private void initContentView(){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_tab_home, null);
        RecyclerView recyclerView = view.findViewById(R.id.popup_recycleview);
        // 设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 设置Adapter
        textAdapter = new StaggeredTextAdapter(null);
        recyclerView.setAdapter(textAdapter);

        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(false);
        view.findViewById(R.id.popup_view_space).setOnClickListener(this);
        textAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The highlight is updated before the listener runs, so it already shows the picked row;
        // the listener is optional.
        textAdapter.setSelectedPosition(position);
        textAdapter.notifyDataSetChanged();
        if(itemClickListener != null){
            itemClickListener.onItemSelected(position);
        }
    }

    public void setSelectedPosition(int position) {
        // Uses a full refresh because both the old and the new highlighted rows must be redrawn.
        textAdapter.setSelectedPosition(position);
        textAdapter.notifyDataSetChanged();
    }

    private void init(){
        initContentView();
    }

    public void setData(@Nullable List<TabItem> data){
        textAdapter.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Receives the clicked position; while it is null, row clicks only move the highlight.
     */
    private TabPopupWindow.OnItemClickListener itemClickListener;



    public void setOnItemClickListener(TabPopupWindow.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

}
