/*
 * Binds the item_text_large layout, a LinearLayout root holding one required TextView. inflate
 * builds the tree, and bind checks for item_large_tv before wrapping both in a holder with final
 * fields.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemTextLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view; bind fails if it is missing.
   */
  @NonNull
  public final TextView itemLargeTv;

  private ItemTextLargeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLargeTv) {
    this.rootView = rootView;
    this.itemLargeTv = itemLargeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the LinearLayout root, not parent.
    View root = inflater.inflate(R.layout.item_text_large, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLargeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    // With a single lookup, id can only be R.id.item_large_tv when the block is left by break.
    missingId: {
      id = R.id.item_large_tv;
      TextView itemLargeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLargeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      return new ItemTextLargeBinding((LinearLayout) rootView, itemLargeTv);
    }
    // getResourceName gives the readable package:id/item_large_tv name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
