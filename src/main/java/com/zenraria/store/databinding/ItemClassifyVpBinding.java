/*
 * Wraps the item_classify_vp layout, exposing a RecyclerView and a TextView under a LinearLayout
 * root. Each inflate overload inflates the layout and passes it to bind, which finds both children
 * by ID and builds the binding, or throws a NullPointerException naming the first child not found.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemClassifyVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemClassifyRv;

  @NonNull
  public final TextView itemClassifyTv;

  private ItemClassifyVpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemClassifyRv, @NonNull TextView itemClassifyTv) {
    this.rootView = rootView;
    this.itemClassifyRv = itemClassifyRv;
    this.itemClassifyTv = itemClassifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyVpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below handles it, and attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_classify_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyVpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The RecyclerView is looked up before the TextView; if it is absent, item_classify_tv is
    // never searched and item_classify_rv is the ID reported.
    missingId: {
      id = R.id.item_classify_rv;
      RecyclerView itemClassifyRv = ViewBindings.findChildViewById(rootView, id);
      if (itemClassifyRv == null) {
        break missingId;
      }

      id = R.id.item_classify_tv;
      TextView itemClassifyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClassifyTv == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new ItemClassifyVpBinding((LinearLayout) rootView, itemClassifyRv, itemClassifyTv);
    }
    // id holds whichever lookup failed last, giving its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
