/*
 * Binds the view_search layout, a LinearLayout root, to its single ClearEditText child. inflate
 * creates the tree and passes the root to bind. bind finds the edit field by id and builds the
 * holder, or throws a NullPointerException carrying the id's resource name when the field is
 * absent.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText viewSearchEt;

  private ViewSearchBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText viewSearchEt) {
    this.rootView = rootView;
    this.viewSearchEt = viewSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root. Attaching is done manually below, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.view_search_et;
      // The generic lookup is typed by this assignment. A view with this id that is not a
      // ClearEditText fails with ClassCastException here, not with a null.
      ClearEditText viewSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEt == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
      // after the edit field is found.
      return new ViewSearchBinding((LinearLayout) rootView, viewSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
