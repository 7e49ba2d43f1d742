/*
 * Wraps the item_brand2 layout, exposing one ImageView and two TextViews held under a
 * ConstraintLayout root. Inflation through either inflate overload ends in bind, which resolves
 * the three children by ID in a fixed order and returns a complete binding, or throws naming the
 * first missing ID. Fields are final and set once, so a binding always refers to the views of the
 * layout it was built from.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemBrand2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBrand2Iv;

  @NonNull
  public final TextView itemBrand2TvName;

  @NonNull
  public final TextView itemBrand2TvPrice;

  private ItemBrand2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBrand2Iv,
      @NonNull TextView itemBrand2TvName, @NonNull TextView itemBrand2TvPrice) {
    this.rootView = rootView;
    this.itemBrand2Iv = itemBrand2Iv;
    this.itemBrand2TvName = itemBrand2TvName;
    this.itemBrand2TvPrice = itemBrand2TvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrand2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrand2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the explicit addView below attaches instead, so true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_brand2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrand2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Order of checks is image, name, price; e.g. if item_brand2_tv_name is missing,
    // item_brand2_tv_price is never searched and the name view's ID is reported.
    missingId: {
      id = R.id.item_brand2_iv;
      ImageView itemBrand2Iv = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand2Iv == null) {
        break missingId;
      }

      id = R.id.item_brand2_tv_name;
      TextView itemBrand2TvName = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand2TvName == null) {
        break missingId;
      }

      id = R.id.item_brand2_tv_price;
      TextView itemBrand2TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand2TvPrice == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemBrand2Binding((ConstraintLayout) rootView, itemBrand2Iv, itemBrand2TvName,
          itemBrand2TvPrice);
    }
    // id holds the last assigned lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
