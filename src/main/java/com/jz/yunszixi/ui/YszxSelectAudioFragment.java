/*
 * Audio chooser screen reached through the "/module_flavors/select_audio" route, holding a
 * ViewPager2 with one YszxSelectAudioChildFragment per tab title. onFirstShow calls setupPager,
 * which builds the pages with indexes 0 and 1 and hands them to a FragmentAdapter. setupPager then
 * links the pager to the tab bar through TabLayoutMediator and afterwards switches off long-press
 * tooltips on the tabs. The back button leaves the screen through the base fragment's router.
 */
package com.jz.yunszixi.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jz.yunszixi.adapter.FragmentAdapter;
import com.jz.yunszixi.databinding.YszxFragmentSelectMusicBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Route(
        path = "/module_flavors/select_audio"
)
public final class YszxSelectAudioFragment extends CMBaseFragment {
    private FragmentAdapter pagerAdapter;
    private YszxFragmentSelectMusicBinding binding;
    /**
     * Filled in setupPager; the adapter shows the pages in this order.
     */
    private final List<CMBaseFragment> fragments = new ArrayList<>();
    /**
     * Two tab titles: position 0 becomes the study background-sound page and position 1 the
     * end-sound page.
     */
    private final List<String> titles = CollectionsKt.listOf(new String[]{"自习背景音", "结束音效"});
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void setupPager() {
        Iterator<String> iterator = this.titles.iterator();

        // One child per title, each given the title's position as its page index.
        for (int index = 0; iterator.hasNext(); index++) {
            Object item = iterator.next();
            // Guards against the counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            YszxSelectAudioChildFragment page = YszxSelectAudioChildFragment.Companion.newInstance(index);
            this.fragments.add(page);
        }
        FragmentActivity activity = getActivity();
        FragmentAdapter fragmentAdapter;
        // Without an activity the pager gets a null adapter and shows no pages.
        if (activity == null) {
            fragmentAdapter = null;
        } else {
            fragmentAdapter = new FragmentAdapter(activity, this.fragments);
        }

        this.pagerAdapter = fragmentAdapter;
        YszxFragmentSelectMusicBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.viewPager.setAdapter(this.pagerAdapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TabLayout tabLayout = currentBinding.tabLayout;
        YszxFragmentSelectMusicBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ViewPager2 viewPager = pagerBinding.viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            YszxSelectAudioFragment.configureTab(this, tab, position);
        });
        // Attaching creates the tabs and calls configureTab for each position; the tooltip pass
        // below needs those tabs to exist.
        mediator.attach();
        pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Disable long-press tooltips on the tabs.
        int tabCount = pagerBinding.tabLayout.getTabCount();
        // Runs tabIndex from 0 through tabCount inclusive, e.g. 0, 1 and 2 for two tabs; getTabAt
        // returns null past the last tab, and removeTabTooltip accepts null.
        if (0 <= tabCount) {
            int tabIndex = 0;
            while (true) {
                pagerBinding = this.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                this.removeTabTooltip(pagerBinding.tabLayout.getTabAt(tabIndex));
                if (tabIndex == tabCount) {
                    break;
                }
                tabIndex++;
            }
        }

    }

    private void initPlaceholder() {
    }

    private void setListeners() {
        YszxFragmentSelectMusicBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.backButton.setOnClickListener((v) -> {
            YszxSelectAudioFragment.onBackClick(YszxSelectAudioFragment.this, v);
        });
    }

    private static final void configureTab(YszxSelectAudioFragment fragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Titles are looked up by position, so the title list must have an entry for every page.
        tab.setText(fragment.titles.get(position));
    }

    private static final void onBackClick(YszxSelectAudioFragment fragment, View view) {
        // Leaves this screen through the router provided by the base fragment.
        fragment.getRouter().goBack();
    }

    private void removeTabTooltip(TabLayout.Tab tab) {
        LinearLayout tabView;
        if (tab == null) {
            tabView = null;
        } else {
            tabView = tab.view;
        }

        if (tabView != null) {
            // Turns off long-press on the tab view, so a long press does nothing.
            tabView.setLongClickable(false);
        }

        // From API level 26, where tooltips exist; an empty tooltip text hides the tooltip.
        if (Build.VERSION.SDK_INT >= 26) {
            tabView = tab == null ? null : tab.view;
            if (tabView != null) {
                tabView.setTooltipText("");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        YszxFragmentSelectMusicBinding binding = YszxFragmentSelectMusicBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public YszxSelectAudioFragment() {
        super();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // setupPager appends new pages to fragments each time it runs; here it is called from
        // onFirstShow.
        this.setupPager();
        this.setListeners();
        this.initPlaceholder();
    }
}
