/*
 * Wraps the frag_people layout, whose root is itself the only view exposed: bind casts the root to
 * FrameLayout and stores that one object as both rootView and contentView. No child lookups take
 * place, so bind fails only on a null root or one that is not a FrameLayout.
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

public final class FragPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  private FragPeopleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated FrameLayout, not parent; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPeopleBinding bind(@NonNull View rootView) {
    // There are no lookups here to fail on a null root, so a null rootView is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentView = (FrameLayout) rootView;

    return new FragPeopleBinding((FrameLayout) rootView, contentView);
  }
}
