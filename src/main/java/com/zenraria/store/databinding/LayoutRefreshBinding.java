/*
 * Binds the refresh layout, whose root is a SwipeRefreshLayout, to typed fields for a FrameLayout,
 * a RecyclerView and a TextView found beneath it. inflate builds the tree and hands the root to
 * bind. bind resolves the three children in declaration order and constructs the holder only once
 * all of them are found, so every public field is non-null afterward. The container field and
 * getRoot return the same SwipeRefreshLayout instance.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout fragGoodGvRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final TextView tvTop;

  private LayoutRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout fragGoodGvRoot, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout container, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.fragGoodGvRoot = fragGoodGvRoot;
    this.recyclerView = recyclerView;
    this.container = container;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // This form attaches to nothing, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated root as the return value, which bind needs.
    // Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    // Passing true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.frag_good_gv_root;
      FrameLayout fragGoodGvRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragGoodGvRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root itself cast to SwipeRefreshLayout. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      SwipeRefreshLayout container = (SwipeRefreshLayout) rootView;

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new LayoutRefreshBinding((SwipeRefreshLayout) rootView, fragGoodGvRoot, recyclerView,
          container, tvTop);
    }
    // Because id is reassigned before each lookup, it still holds the one that failed. For
    // example, if frag_good_gv_root and recyclerView resolve but tvTop does not, the message names
    // tvTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
