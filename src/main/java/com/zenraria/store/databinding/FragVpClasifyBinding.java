/*
 * Binds the frag_vp_clasify layout, a LinearLayout root holding a RecyclerView and a TextView.
 * bind looks up those two required children, the list first, then casts the root and builds the
 * binding; either inflate overload reaches bind after inflation and any attach.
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

public final class FragVpClasifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragVpClassifyRv;

  @NonNull
  public final TextView fragVpClassifyTvAll;

  private FragVpClasifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragVpClassifyRv, @NonNull TextView fragVpClassifyTvAll) {
    this.rootView = rootView;
    this.fragVpClassifyRv = fragVpClassifyRv;
    this.fragVpClassifyTvAll = fragVpClassifyTvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVpClasifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVpClasifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's LinearLayout; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_vp_clasify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVpClasifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.frag_vp_classify_rv;
      RecyclerView fragVpClassifyRv = ViewBindings.findChildViewById(rootView, id);
      if (fragVpClassifyRv == null) {
        break missingId;
      }

      // Example: if only this view is missing, the RecyclerView lookup passes, id becomes
      // R.id.frag_vp_classify_tv_all, and the thrown message names that ID.
      id = R.id.frag_vp_classify_tv_all;
      TextView fragVpClassifyTvAll = ViewBindings.findChildViewById(rootView, id);
      if (fragVpClassifyTvAll == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only once both children are found.
      return new FragVpClasifyBinding((LinearLayout) rootView, fragVpClassifyRv, fragVpClassifyTvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
