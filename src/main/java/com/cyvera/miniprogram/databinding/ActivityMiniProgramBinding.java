/*
 * Holds typed references to the mini-program screen's views, found once by id under a FrameLayout
 * root, so callers read fields instead of calling findViewById. Both inflate overloads go through
 * the three-argument one, which always inflates activity_mini_program and passes its root to bind.
 * A layout with the same ids can therefore only be bound by calling bind on a root that is already
 * inflated. bind looks up each required child and either builds the binding or throws naming the
 * first absent id.
 */
package com.cyvera.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvera.miniprogram.R;

/**
 * View binding for activity_mini_program and activity_mini_program_translent (same ids). The root
 * is a FrameLayout with the WebView container, the progress bar, the title bar (backwardView,
 * titleView) and the capsule (menuButton, closeButton).
 */
public final class ActivityMiniProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView backwardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout capsule;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private ActivityMiniProgramBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull TextView backwardView, @NonNull TextView titleView,
      @NonNull LinearLayout capsule, @NonNull TextView menuButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.backwardView = backwardView;
    this.titleView = titleView;
    this.capsule = capsule;
    this.menuButton = menuButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned View is the layout's own root, which
    // bind then casts to FrameLayout; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniProgramBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a break out of the labeled block
    // it names the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // Lookups run in field order, and the first null result breaks out at once, leaving the
      // later ids unchecked.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.backwardView;
      TextView backwardView = ViewBindings.findChildViewById(rootView, id);
      if (backwardView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.capsule;
      LinearLayout capsule = ViewBindings.findChildViewById(rootView, id);
      if (capsule == null) {
        break missingId;
      }

      id = R.id.menuButton;
      TextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the bound layout's root
      // to be a FrameLayout.
      return new ActivityMiniProgramBinding((FrameLayout) rootView, container, progressBar,
          backwardView, titleView, capsule, menuButton, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing title text yields a name ending in id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
