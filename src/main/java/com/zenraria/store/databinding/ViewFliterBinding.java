/*
 * Binds the view_fliter layout, a LinearLayout root, to nine typed children: one ImageView, four
 * LinearLayouts and four TextViews, numbered 1 to 4. inflate builds the tree and forwards the root
 * to bind. bind looks up the nine ids one after another, keeping the current id in a local
 * variable so that the first failure can be named in the exception. The constructor is private, so
 * the only route to an instance is a bind that found all nine views. After that, each public field
 * is a non-null, final reference into the same tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ViewFliterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewFliterIvSpan;

  @NonNull
  public final LinearLayout viewFliterLl1;

  @NonNull
  public final LinearLayout viewFliterLl2;

  @NonNull
  public final LinearLayout viewFliterLl3;

  @NonNull
  public final LinearLayout viewFliterLl4;

  @NonNull
  public final TextView viewFliterTv1;

  @NonNull
  public final TextView viewFliterTv2;

  @NonNull
  public final TextView viewFliterTv3;

  @NonNull
  public final TextView viewFliterTv4;

  private ViewFliterBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewFliterIvSpan,
      @NonNull LinearLayout viewFliterLl1, @NonNull LinearLayout viewFliterLl2,
      @NonNull LinearLayout viewFliterLl3, @NonNull LinearLayout viewFliterLl4,
      @NonNull TextView viewFliterTv1, @NonNull TextView viewFliterTv2,
      @NonNull TextView viewFliterTv3, @NonNull TextView viewFliterTv4) {
    this.rootView = rootView;
    this.viewFliterIvSpan = viewFliterIvSpan;
    this.viewFliterLl1 = viewFliterLl1;
    this.viewFliterLl2 = viewFliterLl2;
    this.viewFliterLl3 = viewFliterLl3;
    this.viewFliterLl4 = viewFliterLl4;
    this.viewFliterTv1 = viewFliterTv1;
    this.viewFliterTv2 = viewFliterTv2;
    this.viewFliterTv3 = viewFliterTv3;
    this.viewFliterTv4 = viewFliterTv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFliterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent, so the root is neither given parent layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached ensures the returned view is this layout's own root. Attaching with
    // LayoutInflater's flag would instead return the parent.
    View root = inflater.inflate(R.layout.view_fliter, parent, false);
    // Attaching is done here, after inflation, and needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFliterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The search runs in a fixed order: the image first, then ll_1 to ll_4, then tv_1 to tv_4.
      // If view_fliter_ll_3 and view_fliter_tv_2 are both absent, the exception names
      // view_fliter_ll_3, because the loop stops there.
      id = R.id.view_fliter_iv_span;
      ImageView viewFliterIvSpan = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterIvSpan == null) {
        break missingId;
      }

      id = R.id.view_fliter_ll_1;
      LinearLayout viewFliterLl1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterLl1 == null) {
        break missingId;
      }

      id = R.id.view_fliter_ll_2;
      LinearLayout viewFliterLl2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterLl2 == null) {
        break missingId;
      }

      id = R.id.view_fliter_ll_3;
      LinearLayout viewFliterLl3 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterLl3 == null) {
        break missingId;
      }

      id = R.id.view_fliter_ll_4;
      LinearLayout viewFliterLl4 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterLl4 == null) {
        break missingId;
      }

      id = R.id.view_fliter_tv_1;
      TextView viewFliterTv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterTv1 == null) {
        break missingId;
      }

      id = R.id.view_fliter_tv_2;
      TextView viewFliterTv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterTv2 == null) {
        break missingId;
      }

      id = R.id.view_fliter_tv_3;
      TextView viewFliterTv3 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterTv3 == null) {
        break missingId;
      }

      id = R.id.view_fliter_tv_4;
      TextView viewFliterTv4 = ViewBindings.findChildViewById(rootView, id);
      if (viewFliterTv4 == null) {
        break missingId;
      }

      // Only after all nine lookups succeed is the root cast to LinearLayout. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new ViewFliterBinding((LinearLayout) rootView, viewFliterIvSpan, viewFliterLl1,
          viewFliterLl2, viewFliterLl3, viewFliterLl4, viewFliterTv1, viewFliterTv2, viewFliterTv3,
          viewFliterTv4);
    }
    // The message uses the resource name rather than the integer id. The failing view can
    // therefore be identified without mapping numbers back to names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
