/*
 * Reuses the fragment container but restyles its toolbar after creation: white title text, a
 * white-tinted back arrow and a fixed background color. These calls follow super.onCreate, so they
 * rely on the toolbar existing by then.
 */
package com.cyvera.store.ui.other;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import com.zenraria.store.R;

import res.ColorUtils;

public class PeopleActivity extends FragmentContainerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitleTextColor(ColorUtils.getColor(R.color.font_white));
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left);
        // getNavigationIcon is non-null here because the icon was set just above.
        toolbar.getNavigationIcon().setTintList(ColorStateList.valueOf(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white)));
        toolbar.setBackgroundColor(Color.parseColor("#8FAAFF"));

    }
}
