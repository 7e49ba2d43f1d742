/*
 * Binds three kinds of product record, GoodsBean, GoodDetailBean and GoodGen, into one product row
 * of a RecyclerView, shown either as a list or as a two-column grid. The mode field drives both
 * the layout inflated in createBaseViewHolder and the spacing added by the item decoration.
 * showRecentSales and showShop only change GoodsBean rows. convert dispatches by runtime type to
 * one bind method per record type. Each bind method fills price, coupon, sales, image, platform
 * icon, commission, discount, video badge and login-dependent visibility. Set the mode before view
 * holders are created, because holders keep the layout they were inflated with.
 */
package com.cyvera.store.ui.store.featured.view;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.view.CenteredImageSpan;
import com.zenraria.store.R;
import com.cyvera.store.bean.domain.GoodDetailBean;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.utils.StoreUtils;

import app.AppContext;

import res.ColorUtils;

import java.util.List;

/**
 * T is left open so one adapter can hold any of the three record types; items of any other type
 * are not bound and keep whatever a recycled holder last showed.
 */
public class GoodGvAdapter<T> extends BaseRecycleAdapter<T, BaseViewHolder> implements LoadMoreModule {

    /**
     * showRecentSales switches GoodsBean list rows to the second sales figure with its own
     * caption; showShop shows or hides the shop name together with item_good_gv_tran.
     */
    private boolean showRecentSales,showShop;

    /**
     * 2 selects the grid layout and grid spacing, 1 keeps the list layout and adds a top gap above
     * the first item, and any other value uses the list layout with no added spacing.
     */
    private int mode = 0;

    public GoodGvAdapter(List<T> data) {
        super(R.layout.item_goods_lv, data);
    }



    /**
     * Fills a row from a GoodsBean; it is the only binder that honours showRecentSales and
     * showShop, and in grid mode it sizes the image container rather than the image itself.
     */
    @SuppressLint("DefaultLocale")
    private void bindGoods(BaseViewHolder helper, GoodsBean data) {

        helper.setText(R.id.item_good_gv_tv_final_prince, StoreUtils.buildSizedText("￥" + NumberFormatter.formatOneDecimal(data.getItemendprice()), 14, 20));
        // The coupon view hides only when the amount is exactly the string "0"; its text is set
        // either way.
        helper.setGone(R.id.item_good_gv_tv_coupon, "0".equals(data.getCouponmoney()));
        helper.setText(R.id.item_good_gv_tv_coupon, ColorUtils.getString(R.string.yuanquan)+data.getCouponmoney());

        ImageView imageView = helper.getView(R.id.item_good_gv_img);
        ViewGroup fl = helper.getView(R.id.item_good_gv_fl);

      if(mode==2) {
          helper.setText(R.id.item_good_gv_tv_sales, "" + data.getItemsale());
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl.getLayoutParams();
          // Grid cells get a height of half the screen width less 30dp; for example, a 1080px
          // screen where dp(30) is 90px gives (1080-90)/2 = 495px. The cast requires fl to sit in
          // a LinearLayout in item_goods_gv, otherwise it throws ClassCastException.
          params.height = (DensityUtils.screenWidth - DensityUtils.dp(30)) / 2;
      }else{
          TextView tv=helper.getView(R.id.item_good_gv_tv_sales_desc);
          // In list layout the caption follows the count: total sales with the yishou string, or
          // the second sales figure with the jinliangxiaoshi string when showRecentSales is set.
          if(!showRecentSales){
           helper.setText(R.id.item_good_gv_tv_sales, "" + data.getItemsale());
           tv.setText(ColorUtils.getString(R.string.yishou));
          }else{
           helper.setText(R.id.item_good_gv_tv_sales, "" + data.getItemsale2());
           tv.setText(ColorUtils.getString(R.string.jinliangxiaoshi));
          }
      }
      // Both views are set on every bind, so a flag change reaches each row only when that row is
      // rebound.
      helper.setVisible(R.id.item_good_gv_tv_shop,this.showShop);
      helper.setVisible(R.id.item_good_gv_tran,this.showShop);

      helper.setText(R.id.item_good_gv_tv_shop,data.getShopname());
        StoreUtils.loadImage(imageView, data.getItempic(), "_360x360.jpg");

        TextView text = helper.getView(R.id.item_good_gv_tv_original_prince);
        text.setText(String.format("￥%s", NumberFormatter.formatOneDecimal(data.getItemprice())));
        // OR-ing into the existing flags adds strike-through without clearing other paint flags,
        // and repeating it on a recycled view changes nothing.
        text.getPaint().setFlags(text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The two leading spaces make room for the platform icon: the span covers index 0 to 1, so
        // the first space is drawn as the icon and the second separates it from the title.
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + data.getItemshorttitle());
        Drawable icon;
        // Shop type "B" gets the tmall icon; any other value, null included, gets the taobao icon.
        if ("B".equals(data.getShoptype())) {
            icon = ColorUtils.getDrawable(R.drawable.icon_tmall);
        } else {
            icon = ColorUtils.getDrawable(R.drawable.icon_taobao);
        }
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());//必须设置图片大小，否则不显示
        builder.setSpan(new CenteredImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, builder);


        // rate stays an int, and dividing by 100D keeps the division floating point; integer
        // division would turn any rate under 100 into 0.
        int rate = data.getTkrates();
        // Example: tkrates 20, end price 50 and list price 80 give money = 20/100*50*0.5 = 5.0 and
        // discount = (50-5)*10/80.001 ≈ 5.62, shown as 5.6 with the 折 suffix. The added 0.001
        // keeps the divisor above zero when the list price is 0.
        double money = rate / 100D * data.getItemendprice() * 0.5;//赚余额
        double discount = (data.getItemendprice()-money)*10/(data.getItemprice()+0.001);//折扣
        helper.setText(R.id.item_good_gv_tv_tkmoney, ColorUtils.getString(R.string.zhuanjingbi,money));
        helper.setText(R.id.item_tv_discount, NumberFormatter.formatNumber(discount, "0.0") + "折");

        ImageView iv=helper.getView(R.id.ivVideo);
        if(data.getVideoid()>0){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }

        // Visibility is rechecked on every bind, so rows bound before a login or logout change
        // only when they are rebound.
        if(!AppContext.isLoggedIn()){
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills a row from a GoodDetailBean; unlike bindGoods it ignores showRecentSales and showShop,
     * uses the full title, and sets the grid height on the image itself.
     */
    @SuppressLint("DefaultLocale")
    private void bindGoodDetail(BaseViewHolder helper, GoodDetailBean data) {

        helper.setText(R.id.item_good_gv_tv_final_prince, StoreUtils.buildSizedText("￥" + NumberFormatter.formatOneDecimal(data.getItemendprice()), 14, 20));
        helper.setGone(R.id.item_good_gv_tv_coupon, "0".equals(data.getCouponmoney()));
        helper.setText(R.id.item_good_gv_tv_coupon, ColorUtils.getString(R.string.yuanquan)+data.getCouponmoney());

        ImageView imageView = helper.getView(R.id.item_good_gv_img);

        if(mode==2) {
          helper.setText(R.id.item_good_gv_tv_sales, "" + data.getItemsale());
          // This cast requires the image to sit in a RelativeLayout in the grid layout; the height
          // uses the same half-width formula as bindGoods.
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
          params.height = (DensityUtils.screenWidth - DensityUtils.dp(30)) / 2;
        }else{
          helper.setText(R.id.item_good_gv_tv_sales, "" + data.getItemsale());
          TextView tv= helper.getView(R.id.item_good_gv_tv_sales_desc);
          tv.setText(ColorUtils.getString(R.string.yishou));
        }
        // Only the first image is used, so the list must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        StoreUtils.loadImage(imageView, data.getImages().get(0), "_360x360.jpg");

        TextView text = helper.getView(R.id.item_good_gv_tv_original_prince);
        text.setText(String.format("￥%s", NumberFormatter.formatOneDecimal(data.getItemprice())));
        text.getPaint().setFlags(text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        SpannableStringBuilder builder = new SpannableStringBuilder("  " + data.getItemtitle());
        Drawable icon;
        if ("B".equals(data.getShoptype())) {
            icon = ColorUtils.getDrawable(R.drawable.icon_tmall);
        } else {
            icon = ColorUtils.getDrawable(R.drawable.icon_taobao);
        }
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());//必须设置图片大小，否则不显示
        builder.setSpan(new CenteredImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, builder);

        // Because rate is a double here, the division is floating point on its own; the formulas
        // match bindGoods.
        double rate = data.getTkrates();
        double money = rate / 100D * data.getItemendprice() * 0.5;//赚余额
        double discount = (data.getItemendprice()-money)*10/(data.getItemprice()+0.001);//折扣
        helper.setText(R.id.item_good_gv_tv_tkmoney, ColorUtils.getString(R.string.zhuanjingbi,money));
        helper.setText(R.id.item_tv_discount, NumberFormatter.formatNumber(discount, "0.0") + "折");

        ImageView iv=helper.getView(R.id.ivVideo);
        if(data.getVideoid()>0){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }

        if(!AppContext.isLoggedIn()){
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.VISIBLE);
        }

    }



    /**
     * Fills a row from a GoodGen, whose prices go through NumberFormatter.parseAndFormat and whose
     * commission and discount arrive ready-made instead of being computed.
     */
    @SuppressLint("DefaultLocale")
    private void bindGoodGen(BaseViewHolder helper, GoodGen data) {

        helper.setText(R.id.item_good_gv_tv_final_prince, StoreUtils.buildSizedText("￥" + NumberFormatter.parseAndFormat(data.getFinalPrice()), 14, 20));
        helper.setGone(R.id.item_good_gv_tv_coupon, "0".equals(data.getCoupon()));
        helper.setText(R.id.item_good_gv_tv_coupon, ColorUtils.getString(R.string.yuanquan)+data.getCoupon());

        ImageView imageView = helper.getView(R.id.item_good_gv_img);

        if(mode==2) {
            helper.setText(R.id.item_good_gv_tv_sales, "" + data.getSales());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.height = (DensityUtils.screenWidth - DensityUtils.dp(30)) / 2;
        }else{
            helper.setText(R.id.item_good_gv_tv_sales, "" + data.getSales());
            TextView tv= helper.getView(R.id.item_good_gv_tv_sales_desc);
            tv.setText(ColorUtils.getString(R.string.yishou));
        }
        // As in bindGoodDetail, getImages() must hold at least one entry.
        StoreUtils.loadImage(imageView, data.getImages().get(0), "_360x360.jpg");

        TextView text = helper.getView(R.id.item_good_gv_tv_original_prince);
        text.setText(String.format("￥%s", NumberFormatter.parseAndFormat(data.getPrice())));
        text.getPaint().setFlags(text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        SpannableStringBuilder builder = new SpannableStringBuilder("  " + data.getTitle());
        Drawable icon;
        // Shop types 0 to 4 map to the taobao, tmall, jd, jdzy and pdd icons; every other value,
        // negatives included, falls through to icon_dy.
        if (data.getShopType()==0) {
            icon = ColorUtils.getDrawable(R.drawable.icon_taobao);
        } else if(data.getShopType()==1){
            icon = ColorUtils.getDrawable(R.drawable.icon_tmall);
        } else if(data.getShopType()==2){
            icon = ColorUtils.getDrawable(R.drawable.icon_jd);
        }  else if(data.getShopType()==3){
            icon = ColorUtils.getDrawable(R.drawable.icon_jdzy);
        }  else if(data.getShopType()==4){
            icon = ColorUtils.getDrawable(R.drawable.icon_pdd);
        }else{
                 icon=ColorUtils.getDrawable(R.drawable.icon_dy);
        }
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());//必须设置图片大小，否则不显示
        builder.setSpan(new CenteredImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, builder);

        //赚
        helper.setText(R.id.item_good_gv_tv_tkmoney, "赚"+data.getCommission()+"元");
        // The discount label is made visible only when its text is non-empty; TextUtils.isEmpty
        // also treats null as empty.
        helper.setText(R.id.item_tv_discount,data.getDiscount());
        helper.setVisible(R.id.item_tv_discount,!TextUtils.isEmpty(data.getDiscount()));

        ImageView iv=helper.getView(R.id.ivVideo);
        // A video URL of two characters or fewer counts as no video; getVideoUrl must not return
        // null or length() throws.
        if(data.getVideoUrl().length()>2){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }

        if(!AppContext.isLoggedIn()){
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.item_good_gv_tv_tkmoney).setVisibility(View.VISIBLE);
        }

    }



    /**
     * Three separate instanceof checks are used rather than else-if; each item type matches one
     * binder, and an unmatched type leaves the row untouched.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, T item) {

        if (item instanceof GoodsBean) {
            bindGoods(helper, (GoodsBean) item);
        }

        if (item instanceof GoodDetailBean) {
            bindGoodDetail(helper, (GoodDetailBean) item);
        }

        if (item instanceof GoodGen) {
            bindGoodGen(helper, (GoodGen) item);
        }

    }

    @NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int layoutResId) {

        // The layoutResId passed in is ignored: mode 2 inflates item_goods_gv and every other mode
        // inflates item_goods_lv.
        return super.createBaseViewHolder(parent, mode==2 ? R.layout.item_goods_gv : R.layout.item_goods_lv);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Removing the decoration at index 0 keeps repeated attachments from stacking spacing, but
        // it removes whatever decoration sits first, including one added elsewhere.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Header views are subtracted so that the first data item is position 0; headers
                // therefore get negative positions.
                int position = parent.getChildAdapterPosition(view) - getHeaderLayoutCount();

                if (mode == 2) {
                    // Even positions (left column) get 3dp on the left and odd positions 3dp on
                    // the right. Java's % keeps the sign, so a header at -1 gives -1 and gets no
                    // side gap, while -2 gives 0 and gets a left gap.
                    int num = position % 2;
                    if (num == 0) {
                        outRect.left = DensityUtils.dp(3);
                    }
                    if (num == 1) {
                        outRect.right = DensityUtils.dp(3);
                    }

                    // Only the first grid row, positions 0 and 1, gets a 5dp top gap; negative
                    // header positions also pass this test.
                    if (position < 2) {
                        outRect.top = DensityUtils.dp(5);
                    }
                }
                // In mode 1 only the first data item gets the 5dp top gap.
                if (mode == 1 && position == 0) {
                    outRect.top = DensityUtils.dp(5);
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Because the class implements LoadMoreModule, the base quick adapter gets its load-more
        // helper from this factory.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }



    public int getMode() {
        return mode;
    }


  public void setRecentSales(boolean showRecentSales) {
        this.showRecentSales=showRecentSales;
    }


  public void setShowShop(boolean showShop) {
        this.showShop=showShop;
  }
  /**
   * Spacing reads mode on each layout pass, but existing holders keep the layout inflated under
   * the old mode.
   */
  public void setMode(int mode) {
        this.mode=mode;
  }

}
