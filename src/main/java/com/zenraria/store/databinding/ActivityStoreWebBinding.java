/*
 * Wraps the view tree inflated from the activity_store_web layout, whose root is a FrameLayout.
 * The same FrameLayout is exposed twice, through getRoot and through storeActivityWebContainer,
 * because bind takes the field straight from the root instead of searching for a child.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenraria.store.R;

public final class ActivityStoreWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout storeActivityWebContainer;

  private ActivityStoreWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout storeActivityWebContainer) {
    this.rootView = rootView;
    this.storeActivityWebContainer = storeActivityWebContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreWebBinding bind(@NonNull View rootView) {
    // The only failure check here, since there is no lookup that could come back null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    FrameLayout storeActivityWebContainer = (FrameLayout) rootView;

    return new ActivityStoreWebBinding((FrameLayout) rootView, storeActivityWebContainer);
  }
}
