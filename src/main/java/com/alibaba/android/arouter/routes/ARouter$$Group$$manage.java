/*
 * Adds the three "manage" routes, all of them activities, to the router's path table when the
 * router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenraria.manage.open.OpenActivity;
import com.zenraria.manage.order.FindOrderActivity;
import com.zenraria.manage.order.OrderManageActivity;

import java.util.Map;

public class ARouter$$Group$$manage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key must stay identical to its path argument and start with "/manage". Putting a key
    // that is already present replaces the earlier RouteMeta, because Map.put overwrites.
    atlas.put("/manage/find/order", RouteMeta.build(RouteType.ACTIVITY, FindOrderActivity.class, "/manage/find/order", "manage", null, -1, Integer.MIN_VALUE));
    atlas.put("/manage/open", RouteMeta.build(RouteType.ACTIVITY, OpenActivity.class, "/manage/open", "manage", null, -1, Integer.MIN_VALUE));
    atlas.put("/manage/order", RouteMeta.build(RouteType.ACTIVITY, OrderManageActivity.class, "/manage/order", "manage", null, -1, Integer.MIN_VALUE));
  }
}
