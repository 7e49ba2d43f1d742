/*
 * Registers the "store" group's route class with ARouter, which reads the group's routes from that
 * class only when one of its paths is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$store implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Key must equal the "store" group string used in every entry of ARouter$$Group$$store.
    routes.put("store", ARouter$$Group$$store.class);
  }
}
