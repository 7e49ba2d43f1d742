/*
 * Binds the act_active layout, whose root is a RecyclerView, to a typed holder. inflate builds the
 * view tree and bind wraps it, exposing that one list both through getRoot() and as recyclerView.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenraria.store.R;

public final class ActActiveBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActActiveBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets it supply layout params while attaching stays under the flag below;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.act_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActActiveBinding bind(@NonNull View rootView) {
    // Guards against callers that ignore the @NonNull contract, failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the list.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActActiveBinding((RecyclerView) rootView, recyclerView);
  }
}
