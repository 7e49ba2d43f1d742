/*
 * Holds direct references to the views of the frag_mine layout so callers can reach them without
 * repeated findViewById calls. Both inflate overloads end in bind, which looks up 32 required
 * child views under the root, casts the root to FrameLayout, and passes them all to the private
 * constructor. Because the constructor is reached only from bind, every child-view field of a
 * returned binding has passed a null check. If any required view is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial binding.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;

/**
 * Immutable after construction: every view field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class FragMineBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, which returns it as a
   * FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragMineLlLogin;

  @NonNull
  public final FrameLayout fragUserFlAuth;

  @NonNull
  public final FrameLayout fragUserFlCode;

  @NonNull
  public final FrameLayout fragUserFlUs;

  @NonNull
  public final ImageView fragUserIvFriends;

  @NonNull
  public final CircleImageView fragUserIvHead;

  @NonNull
  public final LinearLayout fragUserLlCoins;

  @NonNull
  public final LinearLayout fragUserLlCoins1;

  @NonNull
  public final LinearLayout fragUserLlCoins2;

  @NonNull
  public final LinearLayout fragUserLlCoins3;

  @NonNull
  public final LinearLayout fragUserLlMember;

  @NonNull
  public final SwipeRefreshLayout fragUserSrl;

  @NonNull
  public final GradationNestedScrollView fragUserSv;

  /**
   * Typed as FloatingActionButton, not TextView, so the layout must declare that class or a
   * subclass under this ID, and callers get button methods rather than setText.
   */
  @NonNull
  public final FloatingActionButton fragUserTvAdmin;

  @NonNull
  public final TextView fragUserTvAuth;

  @NonNull
  public final TextView fragUserTvCode;

  @NonNull
  public final TextView fragUserTvCodeMsg;

  @NonNull
  public final TextView fragUserTvCoinsBalance;

  @NonNull
  public final TextView fragUserTvCoinsMonth;

  @NonNull
  public final TextView fragUserTvCoinsToday;

  @NonNull
  public final TextView fragUserTvFriendsNum;

  @NonNull
  public final TextView fragUserTvHelp;

  @NonNull
  public final TextView fragUserTvHelp2;

  @NonNull
  public final TextView fragUserTvHistory;

  @NonNull
  public final TextView fragUserTvLevel;

  @NonNull
  public final TextView fragUserTvLike;

  @NonNull
  public final TextView fragUserTvLogin;

  @NonNull
  public final TextView fragUserTvName;

  /**
   * Typed as LinearLayout, so TextView methods such as setText are not available on this field.
   */
  @NonNull
  public final LinearLayout fragUserTvOrder;

  @NonNull
  public final TextView fragUserTvShare;

  @NonNull
  public final TextView fragUserTvSign;

  @NonNull
  public final TextView fragUserTvUs;

  /**
   * Parameter order must match the call at the end of bind; many adjacent parameters share a type
   * such as TextView or LinearLayout, so a swap would still compile and bind views to the wrong
   * fields.
   */
  private FragMineBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fragMineLlLogin,
      @NonNull FrameLayout fragUserFlAuth, @NonNull FrameLayout fragUserFlCode,
      @NonNull FrameLayout fragUserFlUs, @NonNull ImageView fragUserIvFriends,
      @NonNull CircleImageView fragUserIvHead, @NonNull LinearLayout fragUserLlCoins,
      @NonNull LinearLayout fragUserLlCoins1, @NonNull LinearLayout fragUserLlCoins2,
      @NonNull LinearLayout fragUserLlCoins3, @NonNull LinearLayout fragUserLlMember,
      @NonNull SwipeRefreshLayout fragUserSrl, @NonNull GradationNestedScrollView fragUserSv,
      @NonNull FloatingActionButton fragUserTvAdmin, @NonNull TextView fragUserTvAuth,
      @NonNull TextView fragUserTvCode, @NonNull TextView fragUserTvCodeMsg,
      @NonNull TextView fragUserTvCoinsBalance, @NonNull TextView fragUserTvCoinsMonth,
      @NonNull TextView fragUserTvCoinsToday, @NonNull TextView fragUserTvFriendsNum,
      @NonNull TextView fragUserTvHelp, @NonNull TextView fragUserTvHelp2,
      @NonNull TextView fragUserTvHistory, @NonNull TextView fragUserTvLevel,
      @NonNull TextView fragUserTvLike, @NonNull TextView fragUserTvLogin,
      @NonNull TextView fragUserTvName, @NonNull LinearLayout fragUserTvOrder,
      @NonNull TextView fragUserTvShare, @NonNull TextView fragUserTvSign,
      @NonNull TextView fragUserTvUs) {
    this.rootView = rootView;
    this.fragMineLlLogin = fragMineLlLogin;
    this.fragUserFlAuth = fragUserFlAuth;
    this.fragUserFlCode = fragUserFlCode;
    this.fragUserFlUs = fragUserFlUs;
    this.fragUserIvFriends = fragUserIvFriends;
    this.fragUserIvHead = fragUserIvHead;
    this.fragUserLlCoins = fragUserLlCoins;
    this.fragUserLlCoins1 = fragUserLlCoins1;
    this.fragUserLlCoins2 = fragUserLlCoins2;
    this.fragUserLlCoins3 = fragUserLlCoins3;
    this.fragUserLlMember = fragUserLlMember;
    this.fragUserSrl = fragUserSrl;
    this.fragUserSv = fragUserSv;
    this.fragUserTvAdmin = fragUserTvAdmin;
    this.fragUserTvAuth = fragUserTvAuth;
    this.fragUserTvCode = fragUserTvCode;
    this.fragUserTvCodeMsg = fragUserTvCodeMsg;
    this.fragUserTvCoinsBalance = fragUserTvCoinsBalance;
    this.fragUserTvCoinsMonth = fragUserTvCoinsMonth;
    this.fragUserTvCoinsToday = fragUserTvCoinsToday;
    this.fragUserTvFriendsNum = fragUserTvFriendsNum;
    this.fragUserTvHelp = fragUserTvHelp;
    this.fragUserTvHelp2 = fragUserTvHelp2;
    this.fragUserTvHistory = fragUserTvHistory;
    this.fragUserTvLevel = fragUserTvLevel;
    this.fragUserTvLike = fragUserTvLike;
    this.fragUserTvLogin = fragUserTvLogin;
    this.fragUserTvName = fragUserTvName;
    this.fragUserTvOrder = fragUserTvOrder;
    this.fragUserTvShare = fragUserTvShare;
    this.fragUserTvSign = fragUserTvSign;
    this.fragUserTvUs = fragUserTvUs;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers receive the FrameLayout type without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are ignored; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, lets the inflater create layout params for the root; attaching is handled
   * separately. Passing attachToParent as true requires a non-null parent, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    // Adding the view here has the same end result as attaching during inflation while keeping
    // root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated by other means; rootView must be a FrameLayout whose subtree
   * holds every required ID, or this throws instead of returning.
   */
  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block.
    int id;
    // The labeled block serves as a forward jump: break missingId skips the constructor call and
    // falls through to the error path with id still holding the ID that failed.
    missingId: {
      // Each step assigns id before its lookup so that, after a break, id names exactly the view
      // that was not found.
      id = R.id.frag_mine_ll_login;
      // The lookup's return type is taken from the variable it is assigned to, so a view of a
      // different class under this ID fails here with ClassCastException rather than producing
      // null.
      LinearLayout fragMineLlLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragMineLlLogin == null) {
        break missingId;
      }

      id = R.id.frag_user_fl_auth;
      FrameLayout fragUserFlAuth = ViewBindings.findChildViewById(rootView, id);
      if (fragUserFlAuth == null) {
        break missingId;
      }

      // Example: if frag_user_fl_code is absent from the layout, the login and auth lookups
      // succeed, this one returns null, the break leaves id equal to R.id.frag_user_fl_code, and
      // the thrown message names that ID.
      id = R.id.frag_user_fl_code;
      FrameLayout fragUserFlCode = ViewBindings.findChildViewById(rootView, id);
      if (fragUserFlCode == null) {
        break missingId;
      }

      id = R.id.frag_user_fl_us;
      FrameLayout fragUserFlUs = ViewBindings.findChildViewById(rootView, id);
      if (fragUserFlUs == null) {
        break missingId;
      }

      id = R.id.frag_user_iv_friends;
      ImageView fragUserIvFriends = ViewBindings.findChildViewById(rootView, id);
      if (fragUserIvFriends == null) {
        break missingId;
      }

      id = R.id.frag_user_iv_head;
      CircleImageView fragUserIvHead = ViewBindings.findChildViewById(rootView, id);
      if (fragUserIvHead == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_coins;
      LinearLayout fragUserLlCoins = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLlCoins == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_coins1;
      LinearLayout fragUserLlCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLlCoins1 == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_coins2;
      LinearLayout fragUserLlCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLlCoins2 == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_coins3;
      LinearLayout fragUserLlCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLlCoins3 == null) {
        break missingId;
      }

      id = R.id.frag_user_ll_member;
      LinearLayout fragUserLlMember = ViewBindings.findChildViewById(rootView, id);
      if (fragUserLlMember == null) {
        break missingId;
      }

      id = R.id.frag_user_srl;
      SwipeRefreshLayout fragUserSrl = ViewBindings.findChildViewById(rootView, id);
      if (fragUserSrl == null) {
        break missingId;
      }

      // Nested views are found as well, whatever their depth under rootView, so the order of these
      // lookups need not follow the layout's nesting.
      id = R.id.frag_user_sv;
      GradationNestedScrollView fragUserSv = ViewBindings.findChildViewById(rootView, id);
      if (fragUserSv == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_admin;
      FloatingActionButton fragUserTvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvAdmin == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_auth;
      TextView fragUserTvAuth = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvAuth == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_code;
      TextView fragUserTvCode = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvCode == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_code_msg;
      TextView fragUserTvCodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvCodeMsg == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_coins_balance;
      TextView fragUserTvCoinsBalance = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvCoinsBalance == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_coins_month;
      TextView fragUserTvCoinsMonth = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvCoinsMonth == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_coins_today;
      TextView fragUserTvCoinsToday = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvCoinsToday == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_friends_num;
      TextView fragUserTvFriendsNum = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvFriendsNum == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_help;
      TextView fragUserTvHelp = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvHelp == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_help2;
      TextView fragUserTvHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvHelp2 == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_history;
      TextView fragUserTvHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvHistory == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_level;
      TextView fragUserTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvLevel == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_like;
      TextView fragUserTvLike = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvLike == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_login;
      TextView fragUserTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvLogin == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_name;
      TextView fragUserTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvName == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_order;
      LinearLayout fragUserTvOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvOrder == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_share;
      TextView fragUserTvShare = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvShare == null) {
        break missingId;
      }

      id = R.id.frag_user_tv_sign;
      TextView fragUserTvSign = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvSign == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every lookup returned a non-null view.
      id = R.id.frag_user_tv_us;
      TextView fragUserTvUs = ViewBindings.findChildViewById(rootView, id);
      if (fragUserTvUs == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all lookups succeed, so a layout whose root is
      // another type throws ClassCastException here, not the missing-view error.
      return new FragMineBinding((FrameLayout) rootView, fragMineLlLogin, fragUserFlAuth,
          fragUserFlCode, fragUserFlUs, fragUserIvFriends, fragUserIvHead, fragUserLlCoins,
          fragUserLlCoins1, fragUserLlCoins2, fragUserLlCoins3, fragUserLlMember, fragUserSrl,
          fragUserSv, fragUserTvAdmin, fragUserTvAuth, fragUserTvCode, fragUserTvCodeMsg,
          fragUserTvCoinsBalance, fragUserTvCoinsMonth, fragUserTvCoinsToday, fragUserTvFriendsNum,
          fragUserTvHelp, fragUserTvHelp2, fragUserTvHistory, fragUserTvLevel, fragUserTvLike,
          fragUserTvLogin, fragUserTvName, fragUserTvOrder, fragUserTvShare, fragUserTvSign,
          fragUserTvUs);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name in
    // the form package:type/entry, for example one ending in id/frag_user_fl_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
