/*
 * Wraps an inflated banner layout whose root is a RelativeLayout and exposes its indicator
 * LinearLayout and ViewPager as typed, final fields. Both inflate overloads build the view tree
 * and then call bind, which looks up each child by id in a fixed order and builds the holder only
 * when every lookup succeeds. If one is absent, bind throws with the first missing id. The
 * container field holds the same object as the root, so it needs no lookup of its own.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenraria.store.R;

public final class LayoutBannerFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLlIndication;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager bannerVp;

  private LayoutBannerFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLlIndication, @NonNull RelativeLayout container,
      @NonNull ViewPager bannerVp) {
    this.rootView = rootView;
    this.bannerLlIndication = bannerLlIndication;
    this.container = container;
    this.bannerVp = bannerVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, and it keeps the return
    // value as the inflated root. Passing true to LayoutInflater would return the parent instead,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_banner_feature, parent, false);
    // A true flag needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.banner_ll_indication;
      LinearLayout bannerLlIndication = ViewBindings.findChildViewById(rootView, id);
      if (bannerLlIndication == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type fails with
      // ClassCastException rather than the missing-id message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.banner_vp;
      ViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      return new LayoutBannerFeatureBinding((RelativeLayout) rootView, bannerLlIndication,
          container, bannerVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
