/*
 * Binds the act_subject layout: a NestedScrollView root containing a RecyclerView, a banner
 * ImageView and a content TextView. bind looks up those three by id in that order and builds the
 * holder only if all exist, otherwise it throws with the first missing id; inflate creates the
 * tree and goes through bind.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ActSubjectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A RecyclerView, bound from act_subject_gv.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView contentText;

  private ActSubjectBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView gridView,
      @NonNull ImageView bannerImage, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.bannerImage = bannerImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; the parent only supplies layout params, and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubjectBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.act_subject_gv;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.act_subject_iv_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.act_subject_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; anything else throws
      // ClassCastException.
      return new ActSubjectBinding((NestedScrollView) rootView, gridView, bannerImage, contentText);
    }
    // Example: if the banner image is absent, the break leaves id at act_subject_iv_banner and the
    // content text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
