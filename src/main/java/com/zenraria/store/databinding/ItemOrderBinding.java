/*
 * Binds the item_order layout, whose root is a ConstraintLayout. inflate creates the tree, and
 * bind looks up sixteen required children (one ImageView, one LinearLayout and fourteen TextViews)
 * in a fixed order before the private constructor stores them. The first lookup to return null
 * stops bind, which then throws NullPointerException naming that ID. Every public field is final,
 * so a holder always points at the views of the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOrderIv;

  /**
   * Declared as LinearLayout, so the view under item_order_ll_tk must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemOrderLlTk;

  @NonNull
  public final TextView itemOrderTvAmount;

  @NonNull
  public final TextView itemOrderTvAmountDesc;

  @NonNull
  public final TextView itemOrderTvApp;

  @NonNull
  public final TextView itemOrderTvChannel;

  @NonNull
  public final TextView itemOrderTvFinshTime;

  @NonNull
  public final TextView itemOrderTvIncome;

  @NonNull
  public final TextView itemOrderTvIncomeDesc;

  @NonNull
  public final TextView itemOrderTvPayTime;

  @NonNull
  public final TextView itemOrderTvShop;

  @NonNull
  public final TextView itemOrderTvStatus;

  @NonNull
  public final TextView itemOrderTvTitle;

  @NonNull
  public final TextView itemOrderTvTk;

  @NonNull
  public final TextView itemOrderTvTkDesc;

  @NonNull
  public final TextView itemOrderTvTkMax;

  /**
   * Seventeen parameters: the root followed by the sixteen children, in the same order bind finds
   * them.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemOrderIv,
      @NonNull LinearLayout itemOrderLlTk, @NonNull TextView itemOrderTvAmount,
      @NonNull TextView itemOrderTvAmountDesc, @NonNull TextView itemOrderTvApp,
      @NonNull TextView itemOrderTvChannel, @NonNull TextView itemOrderTvFinshTime,
      @NonNull TextView itemOrderTvIncome, @NonNull TextView itemOrderTvIncomeDesc,
      @NonNull TextView itemOrderTvPayTime, @NonNull TextView itemOrderTvShop,
      @NonNull TextView itemOrderTvStatus, @NonNull TextView itemOrderTvTitle,
      @NonNull TextView itemOrderTvTk, @NonNull TextView itemOrderTvTkDesc,
      @NonNull TextView itemOrderTvTkMax) {
    this.rootView = rootView;
    this.itemOrderIv = itemOrderIv;
    this.itemOrderLlTk = itemOrderLlTk;
    this.itemOrderTvAmount = itemOrderTvAmount;
    this.itemOrderTvAmountDesc = itemOrderTvAmountDesc;
    this.itemOrderTvApp = itemOrderTvApp;
    this.itemOrderTvChannel = itemOrderTvChannel;
    this.itemOrderTvFinshTime = itemOrderTvFinshTime;
    this.itemOrderTvIncome = itemOrderTvIncome;
    this.itemOrderTvIncomeDesc = itemOrderTvIncomeDesc;
    this.itemOrderTvPayTime = itemOrderTvPayTime;
    this.itemOrderTvShop = itemOrderTvShop;
    this.itemOrderTvStatus = itemOrderTvStatus;
    this.itemOrderTvTitle = itemOrderTvTitle;
    this.itemOrderTvTk = itemOrderTvTk;
    this.itemOrderTvTkDesc = itemOrderTvTkDesc;
    this.itemOrderTvTkMax = itemOrderTvTkMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the return value stays the layout root; attaching to parent
    // happens below when asked.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's ID.
    missingId: {
      // Order matters for error reporting: item_order_iv is checked first and item_order_tv_tk_max
      // last.
      id = R.id.item_order_iv;
      ImageView itemOrderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderIv == null) {
        break missingId;
      }

      id = R.id.item_order_ll_tk;
      LinearLayout itemOrderLlTk = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderLlTk == null) {
        break missingId;
      }

      id = R.id.item_order_tv_amount;
      TextView itemOrderTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvAmount == null) {
        break missingId;
      }

      id = R.id.item_order_tv_amount_desc;
      TextView itemOrderTvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvAmountDesc == null) {
        break missingId;
      }

      id = R.id.item_order_tv_app;
      TextView itemOrderTvApp = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvApp == null) {
        break missingId;
      }

      id = R.id.item_order_tv_channel;
      TextView itemOrderTvChannel = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvChannel == null) {
        break missingId;
      }

      id = R.id.item_order_tv_finsh_time;
      TextView itemOrderTvFinshTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvFinshTime == null) {
        break missingId;
      }

      id = R.id.item_order_tv_income;
      TextView itemOrderTvIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvIncome == null) {
        break missingId;
      }

      id = R.id.item_order_tv_income_desc;
      TextView itemOrderTvIncomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvIncomeDesc == null) {
        break missingId;
      }

      id = R.id.item_order_tv_pay_time;
      TextView itemOrderTvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvPayTime == null) {
        break missingId;
      }

      id = R.id.item_order_tv_shop;
      TextView itemOrderTvShop = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvShop == null) {
        break missingId;
      }

      id = R.id.item_order_tv_status;
      TextView itemOrderTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvStatus == null) {
        break missingId;
      }

      id = R.id.item_order_tv_title;
      TextView itemOrderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvTitle == null) {
        break missingId;
      }

      id = R.id.item_order_tv_tk;
      TextView itemOrderTvTk = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvTk == null) {
        break missingId;
      }

      id = R.id.item_order_tv_tk_desc;
      TextView itemOrderTvTkDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvTkDesc == null) {
        break missingId;
      }

      id = R.id.item_order_tv_tk_max;
      TextView itemOrderTvTkMax = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvTkMax == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is some other
      // ViewGroup.
      return new ItemOrderBinding((ConstraintLayout) rootView, itemOrderIv, itemOrderLlTk,
          itemOrderTvAmount, itemOrderTvAmountDesc, itemOrderTvApp, itemOrderTvChannel,
          itemOrderTvFinshTime, itemOrderTvIncome, itemOrderTvIncomeDesc, itemOrderTvPayTime,
          itemOrderTvShop, itemOrderTvStatus, itemOrderTvTitle, itemOrderTvTk, itemOrderTvTkDesc,
          itemOrderTvTkMax);
    }
    // Worked case: with item_order_tv_app present and item_order_tv_channel missing, the sixth
    // lookup breaks and id equals R.id.item_order_tv_channel. The message then reads "Missing
    // required view with ID: " followed by that resource's package:id/item_order_tv_channel name,
    // and later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so every @NonNull field of a returned
    // binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
