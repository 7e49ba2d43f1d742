/*
 * Wraps the view tree inflated from the activity_good_detail layout and exposes its root
 * LinearLayout plus twenty-five descendant views as final public fields. Callers get an instance
 * from one of the inflate overloads, which inflate the layout and pass its root to bind, or by
 * calling bind directly on a tree inflated elsewhere. bind finds each view by resource id in a
 * fixed order. It stops at the first id it cannot find and throws a NullPointerException naming
 * that id. A binding returned from bind therefore has every view field set to a view found in the
 * tree.
 */
package com.zenraria.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;

public final class ActivityGoodDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and reachable only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actGoodDetailDiscountPriceTv;

  @NonNull
  public final CircleImageView actGoodDetailIvBusiness;

  @NonNull
  public final ImageView actGoodDetailIvCollection;

  @NonNull
  public final ImageView actGoodDetailIvShopStyle;

  @NonNull
  public final ImageView actGoodDetailIvVideo;

  @NonNull
  public final LinearLayout actGoodDetailLlCollection;

  @NonNull
  public final LinearLayout actGoodDetailLlDesc;

  @NonNull
  public final LinearLayout actGoodDetailLlNext;

  /**
   * Held as a GradationNestedScrollView, the type bind looks up under act_good_detail_rv, so code
   * using it goes through that class's API rather than RecyclerView's.
   */
  @NonNull
  public final GradationNestedScrollView actGoodDetailRv;

  @NonNull
  public final RecyclerView actGoodDetailRvLike;

  @NonNull
  public final TextView actGoodDetailTvBusiness;

  @NonNull
  public final TextView actGoodDetailTvBuy;

  @NonNull
  public final TextView actGoodDetailTvCoins;

  @NonNull
  public final TextView actGoodDetailTvCollection;

  @NonNull
  public final TextView actGoodDetailTvCoupon;

  @NonNull
  public final TextView actGoodDetailTvDiscount;

  @NonNull
  public final TextView actGoodDetailTvOriginalPrice;

  @NonNull
  public final TextView actGoodDetailTvSale;

  @NonNull
  public final TextView actGoodDetailTvShare;

  @NonNull
  public final TextView actGoodDetailTvTitle;

  @NonNull
  public final LinearLayout bannerLlIndication;

  @NonNull
  public final RelativeLayout bannerRlRoot;

  @NonNull
  public final ViewPager bannerVp;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final ImageView shareImage;

  /**
   * Private, so bind is the only route to an instance; it stores each argument unchanged and does
   * no checks of its own, relying on bind having found every view.
   */
  private ActivityGoodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actGoodDetailDiscountPriceTv,
      @NonNull CircleImageView actGoodDetailIvBusiness, @NonNull ImageView actGoodDetailIvCollection,
      @NonNull ImageView actGoodDetailIvShopStyle, @NonNull ImageView actGoodDetailIvVideo,
      @NonNull LinearLayout actGoodDetailLlCollection, @NonNull LinearLayout actGoodDetailLlDesc,
      @NonNull LinearLayout actGoodDetailLlNext, @NonNull GradationNestedScrollView actGoodDetailRv,
      @NonNull RecyclerView actGoodDetailRvLike, @NonNull TextView actGoodDetailTvBusiness,
      @NonNull TextView actGoodDetailTvBuy, @NonNull TextView actGoodDetailTvCoins,
      @NonNull TextView actGoodDetailTvCollection, @NonNull TextView actGoodDetailTvCoupon,
      @NonNull TextView actGoodDetailTvDiscount, @NonNull TextView actGoodDetailTvOriginalPrice,
      @NonNull TextView actGoodDetailTvSale, @NonNull TextView actGoodDetailTvShare,
      @NonNull TextView actGoodDetailTvTitle, @NonNull LinearLayout bannerLlIndication,
      @NonNull RelativeLayout bannerRlRoot, @NonNull ViewPager bannerVp,
      @NonNull LinearLayout shareContent, @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.actGoodDetailDiscountPriceTv = actGoodDetailDiscountPriceTv;
    this.actGoodDetailIvBusiness = actGoodDetailIvBusiness;
    this.actGoodDetailIvCollection = actGoodDetailIvCollection;
    this.actGoodDetailIvShopStyle = actGoodDetailIvShopStyle;
    this.actGoodDetailIvVideo = actGoodDetailIvVideo;
    this.actGoodDetailLlCollection = actGoodDetailLlCollection;
    this.actGoodDetailLlDesc = actGoodDetailLlDesc;
    this.actGoodDetailLlNext = actGoodDetailLlNext;
    this.actGoodDetailRv = actGoodDetailRv;
    this.actGoodDetailRvLike = actGoodDetailRvLike;
    this.actGoodDetailTvBusiness = actGoodDetailTvBusiness;
    this.actGoodDetailTvBuy = actGoodDetailTvBuy;
    this.actGoodDetailTvCoins = actGoodDetailTvCoins;
    this.actGoodDetailTvCollection = actGoodDetailTvCollection;
    this.actGoodDetailTvCoupon = actGoodDetailTvCoupon;
    this.actGoodDetailTvDiscount = actGoodDetailTvDiscount;
    this.actGoodDetailTvOriginalPrice = actGoodDetailTvOriginalPrice;
    this.actGoodDetailTvSale = actGoodDetailTvSale;
    this.actGoodDetailTvShare = actGoodDetailTvShare;
    this.actGoodDetailTvTitle = actGoodDetailTvTitle;
    this.bannerLlIndication = bannerLlIndication;
    this.bannerRlRoot = bannerRlRoot;
    this.bannerVp = bannerVp;
    this.shareContent = shareContent;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root has no parent to build its
   * layout parameters against; use the three-argument overload when the root will be added to a
   * known ViewGroup.
   */
  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always tells the inflater not to attach, then attaches by hand;
   * with attachToParent true, parent must be non-null or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters that suit it, while false makes
    // inflate return the layout's own root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_good_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in declaration order; the first lookup that returns
   * null breaks out of the labeled block with id still holding that view's id.
   */
  @NonNull
  public static ActivityGoodDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can report which id was tried last.
    int id;
    missingId: {
      id = R.id.act_good_detail_discount_price_tv;
      // findChildViewById returns null when no view with this id is found, and the check below
      // turns that into a break.
      TextView actGoodDetailDiscountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.act_good_detail_iv_business;
      CircleImageView actGoodDetailIvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailIvBusiness == null) {
        break missingId;
      }

      id = R.id.act_good_detail_iv_collection;
      ImageView actGoodDetailIvCollection = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailIvCollection == null) {
        break missingId;
      }

      id = R.id.act_good_detail_iv_shop_style;
      ImageView actGoodDetailIvShopStyle = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailIvShopStyle == null) {
        break missingId;
      }

      id = R.id.act_good_detail_iv_video;
      ImageView actGoodDetailIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailIvVideo == null) {
        break missingId;
      }

      id = R.id.act_good_detail_ll_collection;
      LinearLayout actGoodDetailLlCollection = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailLlCollection == null) {
        break missingId;
      }

      id = R.id.act_good_detail_ll_desc;
      LinearLayout actGoodDetailLlDesc = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailLlDesc == null) {
        break missingId;
      }

      id = R.id.act_good_detail_ll_next;
      LinearLayout actGoodDetailLlNext = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailLlNext == null) {
        break missingId;
      }

      id = R.id.act_good_detail_rv;
      // The same find-then-check step repeats for every field; adding a view to this class means
      // one more step here and one more constructor argument.
      GradationNestedScrollView actGoodDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailRv == null) {
        break missingId;
      }

      id = R.id.act_good_detail_rv_like;
      RecyclerView actGoodDetailRvLike = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailRvLike == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_business;
      TextView actGoodDetailTvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvBusiness == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_buy;
      TextView actGoodDetailTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvBuy == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_coins;
      TextView actGoodDetailTvCoins = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvCoins == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_collection;
      TextView actGoodDetailTvCollection = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvCollection == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_coupon;
      TextView actGoodDetailTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvCoupon == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_discount;
      TextView actGoodDetailTvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvDiscount == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_original_price;
      TextView actGoodDetailTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_sale;
      TextView actGoodDetailTvSale = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvSale == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_share;
      TextView actGoodDetailTvShare = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvShare == null) {
        break missingId;
      }

      id = R.id.act_good_detail_tv_title;
      TextView actGoodDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actGoodDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.banner_ll_indication;
      LinearLayout bannerLlIndication = ViewBindings.findChildViewById(rootView, id);
      if (bannerLlIndication == null) {
        break missingId;
      }

      id = R.id.banner_rl_root;
      RelativeLayout bannerRlRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerRlRoot == null) {
        break missingId;
      }

      id = R.id.banner_vp;
      ViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.share_content;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout, as when bind is given a tree from another layout.
      return new ActivityGoodDetailBinding((LinearLayout) rootView, actGoodDetailDiscountPriceTv,
          actGoodDetailIvBusiness, actGoodDetailIvCollection, actGoodDetailIvShopStyle,
          actGoodDetailIvVideo, actGoodDetailLlCollection, actGoodDetailLlDesc, actGoodDetailLlNext,
          actGoodDetailRv, actGoodDetailRvLike, actGoodDetailTvBusiness, actGoodDetailTvBuy,
          actGoodDetailTvCoins, actGoodDetailTvCollection, actGoodDetailTvCoupon,
          actGoodDetailTvDiscount, actGoodDetailTvOriginalPrice, actGoodDetailTvSale,
          actGoodDetailTvShare, actGoodDetailTvTitle, bannerLlIndication, bannerRlRoot, bannerVp,
          shareContent, shareImage);
    }
    // Reached only through a break; if act_good_detail_tv_title were absent, the first nineteen
    // lookups would succeed, the twentieth would break, and this resolves that id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never get a binding with a null
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
