/*
 * Pager adapter that makes one full-size ImageView per list entry, loads its image URL through the
 * shared image loader with a placeholder and an error drawable, and reports taps with the entry's
 * index. Pages are added to and removed from the container directly, and every page is rebuilt on
 * notifyDataSetChanged.
 */
package com.zenraria.common.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zenraria.common.R;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.imagecache.ImageLoaderImpl;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Banner控件适配器
 */
public class BannerAdapter<T extends BannerBean> extends PagerAdapter {
    private final Context context;
    /**
     * Held as given; Banner passes its padded list, so count and positions include the loop
     * copies.
     */
    private final List<T> data;

    /**
     * 预先加载的占位图(默认无)
     */
    private int placeholderRes = 0;

    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickListener clickListener;

    public BannerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //按满屏的宽度高度填充
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        // The placeholder is read when a page is built, so setPlaceholderRes affects only pages
        // made after it.
        ImageLoadRequest request = new ImageLoadRequest.Builder()
                .url(data.get(position).getBannerImage())
                .target(view)
                .error(R.drawable.delault)
                .placeholder(placeholderRes)
                .build();
        ImageLoaderImpl.getInstance().loadRequest(request);

        // The index is kept in the tag when the page is built and read back on click; since pages
        // are rebuilt on data change, the tag follows the new list.
        view.setTag(R.id.tag, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag(R.id.tag);
                if (clickListener != null) {
                    clickListener.onItemClick(v, pos);
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its ImageView, so identity decides the match.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //返回POSITION_NONE,notifyDataSetChanged时重建所有页面
        return POSITION_NONE;
    }

    public void setOnPositionClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param item     点击的那个item
         * @param position 点击的item索引
         */
        void onItemClick(View item, int position);
    }

}
