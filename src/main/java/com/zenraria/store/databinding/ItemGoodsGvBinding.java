/*
 * Wraps the item_goods_gv layout, exposing a RelativeLayout, two ImageViews, a plain View, eight
 * TextViews and the LinearLayout root itself as typed final fields. Both inflate overloads inflate
 * the layout and delegate to bind, which looks up the twelve child views in a fixed order and
 * builds the binding only when all are present. The root is exposed twice: through getRoot and
 * through rootLayout, both pointing at the same LinearLayout, so layout changes made through
 * either affect the same view. A missing child ends the search early and surfaces as a
 * NullPointerException naming its resource.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

/**
 * Built only through bind since the constructor is private; every one of the thirteen public
 * fields and rootView is non-null after construction.
 */
public final class ItemGoodsGvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemGoodGvFl;

  @NonNull
  public final ImageView itemGoodGvImg;

  // The root layout itself, exposed as a view field as well.
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Held as a plain View, so the lookup accepts any view type under item_good_gv_tran without a
   * cast to something narrower.
   */
  @NonNull
  public final View itemGoodGvTran;

  @NonNull
  public final TextView itemGoodGvTvCoupon;

  @NonNull
  public final TextView itemGoodGvTvFinalPrince;

  @NonNull
  public final TextView itemGoodGvTvName;

  @NonNull
  public final TextView itemGoodGvTvOriginalPrince;

  @NonNull
  public final TextView itemGoodGvTvSales;

  @NonNull
  public final TextView itemGoodGvTvShop;

  @NonNull
  public final TextView itemGoodGvTvTkmoney;

  @NonNull
  public final TextView itemTvDiscount;

  @NonNull
  public final ImageView ivVideo;

  /**
   * rootView and rootLayout receive the same object from bind, so callers may use either one.
   */
  private ItemGoodsGvBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemGoodGvFl, @NonNull ImageView itemGoodGvImg,
      @NonNull LinearLayout rootLayout, @NonNull View itemGoodGvTran,
      @NonNull TextView itemGoodGvTvCoupon,
      @NonNull TextView itemGoodGvTvFinalPrince, @NonNull TextView itemGoodGvTvName,
      @NonNull TextView itemGoodGvTvOriginalPrince, @NonNull TextView itemGoodGvTvSales,
      @NonNull TextView itemGoodGvTvShop, @NonNull TextView itemGoodGvTvTkmoney,
      @NonNull TextView itemTvDiscount, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.itemGoodGvFl = itemGoodGvFl;
    this.itemGoodGvImg = itemGoodGvImg;
    this.rootLayout = rootLayout;
    this.itemGoodGvTran = itemGoodGvTran;
    this.itemGoodGvTvCoupon = itemGoodGvTvCoupon;
    this.itemGoodGvTvFinalPrince = itemGoodGvTvFinalPrince;
    this.itemGoodGvTvName = itemGoodGvTvName;
    this.itemGoodGvTvOriginalPrince = itemGoodGvTvOriginalPrince;
    this.itemGoodGvTvSales = itemGoodGvTvSales;
    this.itemGoodGvTvShop = itemGoodGvTvShop;
    this.itemGoodGvTvTkmoney = itemGoodGvTvTkmoney;
    this.itemTvDiscount = itemTvDiscount;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsGvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; addView below attaches instead, and attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_goods_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsGvBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null; e.g. if item_good_gv_tv_sales is missing, shop, tkmoney,
    // discount and ivVideo are never searched and only item_good_gv_tv_sales is reported.
    missingId: {
      id = R.id.item_good_gv_fl;
      RelativeLayout itemGoodGvFl = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvFl == null) {
        break missingId;
      }

      id = R.id.item_good_gv_img;
      ImageView itemGoodGvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvImg == null) {
        break missingId;
      }

      // The cast runs after the first two lookups but before the remaining ten, so a root that is
      // not a LinearLayout throws ClassCastException here even when a later child is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.item_good_gv_tran;
      View itemGoodGvTran = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTran == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_coupon;
      TextView itemGoodGvTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvCoupon == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_final_prince;
      TextView itemGoodGvTvFinalPrince = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvFinalPrince == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_name;
      TextView itemGoodGvTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvName == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_original_prince;
      TextView itemGoodGvTvOriginalPrince = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvOriginalPrince == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_sales;
      TextView itemGoodGvTvSales = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvSales == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_shop;
      TextView itemGoodGvTvShop = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvShop == null) {
        break missingId;
      }

      id = R.id.item_good_gv_tv_tkmoney;
      TextView itemGoodGvTvTkmoney = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvTkmoney == null) {
        break missingId;
      }

      id = R.id.item_tv_discount;
      TextView itemTvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDiscount == null) {
        break missingId;
      }

      // ivVideo is the last lookup, so it is reached only after all eleven earlier children were
      // found.
      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, making getRoot and the
      // rootLayout field return the same instance.
      return new ItemGoodsGvBinding(rootLayout, itemGoodGvFl, itemGoodGvImg, rootLayout,
          itemGoodGvTran, itemGoodGvTvCoupon, itemGoodGvTvFinalPrince, itemGoodGvTvName,
          itemGoodGvTvOriginalPrince, itemGoodGvTvSales, itemGoodGvTvShop, itemGoodGvTvTkmoney,
          itemTvDiscount, ivVideo);
    }
    // id still holds the ID of the lookup that returned null, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
