/*
 * Fills a route table with the module_flavors group: twenty-one string paths, each mapped to a
 * fragment class through RouteMeta.build. The router hands loadInto a map, and each put adds one
 * entry. The entry's key is the same path string it stores inside the RouteMeta, so a lookup by
 * that exact path yields the fragment type and group name. Every entry uses the same settings:
 * type FRAGMENT, no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hm.cdapai.ui.CdpWebview1Fragment;
import com.jz.yunszixi.ui.YszxAddNoteFragment;
import com.jz.yunszixi.ui.YszxAddTodoListFragment;
import com.jz.yunszixi.ui.YszxClassFloorFragment;
import com.jz.yunszixi.ui.YszxClassRoomDetailFragment;
import com.jz.yunszixi.ui.YszxClassRoomFragment;
import com.jz.yunszixi.ui.YszxHomeFragment;
import com.jz.yunszixi.ui.YszxLoginFragment;
import com.jz.yunszixi.ui.YszxMineInfoFragment;
import com.jz.yunszixi.ui.YszxMultiClassFloorFragment;
import com.jz.yunszixi.ui.YszxPlanFragment;
import com.jz.yunszixi.ui.YszxPunchFragment;
import com.jz.yunszixi.ui.YszxSelectAudioFragment;
import com.jz.yunszixi.ui.YszxSelectIconColorFragment;
import com.jz.yunszixi.ui.YszxSelectRoleFragment;
import com.jz.yunszixi.ui.YszxSelectWeekFragment;
import com.jz.yunszixi.ui.YszxStatisticsFragment;
import com.jz.yunszixi.ui.YszxSupplementFragment;
import com.jz.yunszixi.ui.YszxTodoListFragment;
import com.jz.yunszixi.ui.YszxUserCenterFragment;
import com.jz.yunszixi.ui.YszxWebviewFragment;

import java.util.Map;

/**
 * Holds no state; all the work happens in loadInto, which writes into the caller's map and returns
 * nothing.
 */
public class ARouter$$Group$$module_flavors implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are, in order: route type, destination class, path, group, parameter-type map
    // (null means none is declared), priority and extra. The group string equals the path's first
    // segment, module_flavors.
    atlas.put("/module_flavors/add_note", RouteMeta.build(RouteType.FRAGMENT, YszxAddNoteFragment.class, "/module_flavors/add_note", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/add_todo_list", RouteMeta.build(RouteType.FRAGMENT, YszxAddTodoListFragment.class, "/module_flavors/add_todo_list", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/class_floor", RouteMeta.build(RouteType.FRAGMENT, YszxClassFloorFragment.class, "/module_flavors/class_floor", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/class_room", RouteMeta.build(RouteType.FRAGMENT, YszxClassRoomFragment.class, "/module_flavors/class_room", "module_flavors", null, -1, Integer.MIN_VALUE));
    // This path has no underscore, unlike add_note or class_floor, and String keys match only on
    // exact equality, so lookups must spell it classroomdetail.
    atlas.put("/module_flavors/classroomdetail", RouteMeta.build(RouteType.FRAGMENT, YszxClassRoomDetailFragment.class, "/module_flavors/classroomdetail", "module_flavors", null, -1, Integer.MIN_VALUE));
    // The keys are all distinct, so each put adds a new entry. If a key repeated, Map.put would
    // replace the earlier value and the last put would win.
    atlas.put("/module_flavors/home", RouteMeta.build(RouteType.FRAGMENT, YszxHomeFragment.class, "/module_flavors/home", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/login", RouteMeta.build(RouteType.FRAGMENT, YszxLoginFragment.class, "/module_flavors/login", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/mine_info", RouteMeta.build(RouteType.FRAGMENT, YszxMineInfoFragment.class, "/module_flavors/mine_info", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/multi_class_floor", RouteMeta.build(RouteType.FRAGMENT, YszxMultiClassFloorFragment.class, "/module_flavors/multi_class_floor", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/plan", RouteMeta.build(RouteType.FRAGMENT, YszxPlanFragment.class, "/module_flavors/plan", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/punch", RouteMeta.build(RouteType.FRAGMENT, YszxPunchFragment.class, "/module_flavors/punch", "module_flavors", null, -1, Integer.MIN_VALUE));
    // The entries run in alphabetical path order, but for a map the order of the puts changes
    // nothing unless keys repeat.
    atlas.put("/module_flavors/select_audio", RouteMeta.build(RouteType.FRAGMENT, YszxSelectAudioFragment.class, "/module_flavors/select_audio", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/select_icon_color", RouteMeta.build(RouteType.FRAGMENT, YszxSelectIconColorFragment.class, "/module_flavors/select_icon_color", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/select_role", RouteMeta.build(RouteType.FRAGMENT, YszxSelectRoleFragment.class, "/module_flavors/select_role", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/select_week", RouteMeta.build(RouteType.FRAGMENT, YszxSelectWeekFragment.class, "/module_flavors/select_week", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/statistics", RouteMeta.build(RouteType.FRAGMENT, YszxStatisticsFragment.class, "/module_flavors/statistics", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/supplement", RouteMeta.build(RouteType.FRAGMENT, YszxSupplementFragment.class, "/module_flavors/supplement", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/todo_list", RouteMeta.build(RouteType.FRAGMENT, YszxTodoListFragment.class, "/module_flavors/todo_list", "module_flavors", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_flavors/user_center", RouteMeta.build(RouteType.FRAGMENT, YszxUserCenterFragment.class, "/module_flavors/user_center", "module_flavors", null, -1, Integer.MIN_VALUE));
    // webview and webview1 are separate keys because the trailing digit makes a different string,
    // so each resolves to its own fragment class.
    atlas.put("/module_flavors/webview", RouteMeta.build(RouteType.FRAGMENT, YszxWebviewFragment.class, "/module_flavors/webview", "module_flavors", null, -1, Integer.MIN_VALUE));
    // This is the only entry in the group whose destination class comes from the com.hm.cdapai.ui
    // package; every other fragment here is imported from com.jz.yunszixi.ui.
    atlas.put("/module_flavors/webview1", RouteMeta.build(RouteType.FRAGMENT, CdpWebview1Fragment.class, "/module_flavors/webview1", "module_flavors", null, -1, Integer.MIN_VALUE));
  }
}
