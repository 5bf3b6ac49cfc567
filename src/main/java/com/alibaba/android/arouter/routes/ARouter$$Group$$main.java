/*
 * Registers the main group's one route, which maps a path to the YszxIndexAct activity class in
 * the map the router passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jz.yunszixi.YszxIndexAct;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/mainActivity", RouteMeta.build(RouteType.ACTIVITY, YszxIndexAct.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
