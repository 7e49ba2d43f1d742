/*
 * Holds typed references to the views of layout act_edit_alipay: a LinearLayout root, two
 * EditTexts, a next TextView and a LinearLayout with id act_ll_wechat. inflate builds the layout
 * and passes it to bind. bind checks the four ids in turn and returns a binding only when every
 * one resolves; otherwise it throws, naming the first id that failed.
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

public final class ActEditAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actEditAlipayEtName;

  @NonNull
  public final EditText actEditAlipayEtNick;

  @NonNull
  public final TextView actEditAlipayTvNext;

  @NonNull
  public final LinearLayout actLlWechat;

  private ActEditAlipayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText actEditAlipayEtName, @NonNull EditText actEditAlipayEtNick,
      @NonNull TextView actEditAlipayTvNext, @NonNull LinearLayout actLlWechat) {
    this.rootView = rootView;
    this.actEditAlipayEtName = actEditAlipayEtName;
    this.actEditAlipayEtNick = actEditAlipayEtNick;
    this.actEditAlipayTvNext = actEditAlipayTvNext;
    this.actLlWechat = actLlWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorter form passes no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The addView below does the attaching, so it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_edit_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditAlipayBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id always holds the id most recently looked up, so after a break it names the missing view.
    // For example, if only act_ll_wechat is absent, the first three lookups pass and the message
    // names act_ll_wechat.
    missingId: {
      id = R.id.act_edit_alipay_et_name;
      EditText actEditAlipayEtName = ViewBindings.findChildViewById(rootView, id);
      if (actEditAlipayEtName == null) {
        break missingId;
      }

      id = R.id.act_edit_alipay_et_nick;
      EditText actEditAlipayEtNick = ViewBindings.findChildViewById(rootView, id);
      if (actEditAlipayEtNick == null) {
        break missingId;
      }

      id = R.id.act_edit_alipay_tv_next;
      TextView actEditAlipayTvNext = ViewBindings.findChildViewById(rootView, id);
      if (actEditAlipayTvNext == null) {
        break missingId;
      }

      id = R.id.act_ll_wechat;
      LinearLayout actLlWechat = ViewBindings.findChildViewById(rootView, id);
      if (actLlWechat == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and the root must itself be a
      // LinearLayout for the cast to hold.
      return new ActEditAlipayBinding((LinearLayout) rootView, actEditAlipayEtName,
          actEditAlipayEtNick, actEditAlipayTvNext, actLlWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
