/*
 * Registers the module_pure group's single route, which maps /module_pure/me to the YszxMeFragment
 * fragment class with no declared parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jz.yunszixi.ui.YszxMeFragment;

import java.util.Map;

public class ARouter$$Group$$module_pure implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_pure/me", RouteMeta.build(RouteType.FRAGMENT, YszxMeFragment.class, "/module_pure/me", "module_pure", null, -1, Integer.MIN_VALUE));
  }
}
