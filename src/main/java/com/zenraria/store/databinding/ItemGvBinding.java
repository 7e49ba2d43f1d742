/*
 * Binds the item_gv layout. inflate creates the view tree, and bind looks up an image, a text view
 * and a nested LinearLayout by ID before the private constructor stores them with the root. bind
 * fails with NullPointerException naming the first of those three IDs that is absent.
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

public final class ItemGvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGvImg;

  @NonNull
  public final TextView itemGvTv;

  /**
   * Found by ID lookup, not taken from rootView, so the layout must define item_ll_root even
   * though its root is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout itemLlRoot;

  private ItemGvBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGvImg,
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
  public static ItemGvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the step below so bind always gets the layout root, never parent.
    View root = inflater.inflate(R.layout.item_gv, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is img, tv, then ll_root; the id reported is the first absent one in that
    // order.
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

      // ClassCastException here if the root is not a LinearLayout.
      return new ItemGvBinding((LinearLayout) rootView, itemGvImg, itemGvTv, itemLlRoot);
    }
    // Reached only by break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
