/*
 * Shows a non-cancelable dialog with one theme picked at random from a list, showing its image and
 * name. The next button passes that theme to StoreUtils.handleThemeJump and the close button just
 * dismisses. The dialog and its views are built once in the constructor and reused by every
 * showRandom call.
 */
package com.cyvera.store.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.imagecache.ImageLoaderImpl;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.cyvera.store.utils.StoreUtils;

import res.ColorUtils;

import java.util.List;

public class ActiveDialog implements View.OnClickListener {
    private final Activity activity;
    private Dialog dialog;

    private View root;
    private ImageView image;
    private TextView title;

    private ThemeBean selected;

    public ActiveDialog(Activity activity) {
        this.activity = activity;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps don't close it; only the two buttons or
        // dismiss() do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_active);
        root = dialog.findViewById(R.id.dialog_active_root);
        image = dialog.findViewById(R.id.dialog_active_iv);
        title = dialog.findViewById(R.id.dialog_active_title);
        dialog.findViewById(R.id.dialog_active_next).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_active_close).setOnClickListener(this);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent decor background leaves only the layout's own drawing visible.
            window.getDecorView().setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        }
    }

    public void showRandom(List<ThemeBean> list) {
        // A null or empty list shows nothing and keeps the previous selection.
        if (list == null || list.size() == 0) return;
        root.setVisibility(View.VISIBLE);
        // Math.random() is in [0, 1), so the truncated product is 0 to size-1; with 3 themes a
        // value of 0.7 gives 2.1, which becomes index 2.
        int position = (int) (Math.random() * list.size());
        selected = list.get(position);
        // Type 108 themes get a 270dp image instead of the 320dp used for the others.
        if (selected.type == 108) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.height = DensityUtils.dp2px(270);
        } else {
            // Other types get back the layout's 320dp, also after a type-108 theme.
            ((LinearLayout.LayoutParams) image.getLayoutParams()).height = DensityUtils.dp2px(320);
        }
        ImageLoaderImpl.getInstance().loadDefault(image, selected.image);
        title.setText(selected.name);
        display();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_active_next) {
            // Jumps with the theme chosen by the last showRandom call, then closes.
            StoreUtils.handleThemeJump(activity, selected);
            dialog.dismiss();
        }
        if (v.getId() == R.id.dialog_active_close) {
            dialog.dismiss();
        }
    }

    private void display() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
