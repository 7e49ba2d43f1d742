/*
 * Adds the three "us" routes, all activities for the about and help screens, to the path table.
 * The group name is "us", which matches the key the aboutus root index maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenraria.aboutus.AboutUsActivity;
import com.zenraria.aboutus.help.view.HelpActivity;
import com.zenraria.aboutus.help.view.HelpDetailActivity;

import java.util.Map;

public class ARouter$$Group$$us implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every path starts with "/us", the same string passed as the group argument.
    atlas.put("/us/about", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/us/about", "us", null, -1, Integer.MIN_VALUE));
    atlas.put("/us/help", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/us/help", "us", null, -1, Integer.MIN_VALUE));
    atlas.put("/us/help/detail", RouteMeta.build(RouteType.ACTIVITY, HelpDetailActivity.class, "/us/help/detail", "us", null, -1, Integer.MIN_VALUE));
  }
}
