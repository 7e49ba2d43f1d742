/*
 * Registers the fifteen routes of the "store" group in the router's path table: eight activities,
 * six fragments and one provider. Fragment entries let a caller get a fragment instance by path
 * instead of starting a screen. The provider entry lets a service implementation be found by path.
 * The router calls loadInto with its shared map when the "store" group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvera.provider.ShareMiniProgressProviderImpl;
import com.cyvera.store.ui.home.StoreMainActivity;
import com.cyvera.store.ui.home.brand.BrandFragment;
import com.cyvera.store.ui.home.classify.view.ClassifyFragment;
import com.cyvera.store.ui.home.find.PeopleFragment;
import com.cyvera.store.ui.home.main.view.MainFragment;
import com.cyvera.store.ui.home.mine.view.MineFragment;
import com.cyvera.store.ui.home.ranking.RankingFragment;
import com.cyvera.store.ui.other.webview.AuthWebActivity;
import com.cyvera.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.cyvera.store.ui.store.jiujiu.JiuJiuActivity;
import com.cyvera.store.ui.store.large_coupon.LargeCouponActivity;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.ui.user.collection.view.CollectionActivity;
import com.cyvera.store.ui.user.order.view.OrderActivity;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry here passes null parameter types, priority -1 and extra Integer.MIN_VALUE, so
    // the entries differ only in route type, target class and path.
    atlas.put("/store/auth/web", RouteMeta.build(RouteType.ACTIVITY, AuthWebActivity.class, "/store/auth/web", "store", null, -1, Integer.MIN_VALUE));
    // Fragment routes carry RouteType.FRAGMENT and activity routes carry RouteType.ACTIVITY. Both
    // kinds can share one group because each entry holds its own type.
    atlas.put("/store/brand", RouteMeta.build(RouteType.FRAGMENT, BrandFragment.class, "/store/brand", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/classify", RouteMeta.build(RouteType.FRAGMENT, ClassifyFragment.class, "/store/classify", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/classify/detail", RouteMeta.build(RouteType.ACTIVITY, ClassifyDetailActivity.class, "/store/classify/detail", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/collection", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/store/collection", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/jiu/jiu", RouteMeta.build(RouteType.ACTIVITY, JiuJiuActivity.class, "/store/jiu/jiu", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/large/coupon", RouteMeta.build(RouteType.ACTIVITY, LargeCouponActivity.class, "/store/large/coupon", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/main", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/store/main", "store", null, -1, Integer.MIN_VALUE));
    // "/store/main" points at a fragment and "/store/main/activity" at the activity. They are
    // separate keys, so neither shadows the other.
    atlas.put("/store/main/activity", RouteMeta.build(RouteType.ACTIVITY, StoreMainActivity.class, "/store/main/activity", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/store/mine", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/store/order", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/people", RouteMeta.build(RouteType.FRAGMENT, PeopleFragment.class, "/store/people", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/ranking", RouteMeta.build(RouteType.FRAGMENT, RankingFragment.class, "/store/ranking", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/search/input", RouteMeta.build(RouteType.ACTIVITY, SearchInputActivity.class, "/store/search/input", "store", null, -1, Integer.MIN_VALUE));
    // This path must stay equal to the one the store provider index records for the same class
    // under its class-name key, or the two entries would disagree.
    atlas.put("/store/share_mini_program", RouteMeta.build(RouteType.PROVIDER, ShareMiniProgressProviderImpl.class, "/store/share_mini_program", "store", null, -1, Integer.MIN_VALUE));
  }
}
