/*
 * Binds the act_search_input layout to typed fields: a clear button, a history section with its
 * list, a scroll view, a radio group with four buttons and a hot list, all under a root
 * LinearLayout. inflate creates the tree and hands it to bind, which looks up each child by id in
 * a fixed order and builds the holder only when every lookup succeeds. A failed lookup stops the
 * search and raises an error naming that id, so callers never get a partly filled binding.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ActSearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from act_search_input_ib_delete; the field name differs from the id.
   */
  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView hotList;

  /**
   * Private: instances come only from bind, which makes sure every argument is non-null.
   */
  private ActSearchInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton clearButton, @NonNull LinearLayout historyLayout,
      @NonNull NestedScrollView scrollView, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView historyList, @NonNull RecyclerView hotList) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.historyLayout = historyLayout;
    this.scrollView = scrollView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroup = radioGroup;
    this.historyList = historyList;
    this.hotList = hotList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps layout params from parent; a true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.act_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchInputBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is assigned before each lookup so that, after a break, it holds the id that failed;
    // lookups run in the order shown, so only the first missing view is reported.
    missingId: {
      id = R.id.act_search_input_ib_delete;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.act_search_input_ll_history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.act_search_input_nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The four buttons are looked up from the root like the other views, not through radioGroup,
      // so each needs its own id in the layout.
      id = R.id.act_search_input_rb1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.act_search_input_rb2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.act_search_input_rb3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.act_search_input_rb4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.act_search_input_rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.act_search_input_rv_history;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.act_search_input_rv_hot;
      RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActSearchInputBinding((LinearLayout) rootView, clearButton, historyLayout,
          scrollView, radioButton1, radioButton2, radioButton3, radioButton4, radioGroup,
          historyList, hotList);
    }
    // Example: if every view up to the hot list is found but act_search_input_rv_hot is absent, id
    // still holds that value and the message ends in :id/act_search_input_rv_hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
