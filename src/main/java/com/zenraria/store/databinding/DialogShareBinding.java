/*
 * Wraps the view tree inflated from the dialog_share layout and exposes its root LinearLayout and
 * two child LinearLayouts, favorite and wechat. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds both children by id and throws a NullPointerException naming the
 * first one that is missing.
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

import com.zenraria.store.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favorite;

  @NonNull
  public final LinearLayout wechat;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout favorite,
      @NonNull LinearLayout wechat) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure path can report it.
    int id;
    missingId: {
      id = R.id.favorite;
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.wechat;
      LinearLayout wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Built only when both children were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, favorite, wechat);
    }
    // Reached only through a break; if favorite is missing, wechat is never looked up and the
    // message names favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
