/*
 * Wraps the item_brand_head layout, exposing one ImageView and one TextView under a LinearLayout
 * root. Both inflate overloads inflate the layout and hand it to bind, which resolves the two
 * children by ID and returns the binding, or throws with the name of the first one missing.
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

public final class ItemBrandHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBrandHeadIv;

  @NonNull
  public final TextView itemBrandHeadTv;

  private ItemBrandHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBrandHeadIv, @NonNull TextView itemBrandHeadTv) {
    this.rootView = rootView;
    this.itemBrandHeadIv = itemBrandHeadIv;
    this.itemBrandHeadTv = itemBrandHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, so attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_brand_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The image view is checked before the text view, so when both are missing the exception names
    // item_brand_head_iv only.
    missingId: {
      id = R.id.item_brand_head_iv;
      ImageView itemBrandHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandHeadIv == null) {
        break missingId;
      }

      id = R.id.item_brand_head_tv;
      TextView itemBrandHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandHeadTv == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root type fails with
      // ClassCastException.
      return new ItemBrandHeadBinding((LinearLayout) rootView, itemBrandHeadIv, itemBrandHeadTv);
    }
    // id is still the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
