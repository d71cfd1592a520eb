/*
 * Registers the "/service/json" path in the "service" group as a provider route backed by
 * RouteJsonService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;
import xyz.evvario.wallet.util.RouteJsonService;

/**
 * Group "service": the JSON provider Postcard.withObject asks for.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$app registers this same class and path by interface name.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, RouteJsonService.class, "/service/json", "service", null, -1, -2147483648));
  }
}
