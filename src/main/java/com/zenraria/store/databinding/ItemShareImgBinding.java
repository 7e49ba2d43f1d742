/*
 * Binds the item_share_img layout under a ConstraintLayout root. bind finds a TextView and an
 * ImageView by ID, and inflate creates the tree and passes it to bind. A missing child causes a
 * NullPointerException naming its ID, with the text view checked before the image.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenraria.store.R;

public final class ItemShareImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so a TextView or any subclass under item_share_image_cb passes the lookup;
   * another class throws ClassCastException in bind.
   */
  @NonNull
  public final TextView itemShareImageCb;

  @NonNull
  public final ImageView itemShareImageIv;

  /**
   * Only bind calls this, once both children are non-null.
   */
  private ItemShareImgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemShareImageCb,
      @NonNull ImageView itemShareImageIv) {
    this.rootView = rootView;
    this.itemShareImageCb = itemShareImageCb;
    this.itemShareImageIv = itemShareImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_share_img, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If item_share_image_cb is absent, bind stops there and reports it, even when
    // item_share_image_iv is also missing.
    missingId: {
      id = R.id.item_share_image_cb;
      TextView itemShareImageCb = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImageCb == null) {
        break missingId;
      }

      id = R.id.item_share_image_iv;
      ImageView itemShareImageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImageIv == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemShareImgBinding((ConstraintLayout) rootView, itemShareImageCb,
          itemShareImageIv);
    }
    // id holds the ID of whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
