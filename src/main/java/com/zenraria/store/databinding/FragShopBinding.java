/*
 * Binds the frag_shop layout, whose root is a LinearLayout, to typed fields for its app bar,
 * banner, head image, two text views, refresh layout, tab strip and pager. Both inflate overloads
 * end in bind, which looks up eight required child views in a fixed order and only then casts the
 * root. The private constructor is reached only from bind, so a returned binding has passed every
 * lookup; otherwise bind throws naming the first ID that was not found.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.store.R;

public final class FragShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView fragShopBanner;

  @NonNull
  public final CircleImageView fragShopIvHead;

  @NonNull
  public final TextView fragShopTvAction;

  @NonNull
  public final TextView fragShopTvName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  /**
   * Parameter order must match the call in bind; the two TextView parameters are adjacent, so
   * swapping them would still compile and bind each text view to the other's field.
   */
  private FragShopBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView fragShopBanner, @NonNull CircleImageView fragShopIvHead,
      @NonNull TextView fragShopTvAction, @NonNull TextView fragShopTvName,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager tabViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragShopBanner = fragShopBanner;
    this.fragShopIvHead = fragShopIvHead;
    this.fragShopTvAction = fragShopTvAction;
    this.fragShopTvName = fragShopTvName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated LinearLayout rather than parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShopBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The variable's type decides the cast of the lookup result, so a view of a different class
      // under this ID fails with ClassCastException here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.frag_shop_banner;
      ImageView fragShopBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragShopBanner == null) {
        break missingId;
      }

      id = R.id.frag_shop_iv_head;
      CircleImageView fragShopIvHead = ViewBindings.findChildViewById(rootView, id);
      if (fragShopIvHead == null) {
        break missingId;
      }

      id = R.id.frag_shop_tv_action;
      TextView fragShopTvAction = ViewBindings.findChildViewById(rootView, id);
      if (fragShopTvAction == null) {
        break missingId;
      }

      id = R.id.frag_shop_tv_name;
      TextView fragShopTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragShopTvName == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Example: if tabLayout is missing, the first six lookups succeed, id is left at
      // R.id.tabLayout, the thrown message names it, and tabViewPager is never looked up.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      // Assigned to the androidx ViewPager class, so a view of an unrelated pager class under this
      // ID fails here with ClassCastException.
      ViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all eight lookups succeed, so a wrong
      // root type shows up as ClassCastException rather than the missing-view error.
      return new FragShopBinding((LinearLayout) rootView, appBarLayout, fragShopBanner,
          fragShopIvHead, fragShopTvAction, fragShopTvName, swipeRefreshLayout, tabLayout,
          tabViewPager);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
