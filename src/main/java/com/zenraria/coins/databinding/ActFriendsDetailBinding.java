/*
 * Holds typed references to the views of layout act_friends_detail, whose root is a
 * CoordinatorLayout. Under it are an app bar, two TextViews for coins and count, three
 * LinearLayouts, a TabLayout and a ViewPager. bind resolves eight children by id and throws,
 * naming the first one missing. contentLayout is not looked up but is the root itself, so rootView
 * and contentLayout are the same view.
 */
package com.zenraria.coins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.coins.R;

public final class ActFriendsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is always the same object as rootView, because bind assigns it from the root and not from
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView countText;

  /**
   * This field is bound from id frag_user_ll_glod, and the two numbered fields below come from
   * frag_user_ll_glod1 and frag_user_ll_glod2.
   */
  @NonNull
  public final LinearLayout userGoldLayout;

  @NonNull
  public final LinearLayout userGoldLayout1;

  @NonNull
  public final LinearLayout userGoldLayout2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  private ActFriendsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout contentLayout,
      @NonNull TextView coinsText, @NonNull TextView countText,
      @NonNull LinearLayout userGoldLayout, @NonNull LinearLayout userGoldLayout1,
      @NonNull LinearLayout userGoldLayout2, @NonNull TabLayout tabLayout,
      @NonNull ViewPager tabViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.coinsText = coinsText;
    this.countText = countText;
    this.userGoldLayout = userGoldLayout;
    this.userGoldLayout1 = userGoldLayout1;
    this.userGoldLayout2 = userGoldLayout2;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFriendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFriendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_friends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFriendsDetailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The lookups run in a different order from the fields: the two TextViews first, then the app
    // bar, then the LinearLayouts and tab views. When several views are missing, this order
    // decides which id the error names.
    missingId: {
      id = R.id.act_friends_detail_tv_coins;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.act_friends_detail_tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No id is set for this step because it does no lookup. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the NullPointerException
      // below.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.frag_user_ll_glod;
      LinearLayout userGoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGoldLayout == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_glod1;
      LinearLayout userGoldLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (userGoldLayout1 == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_glod2;
      LinearLayout userGoldLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userGoldLayout2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      ViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // The root is cast twice, once for contentLayout above and once here, so both fields hold
      // the same CoordinatorLayout.
      return new ActFriendsDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          contentLayout, coinsText, countText, userGoldLayout, userGoldLayout1, userGoldLayout2,
          tabLayout, tabViewPager);
    }
    // id still holds the last lookup attempted. For example, if frag_user_ll_glod1 is absent, the
    // message names that resource even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
