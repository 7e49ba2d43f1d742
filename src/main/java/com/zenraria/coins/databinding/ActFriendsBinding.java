/*
 * Holds typed references to the views of layout act_friends: a LinearLayout root with three
 * TextViews (detail, download and share) and a ViewPager. The static inflate methods produce the
 * root view. bind then resolves each child by id and throws with the resource name of the first
 * one it cannot find.
 */
package com.zenraria.coins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenraria.coins.R;

public final class ActFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actFriendsTvDetail;

  @NonNull
  public final TextView actFriendsTvDownload;

  @NonNull
  public final TextView actFriendsTvShare;

  /**
   * bind casts the found view to ViewPager, so a different widget under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager actFriendsVp;

  private ActFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actFriendsTvDetail, @NonNull TextView actFriendsTvDownload,
      @NonNull TextView actFriendsTvShare, @NonNull ViewPager actFriendsVp) {
    this.rootView = rootView;
    this.actFriendsTvDetail = actFriendsTvDetail;
    this.actFriendsTvDownload = actFriendsTvDownload;
    this.actFriendsTvShare = actFriendsTvShare;
    this.actFriendsVp = actFriendsVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_friends, parent, false);
    // Adding the view after inflation, rather than inflating into the parent, keeps the binding
    // built on its own root. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFriendsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each lookup stores its id before searching so that the error after the block can name it. A
    // failed lookup skips the rest; for example, a missing act_friends_tv_share stops the checks
    // before the ViewPager is looked up.
    missingId: {
      id = R.id.act_friends_tv_detail;
      TextView actFriendsTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (actFriendsTvDetail == null) {
        break missingId;
      }

      id = R.id.act_friends_tv_download;
      TextView actFriendsTvDownload = ViewBindings.findChildViewById(rootView, id);
      if (actFriendsTvDownload == null) {
        break missingId;
      }

      id = R.id.act_friends_tv_share;
      TextView actFriendsTvShare = ViewBindings.findChildViewById(rootView, id);
      if (actFriendsTvShare == null) {
        break missingId;
      }

      id = R.id.act_friends_vp;
      ViewPager actFriendsVp = ViewBindings.findChildViewById(rootView, id);
      if (actFriendsVp == null) {
        break missingId;
      }

      return new ActFriendsBinding((LinearLayout) rootView, actFriendsTvDetail,
          actFriendsTvDownload, actFriendsTvShare, actFriendsVp);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
