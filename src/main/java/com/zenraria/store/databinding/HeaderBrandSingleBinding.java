/*
 * Wraps the header_brand_single layout so callers reach its image view and text view through typed
 * fields instead of repeated lookups. Both inflate overloads funnel into bind, which looks up each
 * required child by ID and either returns a filled-in instance or throws. The FrameLayout root and
 * both child views are set once in the constructor and never reassigned.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class HeaderBrandSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerBrandIv;

  @NonNull
  public final TextView headerBrandTv;

  private HeaderBrandSingleBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerBrandIv,
      @NonNull TextView headerBrandTv) {
    this.rootView = rootView;
    this.headerBrandIv = headerBrandIv;
    this.headerBrandTv = headerBrandTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBrandSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false leaves the new root detached and without
    // parent-derived layout params, so the caller must add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBrandSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag forced to false lets the parent supply layout params only;
    // the explicit addView below does the attaching, so passing true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.header_brand_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBrandSingleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.header_brand_iv;
      ImageView headerBrandIv = ViewBindings.findChildViewById(rootView, id);
      if (headerBrandIv == null) {
        break missingId;
      }

      id = R.id.header_brand_tv;
      TextView headerBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (headerBrandTv == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new HeaderBrandSingleBinding((FrameLayout) rootView, headerBrandIv, headerBrandTv);
    }
    // id still holds the lookup that failed, so if header_brand_iv is found but header_brand_tv is
    // not, the message names the text view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
