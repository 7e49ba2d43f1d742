/*
 * Binds the item_goods_lv layout. inflate builds the view tree, bind checks that thirteen required
 * children exist by ID and casts the root, and the private constructor stores them in final public
 * fields. Unlike the other fields, itemRoot is not looked up but is the root view itself, so
 * getRoot() and itemRoot return the same LinearLayout. A missing child makes bind throw
 * NullPointerException naming the first absent ID in lookup order.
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

public final class ItemGoodsLvBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; it is the same object as itemRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemGoodGvFl;

  @NonNull
  public final ImageView itemGoodGvImg;

  /**
   * Alias of rootView set in bind, not a separate child found by ID.
   */
  @NonNull
  public final LinearLayout itemRoot;

  /**
   * Typed only as View, so a view of any class under item_good_gv_tran satisfies bind.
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
  public final TextView itemGoodGvTvSalesDesc;

  @NonNull
  public final TextView itemGoodGvTvShop;

  @NonNull
  public final TextView itemGoodGvTvTkmoney;

  @NonNull
  public final TextView itemTvDiscount;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Fifteen arguments: the root twice (as rootView and as itemRoot) plus thirteen looked-up
   * children. Only bind calls this, after all of them are non-null.
   */
  private ItemGoodsLvBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemGoodGvFl, @NonNull ImageView itemGoodGvImg,
      @NonNull LinearLayout itemRoot, @NonNull View itemGoodGvTran,
      @NonNull TextView itemGoodGvTvCoupon, @NonNull TextView itemGoodGvTvFinalPrince,
      @NonNull TextView itemGoodGvTvName, @NonNull TextView itemGoodGvTvOriginalPrince,
      @NonNull TextView itemGoodGvTvSales, @NonNull TextView itemGoodGvTvSalesDesc,
      @NonNull TextView itemGoodGvTvShop, @NonNull TextView itemGoodGvTvTkmoney,
      @NonNull TextView itemTvDiscount, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.itemGoodGvFl = itemGoodGvFl;
    this.itemGoodGvImg = itemGoodGvImg;
    this.itemRoot = itemRoot;
    this.itemGoodGvTran = itemGoodGvTran;
    this.itemGoodGvTvCoupon = itemGoodGvTvCoupon;
    this.itemGoodGvTvFinalPrince = itemGoodGvTvFinalPrince;
    this.itemGoodGvTvName = itemGoodGvTvName;
    this.itemGoodGvTvOriginalPrince = itemGoodGvTvOriginalPrince;
    this.itemGoodGvTvSales = itemGoodGvTvSales;
    this.itemGoodGvTvSalesDesc = itemGoodGvTvSalesDesc;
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
  public static ItemGoodsLvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root rather than parent, since bind
    // needs that root.
    View root = inflater.inflate(R.layout.item_goods_lv, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsLvBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the most recent lookup, which is what the code after this block
    // reports.
    missingId: {
      id = R.id.item_good_gv_fl;
      // A view of another class under this ID throws ClassCastException at the assignment, not the
      // missing-view error.
      RelativeLayout itemGoodGvFl = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvFl == null) {
        break missingId;
      }

      id = R.id.item_good_gv_img;
      ImageView itemGoodGvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvImg == null) {
        break missingId;
      }

      // The cast happens here, after the first two lookups, so a non-LinearLayout root fails with
      // ClassCastException only if item_good_gv_fl and item_good_gv_img were found. id is left
      // unchanged because this step cannot report a missing view.
      LinearLayout itemRoot = (LinearLayout) rootView;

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

      id = R.id.item_good_gv_tv_sales_desc;
      TextView itemGoodGvTvSalesDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodGvTvSalesDesc == null) {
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

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast again as rootView, and as itemRoot.
      return new ItemGoodsLvBinding((LinearLayout) rootView, itemGoodGvFl, itemGoodGvImg, itemRoot,
          itemGoodGvTran, itemGoodGvTvCoupon, itemGoodGvTvFinalPrince, itemGoodGvTvName,
          itemGoodGvTvOriginalPrince, itemGoodGvTvSales, itemGoodGvTvSalesDesc, itemGoodGvTvShop,
          itemGoodGvTvTkmoney, itemTvDiscount, ivVideo);
    }
    // Example: if item_good_gv_tv_shop is absent, id still equals R.id.item_good_gv_tv_shop when
    // control breaks out, and the message ends with that resource's
    // package:id/item_good_gv_tv_shop name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
