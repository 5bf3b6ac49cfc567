/*
 * Exercises navigation and the main screen's lifecycle. One test reads every route from the
 * generated ARouter tables and opens each through the activity's own Router with the parameters
 * its screen requires. Activities are checked by the intent started, fragments by a fragment
 * tagged with the path and having a view. Other tests check the bottom tabs, tab-jump events,
 * rebuilding the activity with a tab chosen, and rebuilding while six kinds of dialog are open. A
 * rebuilt dialog has lost its callback, so each must close itself and stop its player and
 * countdown.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.jz.yunszixi.data.YszxClassRoomPushEntity;
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity;
import com.jz.yunszixi.ui.YszxDeleteAccountDialog;
import com.jz.yunszixi.ui.YszxGeneralDialog;
import com.jz.yunszixi.ui.YszxInputDialog;
import com.jz.yunszixi.ui.YszxPlayAudioDialog;
import com.jz.yunszixi.ui.YszxStudyPauseDialog;
import com.jz.yunszixi.ui.YszxTimeSelectedDialog;
import com.mm.pp.vv.ui.utils.Router;
import com.mm.pp.vv.ui.utils.data.CMTabJumpEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every route path of the app's tables, opened through the app's own navigator from the main screen; its tabs and dialogs when it is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    /**
     * Supplies the arguments each screen reads at start; paths without a case get a url, which the
     * web screens need and the others ignore.
     */
    private static Map<String, Object> paramsFor(String path) {
        Map<String, Object> params = new HashMap<>();
        // One classroom push value serves both the room and plan screens.
        YszxClassRoomPushEntity push = new YszxClassRoomPushEntity(1, 1, "1F", 101, "101", 3, null, null, null, null, false);
        switch (path) {
            case "/module_flavors/class_floor":
            case "/module_flavors/multi_class_floor":
                params.put("level", 1);
                params.put("buildingName", "1");
                params.put("floors", 3);
                break;
            case "/module_flavors/class_room":
            case "/module_flavors/plan":
                params.put("classRoomPushData", push);
                break;
            case "/module_flavors/classroomdetail":
                params.put("classRoomDetailData", new ClassRoomListEntity(1, 3, "2026-12-15 10:00:00", "goal", 600, 300,
                        "13800001234", null, 1, false, true));
                params.put("classRoomName", "101");
                break;
            case "/module_flavors/add_note":
                params.put("name", "goal");
                params.put("duration", 10);
                break;
            default:
                params.put("url", AppTestSupport.backend());
        }
        return params;
    }

    @Test
    public void everyRoutePathOpensItsScreen() {
        YszxIndexAct index = AppTestSupport.startApp();
        Router router = index.router;
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        ((IRouteRoot) new ARouter$$Root$$app()).loadInto(groups);
        // A TreeMap visits paths in sorted order, so a failing route is the same on every run.
        Map<String, RouteMeta> routes = new TreeMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                group.getConstructor().newInstance().loadInto(routes);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The count pins the route table; adding or removing a route must update this number.
        assertEquals(26, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            String path = route.getKey();
            router.navigate(path, paramsFor(path));
            AppTestSupport.idle();
            // Activity routes are only recorded by Robolectric, so they are checked by intent and
            // then built; fragment routes go into the main screen's container.
            if (route.getValue().getType() == RouteType.ACTIVITY) {
                Intent started = shadowOf(index).getNextStartedActivity();
                assertEquals(path, route.getValue().getDestination().getName(), started.getComponent().getClassName());
                // Building and running setup on the started intent makes an activity that fails in
                // onCreate with these parameters fail the test.
                Robolectric.buildActivity(route.getValue().getDestination().asSubclass(android.app.Activity.class), started).setup();
            } else {
                // Fragments are added with their route path as tag, which is how the screen is
                // found.
                Fragment screen = index.getSupportFragmentManager().findFragmentByTag(path);
                assertNotNull(path, screen);
                assertNotNull(path, screen.getView());
                // Going back pops the screen so every route opens from the same starting stack.
                router.back();
                AppTestSupport.idle();
            }
        }
    }

    @Test
    public void tabsShowOneAtATimeAndTabJumpEventSelectsTab() {
        YszxIndexAct index = AppTestSupport.startApp();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("/module_flavors/home").isVisible());
        // Posting 1 to the tab-jump event selects the statistics tab and hides Home rather than
        // removing it.
        CMTabJumpEvent.INSTANCE.postValue(1);
        AppTestSupport.idle();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("/module_flavors/statistics").isVisible());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("/module_flavors/home").isHidden());
        index.findViewById(R.id.tv_tab_me).performClick();
        AppTestSupport.idle();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("/module_pure/me").isVisible());
    }

    /** The screens in the main screen's container, or only those visible. */
    private static java.util.List<String> screens(YszxIndexAct index, boolean visibleOnly) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && (f.isVisible() || !visibleOnly)) {
                names.add(f.getClass().getSimpleName());
            }
        }
        return names;
    }

    @Test
    public void rebuiltMainScreenKeepsOneTabShownAndSelected() {
        YszxIndexAct index = AppTestSupport.startApp();
        java.util.List<String> visible = screens(index, true);
        index = AppTestSupport.recreate(index);
        // Signed out, the rebuilt container holds both Home and Login, while only the same
        // fragments as before are visible.
        assertEquals(java.util.Arrays.asList("YszxHomeFragment", "YszxLoginFragment"), screens(index, false));
        assertEquals(visible, screens(index, true));

        index.findViewById(R.id.tv_tab_statistics).performClick();
        index = AppTestSupport.recreate(index);
        // Exactly one screen is visible after a rebuild, and the restored tab stays selected in
        // the bar.
        assertEquals(java.util.Arrays.asList("YszxStatisticsFragment"), screens(index, true));
        assertTrue(index.findViewById(R.id.tv_tab_statistics).isSelected());
        assertFalse(index.findViewById(R.id.tv_tab_home).isSelected());

        // Tab clicks must still switch screens on the rebuilt activity.
        index.findViewById(R.id.tv_tab_todo).performClick();
        AppTestSupport.idle();
        assertEquals(java.util.Arrays.asList("YszxTodoListFragment"), screens(index, true));
    }

    @Test
    public void dialogsOpenWhenTheMainScreenIsRebuiltCloseAndStopTheirCountdownAndPlayer() {
        java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Every media source reports 5000 ms, so the audio preview can prepare under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        // Collects each player's shadow as it is created, so the preview's player can be inspected
        // after the rebuild.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        YszxIndexAct index = AppTestSupport.startApp();
        // Each dialog is shown with a null or throwaway callback; each registers under its own
        // class's simple name as tag.
        YszxGeneralDialog.Companion.show(index, "提示", "确认删除这条自习记录？", true, 0, null);
        YszxDeleteAccountDialog.show(index, null);
        YszxInputDialog.show(index, "修改昵称", "Ming", null);
        java.util.List<Long> pauseReports = new java.util.ArrayList<>();
        YszxStudyPauseDialog.Companion.show(index, seconds -> {
            pauseReports.add(seconds);
            return kotlin.Unit.INSTANCE;
        });
        // Opened without a date, the date dialog starts at today.
        YszxTimeSelectedDialog.Companion.show(index, null, null);
        // Previews the first background sound from the catalog, which creates the player checked
        // below.
        YszxPlayAudioDialog.Companion.show(index, com.jz.yunszixi.cache.MediaCatalog.INSTANCE.getBackgroundSounds().get(0), 0, null);
        AppTestSupport.idle();
        String[] tags = {"YszxGeneralDialog", "YszxDeleteAccountDialog", "YszxInputDialog", "YszxStudyPauseDialog",
                "YszxTimeSelectedDialog", "YszxPlayAudioDialog"};
        for (String tag : tags) {
            assertNotNull(tag, index.getSupportFragmentManager().findFragmentByTag(tag));
        }

        // Rebuilt without the callbacks its callers gave, each dialog closes; the old preview's player is released.
        YszxIndexAct rebuilt = AppTestSupport.recreate(index);
        for (String tag : tags) {
            assertNull(tag, rebuilt.getSupportFragmentManager().findFragmentByTag(tag));
        }
        // The first player created belongs to the audio preview, and END means it was released.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, players.get(0).getState());
        // The old pause dialog's five-minute countdown does not run on and report to its closed screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(6));
        assertTrue(pauseReports.isEmpty());
    }
}
