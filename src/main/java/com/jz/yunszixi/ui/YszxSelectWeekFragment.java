/*
 * Lets the user toggle any set of weekdays and returns them as Calendar-style day numbers. The
 * selected state of each day view is the only storage: a tap flips it, and confirm reads all seven
 * states. The resulting list is posted on the "selectWeek" LiveEventBus channel before navigating
 * back. With nothing selected a toast is shown and the screen stays open. Toolbar and listeners
 * are set up on first show, using the binding made in onCreateView.
 */
package com.jz.yunszixi.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.yunszixi.databinding.YszxFragmentSelectWeekBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.Toaster;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Route(path = "/module_flavors/select_week")
public final class YszxSelectWeekFragment extends CMBaseFragment {
    private YszxFragmentSelectWeekBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @SuppressLint("NewApi")
    private final void setupListeners() {
        // Toggles only this day, so days are independent and any combination up to all seven is
        // allowed.
        this.binding.monday.setOnClickListener(view -> {
           binding.monday.setSelected(!binding.monday.isSelected());
        });

        binding.tuesday.setOnClickListener(view -> {
                   binding.tuesday.setSelected(!binding.tuesday.isSelected());
        });

        binding.wednesday.setOnClickListener(view -> {
                   binding.wednesday.setSelected(!binding.wednesday.isSelected());
        });

        binding.thursday.setOnClickListener(view -> {
                   binding.thursday.setSelected(!binding.thursday.isSelected());
        });

        binding.friday.setOnClickListener(view -> {
                   binding.friday.setSelected(!binding.friday.isSelected());
        });

        binding.saturday.setOnClickListener(view -> {
                   binding.saturday.setSelected(!binding.saturday.isSelected());
        });

        binding.sunday.setOnClickListener(view -> {
                   binding.sunday.setSelected(!binding.sunday.isSelected());
        });

        // day numbers follow Calendar: Sunday is 1, Monday is 2 ... Saturday is 7
        binding.confirmButton.setOnClickListener(view -> {
            // The list is built in Monday-to-Sunday order, so Sunday's 1 lands last: choosing
            // Monday, Wednesday and Sunday yields [2, 4, 1] rather than a sorted list.
            ArrayList<Integer> arrayList = new ArrayList<>();
            if (binding.monday.isSelected()) {
               arrayList.add(2);
            }

            if (binding.tuesday.isSelected()) {
                arrayList.add(3);
            }
            if (binding.wednesday.isSelected()) {
                arrayList.add(4);
            }
            if (binding.thursday.isSelected()) {
                arrayList.add(5);
            }
            if (binding.friday.isSelected()) {
                arrayList.add(6);
            }
            if (binding.saturday.isSelected()) {
                arrayList.add(7);
            }
            if (binding.sunday.isSelected()) {
                arrayList.add(1);
            }
            // An empty selection shows a toast asking to pick one and returns without posting or
            // leaving the screen.
            if (arrayList.isEmpty()) {
                Toaster.INSTANCE.show("请选择一个");
                return;
            }
                // The ArrayList of Integer day numbers is the event payload itself.
                LiveEventBus
                        .get("selectWeek")
                        .post(arrayList);

                // Navigates back only on the path where the list was non-empty and has already
                // been posted.
                getNavigator().back();
        });
    }

    private final void initToolbar() {
        binding.toolbar.setTitle("选中重复日期");
        // The back button is always shown here, unlike the role screen, which takes it from an
        // argument.
        binding.toolbar.setBackVisible(true);
        binding.toolbar.setOnBackClick(new Function0() {
            @Override
            public Object invoke() {
                YszxSelectWeekFragment.this.getNavigator().back();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YszxFragmentSelectWeekBinding inflate = YszxFragmentSelectWeekBinding.inflate(inflater, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        this.initToolbar();
        this.setupListeners();
    }

}
