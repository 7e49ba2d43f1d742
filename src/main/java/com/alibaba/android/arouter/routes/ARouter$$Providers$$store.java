/*
 * Adds the single store provider to the provider index, keyed by the implementation's fully
 * qualified class name rather than by path, so the provider can be looked up by its type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cyvera.provider.ShareMiniProgressProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$store implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cyvera.provider.ShareMiniProgressProviderImpl", RouteMeta.build(RouteType.PROVIDER, ShareMiniProgressProviderImpl.class, "/store/share_mini_program", "store", null, -1, Integer.MIN_VALUE));
  }
}
