/*
 * Binds the act_store_main layout: a root LinearLayout holding a content FrameLayout and a
 * BottomNavigationBar. bind finds both by id, in that order, and throws naming the first one
 * missing; inflate builds the tree and delegates to bind.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenraria.store.R;

public final class ActStoreMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from act_main_fl; field and id names differ.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bound from act_main_navigation.
   */
  @NonNull
  public final BottomNavigationBar navigationBar;

  private ActStoreMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull BottomNavigationBar navigationBar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: the parent only lends layout params, and addView runs only when
    // attachToParent is true, so a null parent then throws.
    View root = inflater.inflate(R.layout.act_store_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreMainBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.act_main_fl;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.act_main_navigation;
      BottomNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActStoreMainBinding((LinearLayout) rootView, contentFrame, navigationBar);
    }
    // Example: if act_main_fl is found but act_main_navigation is not, id holds the second value
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
