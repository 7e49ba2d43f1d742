/*
 * Resizes each tab of a Material TabLayout to fit its text and gives it equal left and right
 * margins, reaching private views through reflection.
 */
package com.zenraria.common.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    public static void adjustTabIndicator(TabLayout tabLayout, int margin) {
        try {
            // Reads the private tab-strip field by name; if the library in use names it
            // differently, the exception is caught and no tab is changed.
            Field mTabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            mTabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) mTabStrip.get(tabLayout);

            int paddingWidth = DensityUtils.dpToPx(30);
            int marginWidth = DensityUtils.dpToPx(margin);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // 反射找到textView的长度
                Field textViewField = child.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);

                TextView textView = (TextView) textViewField.get(child);

                child.setPadding(0, 0, 0, 0);

                int width = 0;
                width = textView.getWidth();
                // A width of 0 means the text view has not been laid out yet. measure(0, 0) passes
                // UNSPECIFIED specs to get the text's natural width, and the 30dp padding is added
                // only in this path; at density 2, for example, a 100px text gives a 160px tab.
                if (width == 0) {
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                    width += paddingWidth;
                }
                // 设置view的margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                // margin is given in dp and was converted to pixels once, before the loop.
                params.leftMargin = marginWidth;
                params.rightMargin = marginWidth;
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetTabIndicator(TabLayout tabLayout, int margin) {
    }
}
