/*
 * Wraps the item_brand layout, whose CardView root holds an ImageView, a LinearLayout, a
 * RecyclerView and two TextViews, all exposed as typed final fields. The two inflate overloads
 * inflate the layout and delegate to bind; bind looks up the five children one after another and
 * constructs the binding only when every one is present. A missing child stops the search at that
 * point and surfaces as a NullPointerException carrying the resource name.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance and every field is
 * guaranteed non-null.
 */
public final class ItemBrandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemBrandIv;

  @NonNull
  public final LinearLayout itemBrandLl;

  @NonNull
  public final RecyclerView itemBrandRv;

  @NonNull
  public final TextView itemBrandTvDesc;

  @NonNull
  public final TextView itemBrandTvName;

  private ItemBrandBinding(@NonNull CardView rootView, @NonNull ImageView itemBrandIv,
      @NonNull LinearLayout itemBrandLl, @NonNull RecyclerView itemBrandRv,
      @NonNull TextView itemBrandTvDesc, @NonNull TextView itemBrandTvName) {
    this.rootView = rootView;
    this.itemBrandIv = itemBrandIv;
    this.itemBrandLl = itemBrandLl;
    this.itemBrandRv = itemBrandRv;
    this.itemBrandTvDesc = itemBrandTvDesc;
    this.itemBrandTvName = itemBrandTvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and has no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is fixed to false; attaching is done by addView below, which
    // throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Five lookups run in the order iv, ll, rv, tv_desc, tv_name; the first null breaks out of the
    // block, leaving id pointing at the culprit, so the later views are not searched.
    missingId: {
      id = R.id.item_brand_iv;
      ImageView itemBrandIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandIv == null) {
        break missingId;
      }

      id = R.id.item_brand_ll;
      LinearLayout itemBrandLl = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandLl == null) {
        break missingId;
      }

      id = R.id.item_brand_rv;
      RecyclerView itemBrandRv = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandRv == null) {
        break missingId;
      }

      id = R.id.item_brand_tv_desc;
      TextView itemBrandTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandTvDesc == null) {
        break missingId;
      }

      id = R.id.item_brand_tv_name;
      TextView itemBrandTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemBrandTvName == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a CardView; any other root throws
      // ClassCastException even though all children were found.
      return new ItemBrandBinding((CardView) rootView, itemBrandIv, itemBrandLl, itemBrandRv,
          itemBrandTvDesc, itemBrandTvName);
    }
    // Maps the failed numeric ID back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
