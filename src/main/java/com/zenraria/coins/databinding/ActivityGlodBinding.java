/*
 * Binds the coins page layout. bind looks up fifteen required children of the LinearLayout root
 * and keeps them in final fields: twelve TextViews and three plain Views. There is no inflate
 * method, so callers inflate the layout themselves and pass its root to bind. A layout edit that
 * drops or renames one of these views therefore fails at bind time rather than later, when the
 * field is used.
 */
package com.zenraria.coins.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.coins.R;

/**
 * View binding for activity_glod, bound from its LinearLayout with id root: the figures of the
 * coins page and its three buttons.
 */
public final class ActivityGlodBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root it was given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is non-null by construction, since bind creates the binding only after every
   * lookup succeeded.
   */
  @NonNull
  public final TextView tvCoinsBalance;

  @NonNull
  public final TextView tvCoinsTotal;

  @NonNull
  public final TextView tvWithdrawTotal;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvK;

  @NonNull
  public final TextView tvCoinsFee;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvCoinsReward;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvCoinsOther;

  @NonNull
  public final TextView tvOtherAmount;

  @NonNull
  public final TextView tvK2;

  /**
   * Typed as plain View, so only View methods such as setOnClickListener are available on it
   * without a cast.
   */
  @NonNull
  public final View btnGoldDetail;

  @NonNull
  public final View btnIncomeDetail;

  @NonNull
  public final View btnWithdraw;

  /**
   * Private, so instances come only from bind; the parameter order mirrors the field order, and
   * bind passes the views in that same order.
   */
  private ActivityGlodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCoinsBalance,
      @NonNull TextView tvCoinsTotal,
      @NonNull TextView tvWithdrawTotal,
      @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvK,
      @NonNull TextView tvCoinsFee,
      @NonNull TextView tvFeeAmount,
      @NonNull TextView tvCoinsReward,
      @NonNull TextView tvRewardAmount,
      @NonNull TextView tvCoinsOther,
      @NonNull TextView tvOtherAmount,
      @NonNull TextView tvK2,
      @NonNull View btnGoldDetail,
      @NonNull View btnIncomeDetail,
      @NonNull View btnWithdraw) {
    this.rootView = rootView;
    this.tvCoinsBalance = tvCoinsBalance;
    this.tvCoinsTotal = tvCoinsTotal;
    this.tvWithdrawTotal = tvWithdrawTotal;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvK = tvK;
    this.tvCoinsFee = tvCoinsFee;
    this.tvFeeAmount = tvFeeAmount;
    this.tvCoinsReward = tvCoinsReward;
    this.tvRewardAmount = tvRewardAmount;
    this.tvCoinsOther = tvCoinsOther;
    this.tvOtherAmount = tvOtherAmount;
    this.tvK2 = tvK2;
    this.btnGoldDetail = btnGoldDetail;
    this.btnIncomeDetail = btnIncomeDetail;
    this.btnWithdraw = btnWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root already inflated from the coins page layout; nothing is inflated or attached
   * here.
   */
  @NonNull
  public static ActivityGlodBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // Lookups follow field order. If tv_coins_total is missing, for example, tv_coins_balance
      // has already been found, id stays R.id.tv_coins_total, and the block is left at that point.
      id = R.id.tv_coins_balance;
      TextView tvCoinsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsBalance == null) {
        break missingId;
      }

      id = R.id.tv_coins_total;
      TextView tvCoinsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsTotal == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_total;
      TextView tvWithdrawTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTotal == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_k;
      TextView tvK = ViewBindings.findChildViewById(rootView, id);
      if (tvK == null) {
        break missingId;
      }

      id = R.id.tv_coins_fee;
      TextView tvCoinsFee = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_amount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_coins_reward;
      TextView tvCoinsReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tv_coins_other;
      TextView tvCoinsOther = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsOther == null) {
        break missingId;
      }

      id = R.id.tv_other_amount;
      TextView tvOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tv_k2;
      TextView tvK2 = ViewBindings.findChildViewById(rootView, id);
      if (tvK2 == null) {
        break missingId;
      }

      // These three results are kept as View with no narrower type, so the layout may use any
      // widget type for them.
      id = R.id.btn_gold_detail;
      View btnGoldDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoldDetail == null) {
        break missingId;
      }

      id = R.id.btn_income_detail;
      View btnIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnIncomeDetail == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      View btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // All fifteen views were found. The cast also requires the root to be a LinearLayout; any
      // other root type throws ClassCastException instead of the missing-id error.
      return new ActivityGlodBinding((LinearLayout) rootView, tvCoinsBalance, tvCoinsTotal, tvWithdrawTotal, tvBalanceAmount, tvK, tvCoinsFee, tvFeeAmount, tvCoinsReward, tvRewardAmount, tvCoinsOther, tvOtherAmount, tvK2, btnGoldDetail, btnIncomeDetail, btnWithdraw);
    }
    // getResourceName gives the full package:type/name form; a missing withdraw button, for
    // example, reports a name ending in id/btn_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
