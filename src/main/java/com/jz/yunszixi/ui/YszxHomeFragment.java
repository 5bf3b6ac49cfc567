/*
 * Drives the home screen: it shows a campus map whose tappable regions open a building's floor
 * page, and an image that reports whether today's punch is recorded and opens the punch page.
 * onFirstShow checks the session and the stored role, builds the map regions, registers observers
 * on the class-info LiveData and on four LiveEventBus keys, then requests class info. That
 * request's result arrives through onPlanChanged, which saves or removes the focused plan in
 * FocusPlanManager. The binding is shared by all view updates, so they must run after
 * onCreateView.
 */
package com.jz.yunszixi.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.FocusPlanManager;
import com.jz.yunszixi.data.Building;
import com.jz.yunszixi.databinding.YszxHomeFragmentBinding;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity;
import com.jz.yunszixi.network.yszx.vm.UserClassInfoViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.NavigationUtils;
import com.mm.pp.vv.ui.utils.TransitionType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Route(path = "/module_flavors/home")
public final class YszxHomeFragment extends CMBaseFragment {
    /**
     * Created on the first getViewModel call, with this fragment as the store owner, so the model
     * lasts as long as the fragment does.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(UserClassInfoViewModel.class),
            new OwnerViewModelStore(new FragmentProvider<>(this)),
            null
    );
    /**
     * Set in onCreateView; setupObservers, setupCampusMap and updateAttendanceIcon read it without
     * a null check.
     */
    private YszxHomeFragmentBinding binding;

    /**
     * The event-bus handlers are static and take the fragment explicitly; the event payload is
     * ignored by every one of them.
     */
    private static final void onUpdateRole(YszxHomeFragment yszxHomeFragment, Object obj) {
        yszxHomeFragment.onRoleUpdated();
    }

    /**
     * Asking again after login sends a fresh result to onPlanChanged through the observed
     * classInfo LiveData.
     */
    private static final void onUserLoginSuccess(YszxHomeFragment yszxHomeFragment, Object obj) {
        yszxHomeFragment.getViewModel().getUserClassInfo();
    }

    /**
     * Only the punch image is refreshed, from the cached punch dates.
     */
    private static final void onRefreshStatistics(YszxHomeFragment yszxHomeFragment, Object obj) {
        yszxHomeFragment.updateAttendanceIcon();
    }

    /**
     * Logging out normally leaves the session logged out, so the else branch sends the user to the
     * login page.
     */
    private static final void onLogout(YszxHomeFragment yszxHomeFragment, Object obj) {
        if (UserSession.INSTANCE.isLoggedIn()) {
            // No role stored yet: the role figure is chosen first, with no way back.
            if (AppDataCache.INSTANCE.getStoredRole() == -1) {
                NavigationUtils.navigate(yszxHomeFragment.getHostContext(), "/module_flavors/select_role", MapsKt.mapOf(TuplesKt.to("canBack", false)), TransitionType.DEFAULT);
            }
        } else {
            NavigationUtils.navigate(yszxHomeFragment.getHostContext(), "/module_flavors/login");
        }
    }

    private void onRoleUpdated() {
    }

    private UserClassInfoViewModel getViewModel() {
        return (UserClassInfoViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        YszxHomeFragmentBinding yszxHomeFragmentBinding = YszxHomeFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = yszxHomeFragmentBinding;
        FrameLayout frameLayout = yszxHomeFragmentBinding.getRoot();
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view map after the base class has torn down the view.
        clearViewCache();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Login and role routing runs before anything else is set up. The observers are registered
        // before getUserClassInfo is called.
        checkLoginAndAttend();
        setupCampusMap();
        setupObservers();
        getViewModel().getUserClassInfo();
    }

    private void setupObservers() {
        YszxHomeFragmentBinding yszxHomeFragmentBinding = this.binding;
        // The image opens the punch page whether or not today is already punched.
        yszxHomeFragmentBinding.campusMapImage.setOnClickListener(view -> onPunchClick(this, view));
        // Observers are tied to the fragment's lifecycle rather than the view's, and they are
        // registered once per fragment from onFirstShow.
        getViewModel().getClassInfo().observe(this, entity -> onPlanChanged(entity));
        LiveEventBus.get("updateRole").observe(this, obj -> onUpdateRole(this, obj));
        LiveEventBus.get("loginSuccess").observe(this, obj -> onUserLoginSuccess(this, obj));
        LiveEventBus.get("refreshStatistics").observe(this, obj -> onRefreshStatistics(this, obj));
        LiveEventBus.get("logout").observe(this, obj -> onLogout(this, obj));
    }

    private static final void onPunchClick(YszxHomeFragment yszxHomeFragment, View view) {
        NavigationUtils.navigate(yszxHomeFragment.getHostContext(), "/module_flavors/punch");
    }

    /**
     * The icon is set even when the user is about to be routed away, so it is current when they
     * come back.
     */
    private void checkLoginAndAttend() {
        updateAttendanceIcon();
        if (UserSession.INSTANCE.isLoggedIn()) {
            if (AppDataCache.INSTANCE.getStoredRole() == -1) {
                NavigationUtils.navigate(getHostContext(), "/module_flavors/select_role", MapsKt.mapOf(TuplesKt.to("canBack", false)), TransitionType.DEFAULT);
            }
        } else {
            NavigationUtils.navigate(getHostContext(), "/module_flavors/login");
        }
    }

    /**
     * Gives a zero-padded year-month-day string for the default time zone, matching the key format
     * that hasPunchDate is asked about.
     */
    private String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * A stored punch for today's date string picks the first drawable; any other date, or no punch
     * at all, picks the second.
     */
    private void updateAttendanceIcon() {
        String it = getCurrentDate();
        if (AppDataCache.INSTANCE.hasPunchDate(it)) {
            YszxHomeFragmentBinding yszxHomeFragmentBinding = this.binding;
            yszxHomeFragmentBinding.campusMapImage.setImageResource(R.drawable.yszx_home_ydk);
        } else {
            YszxHomeFragmentBinding yszxHomeFragmentBinding = this.binding;
            yszxHomeFragmentBinding.campusMapImage.setImageResource(R.drawable.yszx_home_wdk);
        }
    }

    /**
     * Each RectF is left, top, right, bottom as fractions. For example, the first region covers
     * the full left 59% of the width, between 2% and 12% of the height. There are seven regions,
     * each paired with a Building.
     */
    private void setupCampusMap() {
        // Region bounds are fractions of the campus map image
        List regions = CollectionsKt.mutableListOf(new CampusMapOverlayView.Region[]{new CampusMapOverlayView.Region(new RectF(0.0F, 0.02F, 0.59F, 0.12F), new Building(0, "小学部", 1, 0, 6)), new CampusMapOverlayView.Region(new RectF(0.59F, 0.1F, 1.0F, 0.175F), new Building(1, "初中部", 2, 0, 6)), new CampusMapOverlayView.Region(new RectF(0.0F, 0.18F, 0.8F, 0.3F), new Building(2, "高中部", 3, 0, 5)), new CampusMapOverlayView.Region(new RectF(0.1F, 0.3F, 0.6F, 0.44F), new Building(3, "大学部", 4, 0, 5)), new CampusMapOverlayView.Region(new RectF(0.59F, 0.38F, 1.0F, 0.49F), new Building(4, "实验楼", 5, 0, 3)), new CampusMapOverlayView.Region(new RectF(0.15F, 0.5F, 0.96F, 0.62F), new Building(5, "图书馆", 7, 0, 3)), new CampusMapOverlayView.Region(new RectF(0.1F, 0.65F, 0.9F, 0.98F), new Building(6, "在职部", 6, 0, 5))});
        YszxHomeFragmentBinding yszxHomeFragmentBinding = this.binding;
        yszxHomeFragmentBinding.mapOverlay.setRegions(regions, 1125, 7308);

        YszxHomeFragmentBinding yszxHomeFragmentBinding2 = this.binding;
        // Adapts a click to Kotlin's Function1: the generic invoke casts its argument to Building
        // and returns Unit, as Kotlin callers expect.
        final class RegionClickCallback extends Lambda implements Function1 {
            RegionClickCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Building) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Building building) {
                YszxHomeFragment.onBuildingSelected(YszxHomeFragment.this, building);
            }
        }
        yszxHomeFragmentBinding2.mapOverlay.setOnRegionClicked(new RegionClickCallback());
    }

    public static final void onBuildingSelected(YszxHomeFragment yszxHomeFragment, Building building) {
        yszxHomeFragment.openFloorPage(building);
    }

    /**
     * The building's level, name and floors become route parameters under the keys "level",
     * "buildingName" and "floors".
     */
    private void openFloorPage(Building building) {
        Map map = MapsKt.mapOf(TuplesKt.to("level",
                building.getLevel()), TuplesKt.to("buildingName", building.getName()), TuplesKt.to("floors", building.getFloors()));
        NavigationUtils.navigate(getHostContext(), "/module_flavors/multi_class_floor", map, TransitionType.DEFAULT);
    }

    /**
     * A null entity, or one whose level is exactly 0, removes the stored plan. Any other entity,
     * including one with a null level, is saved and its timers are scheduled. For example, level 3
     * saves and schedules, while level 0 removes.
     */
    private static final void onPlanChanged(FocusedPlanEntity entity) {
        if (entity != null) {
            Integer level = entity.getLevel();
            if (level == null || level.intValue() != 0) {
                FocusPlanManager.INSTANCE.savePlan(entity);
                FocusPlanManager.INSTANCE.scheduleTimers();
                return;
            }
        }
        FocusPlanManager.INSTANCE.removePlan();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
