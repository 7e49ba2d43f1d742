/*
 * Wraps the item_actice layout, giving typed access to one ImageView and one TextView under a
 * LinearLayout root. The two inflate overloads inflate the layout and pass the result to bind,
 * which finds both children by ID and builds the instance, or throws if either is absent.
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

public final class ItemActiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemActiveIv;

  @NonNull
  public final TextView itemActiveTv;

  private ItemActiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemActiveIv,
      @NonNull TextView itemActiveTv) {
    this.rootView = rootView;
    this.itemActiveIv = itemActiveIv;
    this.itemActiveTv = itemActiveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true requires a non-null
    // parent or a NullPointerException follows.
    View root = inflater.inflate(R.layout.item_actice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // item_active_iv is checked first, so when both views are absent only item_active_iv appears
    // in the exception.
    missingId: {
      id = R.id.item_active_iv;
      ImageView itemActiveIv = ViewBindings.findChildViewById(rootView, id);
      if (itemActiveIv == null) {
        break missingId;
      }

      id = R.id.item_active_tv;
      TextView itemActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (itemActiveTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view exception.
      return new ItemActiceBinding((LinearLayout) rootView, itemActiveIv, itemActiveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
