/*
 * Wraps the view tree inflated from the dialog_active layout and exposes its root LinearLayout and
 * four child views. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up the close, image, next and title views by id in that order and throws a NullPointerException
 * naming the first one missing. dialogActiveRoot is not looked up: it is the root view itself, so
 * it and getRoot return the same object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class DialogActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogActiveClose;

  @NonNull
  public final ImageView dialogActiveIv;

  @NonNull
  public final TextView dialogActiveNext;

  /**
   * Same object as rootView; bind sets it by casting the root, not by finding an id.
   */
  @NonNull
  public final LinearLayout dialogActiveRoot;

  @NonNull
  public final TextView dialogActiveTitle;

  private DialogActiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogActiveClose, @NonNull ImageView dialogActiveIv,
      @NonNull TextView dialogActiveNext, @NonNull LinearLayout dialogActiveRoot,
      @NonNull TextView dialogActiveTitle) {
    this.rootView = rootView;
    this.dialogActiveClose = dialogActiveClose;
    this.dialogActiveIv = dialogActiveIv;
    this.dialogActiveNext = dialogActiveNext;
    this.dialogActiveRoot = dialogActiveRoot;
    this.dialogActiveTitle = dialogActiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.dialog_active_close;
      AppCompatImageView dialogActiveClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActiveClose == null) {
        break missingId;
      }

      id = R.id.dialog_active_iv;
      ImageView dialogActiveIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogActiveIv == null) {
        break missingId;
      }

      id = R.id.dialog_active_next;
      TextView dialogActiveNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogActiveNext == null) {
        break missingId;
      }

      // The root itself is used for dialog_active_root, so this step has no null check and cannot
      // lead to the failure path.
      LinearLayout dialogActiveRoot = (LinearLayout) rootView;

      id = R.id.dialog_active_title;
      TextView dialogActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogActiveTitle == null) {
        break missingId;
      }

      // Reached only when close, image, next and title were all found; the cast of rootView throws
      // ClassCastException if it is not a LinearLayout.
      return new DialogActiveBinding((LinearLayout) rootView, dialogActiveClose, dialogActiveIv,
          dialogActiveNext, dialogActiveRoot, dialogActiveTitle);
    }
    // Reached only through a break; if dialog_active_next were absent, the first two lookups would
    // succeed, the third would break, and the message would name dialog_active_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
