/*
 * Registers the four activity routes of the "user" group in the router's path table, each keyed by
 * its path, when the router loads that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenraria.user.info.view.UserInfoActivity;
import com.zenraria.user.login.view.LoginActivity;
import com.zenraria.user.msg.view.MsgActivity;
import com.zenraria.user.set.SetActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All four entries pass null parameter types, priority -1 and extra Integer.MIN_VALUE. Only
    // the class and path vary, and each key equals its path argument.
    atlas.put("/user/info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/info", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/msg", RouteMeta.build(RouteType.ACTIVITY, MsgActivity.class, "/user/msg", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/set", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/user/set", "user", null, -1, Integer.MIN_VALUE));
  }
}
