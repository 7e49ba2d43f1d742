/*
 * Binds the act_root_full layout: bind finds the required contentView frame inside the root,
 * reuses the root FrameLayout itself as rootFrame, and fails fast when contentView is missing; the
 * inflate overloads create the tree and route through bind.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ActRootFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout rootFrame;

  private ActRootFullBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRootFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRootFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.act_root_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRootFullBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.contentView;
      // findChildViewById searches below the root and returns null when no view carries the id.
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ActRootFullBinding((FrameLayout) rootView, contentView, rootFrame);
    }
    // Reached only through the break, so id still holds the looked-up id; a missing contentView
    // gives a message ending in :id/contentView, the package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
