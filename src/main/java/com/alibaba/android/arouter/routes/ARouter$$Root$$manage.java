/*
 * Tells ARouter which class holds the routes of the "manage" group. The group's routes are loaded
 * from that class when a path in the group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$manage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Key must equal the "manage" group string used in every entry of ARouter$$Group$$manage.
    routes.put("manage", ARouter$$Group$$manage.class);
  }
}
