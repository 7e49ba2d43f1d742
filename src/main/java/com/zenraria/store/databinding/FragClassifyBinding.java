/*
 * Wraps the view tree inflated from the frag_classify layout and exposes its root LinearLayout, a
 * RecyclerView and a ViewPager. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds the RecyclerView and then the ViewPager by id, and throws a
 * NullPointerException naming the first one missing.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenraria.store.R;

public final class FragClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a RecyclerView; bind looks it up under frag_classify_lv_left.
   */
  @NonNull
  public final RecyclerView fragClassifyLvLeft;

  @NonNull
  public final ViewPager fragClassifyVpRight;

  private FragClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragClassifyLvLeft, @NonNull ViewPager fragClassifyVpRight) {
    this.rootView = rootView;
    this.fragClassifyLvLeft = fragClassifyLvLeft;
    this.fragClassifyVpRight = fragClassifyVpRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragClassifyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.frag_classify_lv_left;
      RecyclerView fragClassifyLvLeft = ViewBindings.findChildViewById(rootView, id);
      if (fragClassifyLvLeft == null) {
        break missingId;
      }

      id = R.id.frag_classify_vp_right;
      ViewPager fragClassifyVpRight = ViewBindings.findChildViewById(rootView, id);
      if (fragClassifyVpRight == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragClassifyBinding((LinearLayout) rootView, fragClassifyLvLeft,
          fragClassifyVpRight);
    }
    // Reached only through a break; if only frag_classify_vp_right were absent, the first lookup
    // would succeed, the second would break, and the message would name frag_classify_vp_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
