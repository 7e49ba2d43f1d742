/*
 * Binds the item_gv_large layout the same way as the item_gv binding. bind requires item_gv_img,
 * item_gv_tv and item_ll_root under a LinearLayout root, and inflate feeds the new tree into bind.
 * Because the IDs match, both layouts expose identical field names, though inflate here only ever
 * inflates item_gv_large.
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

public final class ItemGvLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGvImg;

  @NonNull
  public final TextView itemGvTv;

  /**
   * Looked up by ID rather than copied from rootView, so item_ll_root must exist in the layout.
   */
  @NonNull
  public final LinearLayout itemLlRoot;

  private ItemGvLargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGvImg,
      @NonNull TextView itemGvTv, @NonNull LinearLayout itemLlRoot) {
    this.rootView = rootView;
    this.itemGvImg = itemGvImg;
    this.itemGvTv = itemGvTv;
    this.itemLlRoot = itemLlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false so the return value is the layout root, which is passed on to
    // bind.
    View root = inflater.inflate(R.layout.item_gv_large, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvLargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Three lookups in fixed order; a break leaves id at the first one that returned null.
    missingId: {
      id = R.id.item_gv_img;
      ImageView itemGvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGvImg == null) {
        break missingId;
      }

      id = R.id.item_gv_tv;
      TextView itemGvTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGvTv == null) {
        break missingId;
      }

      id = R.id.item_ll_root;
      LinearLayout itemLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemLlRoot == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a LinearLayout.
      return new ItemGvLargeBinding((LinearLayout) rootView, itemGvImg, itemGvTv, itemLlRoot);
    }
    // getResourceName converts the int id to a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
