/*
 * Gives typed access to the views of the activity_login layout, whose root is a LinearLayout.
 * inflate creates the layout and passes it to bind, which looks up each required child by id and
 * builds the binding only when all seven are found. A missing child produces a
 * NullPointerException naming the id that could not be found. So a layout change that drops or
 * renames one of these ids fails at bind time rather than later, when a field is used.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actLoginAgreement;

  @NonNull
  public final CheckBox actLoginCheck;

  @NonNull
  public final ClearEditText actLoginEtName;

  @NonNull
  public final ClearEditText actLoginEtPassword;

  @NonNull
  public final TextView actLoginPact;

  @NonNull
  public final TextView actLoginTvNext;

  @NonNull
  public final LinearLayout actLoginWechat;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView actLoginAgreement,
      @NonNull CheckBox actLoginCheck, @NonNull ClearEditText actLoginEtName,
      @NonNull ClearEditText actLoginEtPassword, @NonNull TextView actLoginPact,
      @NonNull TextView actLoginTvNext, @NonNull LinearLayout actLoginWechat) {
    this.rootView = rootView;
    this.actLoginAgreement = actLoginAgreement;
    this.actLoginCheck = actLoginCheck;
    this.actLoginEtName = actLoginEtName;
    this.actLoginEtPassword = actLoginEtPassword;
    this.actLoginPact = actLoginPact;
    this.actLoginTvNext = actLoginTvNext;
    this.actLoginWechat = actLoginWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still uses parent to build
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of the block it still
    // holds the id of the first missing view.
    missingId: {
      id = R.id.act_login_agreement;
      TextView actLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (actLoginAgreement == null) {
        break missingId;
      }

      id = R.id.act_login_check;
      CheckBox actLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (actLoginCheck == null) {
        break missingId;
      }

      id = R.id.act_login_et_name;
      ClearEditText actLoginEtName = ViewBindings.findChildViewById(rootView, id);
      if (actLoginEtName == null) {
        break missingId;
      }

      id = R.id.act_login_et_password;
      ClearEditText actLoginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (actLoginEtPassword == null) {
        break missingId;
      }

      id = R.id.act_login_pact;
      TextView actLoginPact = ViewBindings.findChildViewById(rootView, id);
      if (actLoginPact == null) {
        break missingId;
      }

      id = R.id.act_login_tv_next;
      TextView actLoginTvNext = ViewBindings.findChildViewById(rootView, id);
      if (actLoginTvNext == null) {
        break missingId;
      }

      id = R.id.act_login_wechat;
      LinearLayout actLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (actLoginWechat == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, actLoginAgreement, actLoginCheck,
          actLoginEtName, actLoginEtPassword, actLoginPact, actLoginTvNext, actLoginWechat);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
