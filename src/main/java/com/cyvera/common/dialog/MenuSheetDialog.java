/*
 * The sheet's layout is inflated once in the constructor, and setMenuItems fills its row. A single
 * listener field, read at tap time, decides what a tap does, so the listener can be set before or
 * after the items.
 */
package com.cyvera.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenraria.common.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bottom sheet with one row of menu items (icon over title). Tapping an item hands it to the
 * listener and dismisses the sheet.
 */
public class MenuSheetDialog extends BottomSheetDialog {

    private final LinearLayout menuContainer;
    /**
     * Null until one of the three setters runs; a tap without a listener still dismisses the
     * sheet.
     */
    private Function1<MenuItem2, Unit> onMenuItemClickListener;

    public MenuSheetDialog(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_menu_sheet, null);
        menuContainer = view.findViewById(R.id.menu_sheet_container);
        setContentView(view);
    }

    public void setMenuItems(List<MenuItem2> menuItems) {
        // Clearing first makes each call replace the row instead of appending to it. An empty list
        // leaves the row empty.
        menuContainer.removeAllViews();
        for (MenuItem2 item : menuItems) {
            // Inflating against the container without attaching gives the item the container's
            // layout params before addView.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_sheet, menuContainer, false);
            ((ImageView) itemView.findViewById(R.id.menu_sheet_icon)).setImageResource(item.getIconRes());
            ((TextView) itemView.findViewById(R.id.menu_sheet_title)).setText(item.getTitle());
            // Each lambda captures its own item, so a tap reports the item it was built from.
            itemView.setOnClickListener(v -> {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.invoke(item);
                }
                dismiss();
            });
            menuContainer.addView(itemView);
        }
    }

    /**
     * All three setters write the same field, so the last one called wins.
     */
    public void setOnMenuItemClickListener(Function1<MenuItem2, Unit> listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnItemSelectedListener(Function1<MenuItem2, Unit> listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnItemClickListener(Function1<MenuItem2, Unit> listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * An immutable pair of an icon resource and a title.
     */
    public static class MenuItem2 {
        private final int iconRes;
        private final String title;

        public MenuItem2(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }
    }
}
