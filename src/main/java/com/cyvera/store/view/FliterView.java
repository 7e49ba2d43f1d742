/*
 * Sort and layout bar for a listing: four tabs set a sort position orderIndex from 0 to 6. Each
 * change marks the matching tab selected and reports orders.get(orderIndex) to the listener.
 * Positions 0 to 2 come from the FliterPopup under the first tab, 3 and 4 from the second and
 * third tabs, and 5 and 6 from the price tab, which flips between them. The span icon toggles
 * spanMode between 1 and 2 and broadcasts each new value as a SPAN_CHANGE event.
 */
package com.cyvera.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.store.R;

import res.ColorUtils;
import event.EventBusHelper;
import event.EventMessage;

import java.util.List;

public class FliterView extends FrameLayout implements View.OnClickListener {

    public interface OnOrderChangedListener {
        void onOrderSelected(int order);
    }

    private LinearLayout sortRow;
    private TextView tabDefault;
    private TextView tabSales;
    private TextView tabCoupon;
    private TextView tabPrice;
    private ImageView spanIcon;
    private FliterPopup popup;
    /**
     * Index into orders: 0 to 2 are the popup options, 3 and 4 the second and third tabs, 5 and 6
     * the price tab with its up or down arrow.
     */
    private int orderIndex = 0;
    /**
     * 1 shows the grid icon and 2 the list icon; any other value leaves the icon unchanged.
     */
    private int spanMode = 2;

    private List<Integer> orders;
    private OnOrderChangedListener orderListener;

    public FliterView(Context context) {
        this(context, null);
    }

    public FliterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FliterView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FliterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * The popup must exist before bindListeners registers on it, and the layout must be inflated
     * before the lookups and click binding can find any views.
     */
    private void initialize() {
        initPopup();
        initViews();
        bindListeners();
    }

    private void initPopup() {
        popup = new FliterPopup(getContext());
    }

    private void bindClick(int id, OnClickListener listener) {
        // Ids absent from the inflated layout are skipped instead of failing.
        View target = findViewById(id);
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    private void bindListeners() {
        bindClick(R.id.view_fliter_ll_1, this);
        bindClick(R.id.view_fliter_ll_2, this);
        bindClick(R.id.view_fliter_ll_3, this);
        bindClick(R.id.view_fliter_ll_4, this);
        bindClick(R.id.view_fliter_iv_span, this);
        popup.setOnOptionSelectedListener(new FliterPopup.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index) {
                orderIndex = index;
                updateTabs();
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fliter, this);
        tabDefault = findViewById(R.id.view_fliter_tv_1);
        tabSales = findViewById(R.id.view_fliter_tv_2);
        tabCoupon = findViewById(R.id.view_fliter_tv_3);
        tabPrice = findViewById(R.id.view_fliter_tv_4);
        sortRow = findViewById(R.id.view_fliter_ll_1);
        spanIcon = findViewById(R.id.view_fliter_iv_span);
        // Starts with the up arrow, matching position 5.
        tabPrice.setText(ColorUtils.getString(R.string.quanhou) + "↑");
    }

    private void updateTabs() {
        switch (orderIndex) {
            case 0:
            // All three popup choices highlight the first tab; which one was picked is carried
            // only by the reported order value.
            case 1:
            case 2:
                tabDefault.setSelected(true);
                tabSales.setSelected(false);
                tabCoupon.setSelected(false);
                tabPrice.setSelected(false);
                break;
            case 3:
                // Clearing the popup's radio check means picking the same option again later still
                // fires a change.
                popup.reset();
                tabDefault.setSelected(false);
                tabSales.setSelected(true);
                tabCoupon.setSelected(false);
                tabPrice.setSelected(false);
                break;
            case 4:
                tabDefault.setSelected(false);
                tabSales.setSelected(false);
                tabCoupon.setSelected(true);
                tabPrice.setSelected(false);
                break;
            case 5:
                popup.reset();
                tabDefault.setSelected(false);
                tabSales.setSelected(false);
                tabCoupon.setSelected(false);
                tabPrice.setSelected(true);
                tabPrice.setText(ColorUtils.getString(R.string.quanhou) + "↑");
                break;
            // Only the arrow flips; tab selection stays as set for position 5, since position 6 is
            // reached only from 5.
            case 6:
                tabPrice.setText(ColorUtils.getString(R.string.quanhou) + "↓");
                break;
        }
        if (orderListener != null) {
            // orders needs an entry at each index up to 6, so at least seven values, and must be
            // set before the first change whenever a listener is registered.
            orderListener.onOrderSelected(orders.get(orderIndex));
        }
    }

    public void updateSpanIcon() {
        if (spanMode == 1) {
            spanIcon.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_square_grid_2x2));
        }
        if (spanMode == 2) {
            spanIcon.setImageDrawable(ColorUtils.getDrawable(R.drawable.icon_list_bullet));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_fliter_ll_1) {
            popup.showAsDropDown(sortRow);
        } else if (id == R.id.view_fliter_ll_2) {
            orderIndex = 3;
            updateTabs();
        } else if (id == R.id.view_fliter_ll_3) {
            orderIndex = 4;
            updateTabs();
        } else if (id == R.id.view_fliter_ll_4) {
            // Repeated taps on the price tab alternate 5, 6, 5, and so on; arriving from any other
            // position starts at 5.
            if (orderIndex == 5) {
                orderIndex = 6;
            } else if (orderIndex == 6) {
                orderIndex = 5;
            } else {
                orderIndex = 5;
            }
            updateTabs();
        } else if (id == R.id.view_fliter_iv_span) {
            EventMessage message = new EventMessage();
            message.type = "SPAN_CHANGE";
            // From 2 the new value is 1 and from 1 it is 2; the same value is stored, sent and
            // used for the icon.
            int value = spanMode == 1 ? 2 : 1;
            spanMode = value;
            message.value = value;
            EventBusHelper.post(message);
            updateSpanIcon();
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        orderListener = listener;
    }

    public void setOrders(List<Integer> values) {
        orders = values;
    }

    public void setLargeCouponEnable(boolean enabled) {
        // Hides the whole third-tab container, so position 4 can no longer be chosen by tapping.
        findViewById(R.id.view_fliter_ll_3).setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setSpanEnable(boolean enabled) {
        spanIcon.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setSpan(int span) {
        // Unlike a tap on the icon, this only changes the icon and posts no event.
        spanMode = span;
        updateSpanIcon();
    }
}
