/*
 * Binds the activity_coupon_help layout: a root LinearLayout holding a content frame, a next row,
 * two text views and a plain View. bind finds each by id in a fixed order, builds the holder only
 * when all five exist, and otherwise throws naming the first missing id; inflate creates the tree
 * and routes through bind.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ActivityCouponHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout nextLayout;

  /**
   * Bound from act_coupon_help_tv_close, separate from closeView.
   */
  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView couponText;

  /**
   * Typed as a plain View, so only View methods are available without a cast; bound from
   * act_coupon_help_v_close.
   */
  @NonNull
  public final View closeView;

  private ActivityCouponHelpBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout nextLayout,
      @NonNull TextView closeText, @NonNull TextView couponText, @NonNull View closeView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.nextLayout = nextLayout;
    this.closeText = closeText;
    this.couponText = couponText;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; addView runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_coupon_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponHelpBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.act_coupon_help_fl;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.act_coupon_help_ll_next;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.act_coupon_help_tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.act_coupon_help_tv_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.act_coupon_help_v_close;
      // Any view type matches here, so this lookup fails only when the id is absent, never because
      // of the view's class.
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new ActivityCouponHelpBinding((LinearLayout) rootView, contentFrame, nextLayout,
          closeText, couponText, closeView);
    }
    // Example: if the close text is missing, id stays at act_coupon_help_tv_close and the coupon
    // text and close view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
