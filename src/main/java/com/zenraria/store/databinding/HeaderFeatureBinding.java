/*
 * Wraps the header_feature layout, exposing its two RecyclerViews and three TextViews as typed
 * fields on top of a LinearLayout root. Callers either inflate through one of the two inflate
 * overloads or hand an existing view to bind; both paths end in bind, which resolves every child
 * by ID before building the instance. A layout missing any of the five views never yields a
 * partial binding: bind throws instead, naming the first ID it failed to find.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

/**
 * Instances are only created through bind, since the constructor is private; every field is final
 * and non-null once construction succeeds.
 */
public final class HeaderFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragFeatureRvGv;

  @NonNull
  public final RecyclerView fragFeatureRvHot;

  @NonNull
  public final TextView fragFeatureTvHot;

  @NonNull
  public final TextView fragFeatureTvHotDesc;

  @NonNull
  public final TextView fragFeatureTvRecommend;

  private HeaderFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragFeatureRvGv, @NonNull RecyclerView fragFeatureRvHot,
      @NonNull TextView fragFeatureTvHot, @NonNull TextView fragFeatureTvHotDesc,
      @NonNull TextView fragFeatureTvRecommend) {
    this.rootView = rootView;
    this.fragFeatureRvGv = fragFeatureRvGv;
    this.fragFeatureRvHot = fragFeatureRvHot;
    this.fragFeatureTvHot = fragFeatureTvHot;
    this.fragFeatureTvHotDesc = fragFeatureTvHotDesc;
    this.fragFeatureTvRecommend = fragFeatureTvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching happens afterwards through
    // addView, which means attachToParent true with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if frag_feature_rv_hot is absent,
    // the three TextViews after it are never searched and only frag_feature_rv_hot is reported.
    missingId: {
      id = R.id.frag_feature_rv_gv;
      RecyclerView fragFeatureRvGv = ViewBindings.findChildViewById(rootView, id);
      if (fragFeatureRvGv == null) {
        break missingId;
      }

      id = R.id.frag_feature_rv_hot;
      RecyclerView fragFeatureRvHot = ViewBindings.findChildViewById(rootView, id);
      if (fragFeatureRvHot == null) {
        break missingId;
      }

      id = R.id.frag_feature_tv_hot;
      TextView fragFeatureTvHot = ViewBindings.findChildViewById(rootView, id);
      if (fragFeatureTvHot == null) {
        break missingId;
      }

      id = R.id.frag_feature_tv_hot_desc;
      TextView fragFeatureTvHotDesc = ViewBindings.findChildViewById(rootView, id);
      if (fragFeatureTvHotDesc == null) {
        break missingId;
      }

      id = R.id.frag_feature_tv_recommend;
      TextView fragFeatureTvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fragFeatureTvRecommend == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout or a ClassCastException is thrown.
      return new HeaderFeatureBinding((LinearLayout) rootView, fragFeatureRvGv, fragFeatureRvHot,
          fragFeatureTvHot, fragFeatureTvHotDesc, fragFeatureTvRecommend);
    }
    // Turns the numeric ID of the failed lookup back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
