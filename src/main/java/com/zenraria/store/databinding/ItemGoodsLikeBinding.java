/*
 * Turns the item_goods_like layout into a typed holder. inflate builds the view tree and hands its
 * root to bind. bind finds seven required children by ID and passes them, with the LinearLayout
 * root, to the private constructor. Callers may also call bind directly on a root they inflated
 * themselves. Every view field is final and set once, so a holder stays tied to the one view tree
 * it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemGoodsLikeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvGood;

  @NonNull
  public final TextView itemTvCoupon;

  @NonNull
  public final TextView itemTvDiscount;

  @NonNull
  public final TextView itemTvEndPrince;

  @NonNull
  public final TextView itemTvGoodTitle;

  @NonNull
  public final TextView itemTvOriginalPrince;

  @NonNull
  public final ImageView ivVideo;

  private ItemGoodsLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvGood,
      @NonNull TextView itemTvCoupon, @NonNull TextView itemTvDiscount,
      @NonNull TextView itemTvEndPrince, @NonNull TextView itemTvGoodTitle,
      @NonNull TextView itemTvOriginalPrince, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.itemIvGood = itemIvGood;
    this.itemTvCoupon = itemTvCoupon;
    this.itemTvDiscount = itemTvDiscount;
    this.itemTvEndPrince = itemTvEndPrince;
    this.itemTvGoodTitle = itemTvGoodTitle;
    this.itemTvOriginalPrince = itemTvOriginalPrince;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching here would make inflate return
    // parent rather than the layout root that bind needs; parent is passed only so layout params
    // can be built.
    View root = inflater.inflate(R.layout.item_goods_like, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException, so a non-null
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsLikeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if item_tv_coupon is absent, the checks stop there even if later views
    // are missing too.
    missingId: {
      id = R.id.item_iv_good;
      // A view of another class under this ID throws ClassCastException at the assignment instead
      // of the missing-view error.
      ImageView itemIvGood = ViewBindings.findChildViewById(rootView, id);
      if (itemIvGood == null) {
        break missingId;
      }

      id = R.id.item_tv_coupon;
      TextView itemTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemTvCoupon == null) {
        break missingId;
      }

      id = R.id.item_tv_discount;
      TextView itemTvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDiscount == null) {
        break missingId;
      }

      id = R.id.item_tv_end_prince;
      TextView itemTvEndPrince = ViewBindings.findChildViewById(rootView, id);
      if (itemTvEndPrince == null) {
        break missingId;
      }

      id = R.id.item_tv_good_title;
      TextView itemTvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTvGoodTitle == null) {
        break missingId;
      }

      id = R.id.item_tv_original_prince;
      TextView itemTvOriginalPrince = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOriginalPrince == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemGoodsLikeBinding((LinearLayout) rootView, itemIvGood, itemTvCoupon,
          itemTvDiscount, itemTvEndPrince, itemTvGoodTitle, itemTvOriginalPrince, ivVideo);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
