/*
 * Binds the popup_fliter layout, a LinearLayout root, to typed fields for a RadioGroup, three
 * RadioButtons and a plain View. Callers either inflate the tree or pass an existing root to bind.
 * bind checks the five ids in the order rb1, rb2, rb3, rg, space and throws on the first one
 * absent. Only a fully resolved tree yields a binding, so all public fields are non-null once
 * construction returns. The binding only holds references and never changes the views it finds.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class PopupFliterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton popupFliterRb1;

  @NonNull
  public final RadioButton popupFliterRb2;

  @NonNull
  public final RadioButton popupFliterRb3;

  @NonNull
  public final RadioGroup popupFliterRg;

  @NonNull
  public final View popupViewSpace;

  private PopupFliterBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton popupFliterRb1, @NonNull RadioButton popupFliterRb2,
      @NonNull RadioButton popupFliterRb3, @NonNull RadioGroup popupFliterRg,
      @NonNull View popupViewSpace) {
    this.rootView = rootView;
    this.popupFliterRb1 = popupFliterRb1;
    this.popupFliterRb2 = popupFliterRb2;
    this.popupFliterRb3 = popupFliterRb3;
    this.popupFliterRg = popupFliterRg;
    this.popupViewSpace = popupViewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFliterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the popup root itself rather than the parent, so bind
    // receives the tree it expects.
    View root = inflater.inflate(R.layout.popup_fliter, parent, false);
    // When the flag is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFliterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The lookups do not depend on each other. Their order only decides which id is reported
      // when several are missing: with popup_fliter_rb2 and popup_fliter_rg both absent, the
      // message names popup_fliter_rb2.
      id = R.id.popup_fliter_rb1;
      RadioButton popupFliterRb1 = ViewBindings.findChildViewById(rootView, id);
      if (popupFliterRb1 == null) {
        break missingId;
      }

      id = R.id.popup_fliter_rb2;
      RadioButton popupFliterRb2 = ViewBindings.findChildViewById(rootView, id);
      if (popupFliterRb2 == null) {
        break missingId;
      }

      id = R.id.popup_fliter_rb3;
      RadioButton popupFliterRb3 = ViewBindings.findChildViewById(rootView, id);
      if (popupFliterRb3 == null) {
        break missingId;
      }

      id = R.id.popup_fliter_rg;
      RadioGroup popupFliterRg = ViewBindings.findChildViewById(rootView, id);
      if (popupFliterRg == null) {
        break missingId;
      }

      id = R.id.popup_view_space;
      View popupViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (popupViewSpace == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last. A root of another type passes every id check and
      // only then fails with ClassCastException.
      return new PopupFliterBinding((LinearLayout) rootView, popupFliterRb1, popupFliterRb2,
          popupFliterRb3, popupFliterRg, popupViewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
