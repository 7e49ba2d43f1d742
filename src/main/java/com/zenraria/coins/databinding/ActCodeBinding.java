/*
 * Holds typed references to the views of layout act_code: a LinearLayout root, an EditText for the
 * code and a TextView for the next button. The inflate methods build the layout and pass it to
 * bind. bind looks up both children by id and either returns a binding or throws, naming the first
 * id it could not find.
 */
package com.zenraria.coins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.coins.R;

public final class ActCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actCodeEtCode;

  @NonNull
  public final TextView actCodeTvNext;

  private ActCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText actCodeEtCode,
      @NonNull TextView actCodeTvNext) {
    this.rootView = rootView;
    this.actCodeEtCode = actCodeEtCode;
    this.actCodeTvNext = actCodeTvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and, when attachToParent is true, added afterwards. A
    // true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.act_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCodeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.act_code_et_code;
      EditText actCodeEtCode = ViewBindings.findChildViewById(rootView, id);
      if (actCodeEtCode == null) {
        break missingId;
      }

      id = R.id.act_code_tv_next;
      TextView actCodeTvNext = ViewBindings.findChildViewById(rootView, id);
      if (actCodeTvNext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActCodeBinding((LinearLayout) rootView, actCodeEtCode, actCodeTvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
