/*
 * Binds the view_share layout, a LinearLayout root, to seven typed children: five TextViews and
 * two ImageViews. inflate builds the tree and forwards the root to bind. bind looks the ids up in
 * declaration order and stops at the first one it cannot find, reporting that one by resource
 * name. An instance therefore exists only when all seven views are present. Every public field
 * then points into the same tree that getRoot returns.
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

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewShareDiscountPriceTv;

  @NonNull
  public final ImageView viewShareIv;

  @NonNull
  public final ImageView viewShareIvCode;

  @NonNull
  public final TextView viewShareTvOriginalPrice;

  @NonNull
  public final TextView viewShareTvPrice;

  @NonNull
  public final TextView viewShareTvSale;

  @NonNull
  public final TextView viewShareTvTitle;

  private ViewShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewShareDiscountPriceTv, @NonNull ImageView viewShareIv,
      @NonNull ImageView viewShareIvCode, @NonNull TextView viewShareTvOriginalPrice,
      @NonNull TextView viewShareTvPrice, @NonNull TextView viewShareTvSale,
      @NonNull TextView viewShareTvTitle) {
    this.rootView = rootView;
    this.viewShareDiscountPriceTv = viewShareDiscountPriceTv;
    this.viewShareIv = viewShareIv;
    this.viewShareIvCode = viewShareIvCode;
    this.viewShareTvOriginalPrice = viewShareTvOriginalPrice;
    this.viewShareTvPrice = viewShareTvPrice;
    this.viewShareTvSale = viewShareTvSale;
    this.viewShareTvTitle = viewShareTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs. Attaching, if
    // requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    // A true flag with a null parent fails here, since addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Order decides the report when several views are missing. With view_share_iv_code and
      // view_share_tv_title both absent, the message names view_share_iv_code.
      id = R.id.view_share_discount_price_tv;
      TextView viewShareDiscountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (viewShareDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.view_share_iv;
      ImageView viewShareIv = ViewBindings.findChildViewById(rootView, id);
      if (viewShareIv == null) {
        break missingId;
      }

      id = R.id.view_share_iv_code;
      ImageView viewShareIvCode = ViewBindings.findChildViewById(rootView, id);
      if (viewShareIvCode == null) {
        break missingId;
      }

      id = R.id.view_share_tv_original_price;
      TextView viewShareTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTvOriginalPrice == null) {
        break missingId;
      }

      // The resource id ends in an underscore while the field name drops it. Searches for the
      // field name will not find this id.
      id = R.id.view_share_tv_price_;
      TextView viewShareTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTvPrice == null) {
        break missingId;
      }

      id = R.id.view_share_tv_sale;
      TextView viewShareTvSale = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTvSale == null) {
        break missingId;
      }

      id = R.id.view_share_tv_title;
      TextView viewShareTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of another type then throws
      // ClassCastException instead of the missing-view exception.
      return new ViewShareBinding((LinearLayout) rootView, viewShareDiscountPriceTv, viewShareIv,
          viewShareIvCode, viewShareTvOriginalPrice, viewShareTvPrice, viewShareTvSale,
          viewShareTvTitle);
    }
    // Here id holds the last value assigned before the break, which is exactly the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
