/*
 * Registers the five screens of the "coins" route group, each as an activity, in the router's path
 * table. The router finds this class through the "coins" group name and calls loadInto, which adds
 * all five entries to the shared map it passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenraria.coins.code.view.CodeActivity;
import com.zenraria.coins.friends.view.FriendsActivity;
import com.zenraria.coins.friends_detail.view.FriendsDetailActivity;
import com.zenraria.coins.glod_detail.view.GoldDetailActivity;
import com.zenraria.coins.gold.view.GoldActivity;

import java.util.Map;

public class ARouter$$Group$$coins implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path argument so that a lookup by path finds this entry, and the group
    // argument "coins" must match the name this class is registered under.
    atlas.put("/coins/code", RouteMeta.build(RouteType.ACTIVITY, CodeActivity.class, "/coins/code", "coins", null, -1, Integer.MIN_VALUE));
    atlas.put("/coins/friends", RouteMeta.build(RouteType.ACTIVITY, FriendsActivity.class, "/coins/friends", "coins", null, -1, Integer.MIN_VALUE));
    atlas.put("/coins/friends/detail", RouteMeta.build(RouteType.ACTIVITY, FriendsDetailActivity.class, "/coins/friends/detail", "coins", null, -1, Integer.MIN_VALUE));
    atlas.put("/coins/gold", RouteMeta.build(RouteType.ACTIVITY, GoldActivity.class, "/coins/gold", "coins", null, -1, Integer.MIN_VALUE));
    atlas.put("/coins/gold/detail", RouteMeta.build(RouteType.ACTIVITY, GoldDetailActivity.class, "/coins/gold/detail", "coins", null, -1, Integer.MIN_VALUE));
  }
}
