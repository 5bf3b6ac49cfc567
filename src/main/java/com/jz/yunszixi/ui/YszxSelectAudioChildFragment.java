/*
 * One page of the audio chooser. Page 0 lists background sounds and stores the choice as the study
 * audio; any other page lists end sounds, stores the choice as the finish audio and shows a switch
 * for whether finish music plays. Companion.newInstance creates the page and puts its index in the
 * arguments. onFirstShow then calls initViews, loadAudioList and setListeners in that order,
 * because initViews reads the index that loadAudioList and the click handler use. Clicking item 0
 * saves it at once, while other items open YszxPlayAudioDialog and are saved from its callback;
 * both paths move the highlight, redraw every item and post an "update_audio" event through
 * LiveEventBus.
 */
package com.jz.yunszixi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.R;
import com.jz.yunszixi.adapter.YszxSelectMusicAdapter;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.MediaCatalog;
import com.jz.yunszixi.data.YszxAudioEntity;
import com.jz.yunszixi.databinding.YszxFragmentSelectMusicChildBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YszxSelectAudioChildFragment extends CMBaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * 0 for the background-sound page, anything else for the end-sound page; read from the "index"
     * argument in initViews.
     */
    private int pageIndex;
    /**
     * Saved index from AppDataCache, passed to the adapter to highlight one item.
     */
    private int selectedPosition;
    private YszxFragmentSelectMusicChildBinding binding;
    private YszxSelectMusicAdapter adapter = new YszxSelectMusicAdapter();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void loadAudioList() {
        BaseQuickAdapter quickAdapter;
        List<YszxAudioEntity> data;
        // Relies on initViews having read pageIndex first.
        if (this.pageIndex == 0) {
            quickAdapter = this.adapter;
            data = MediaCatalog.INSTANCE.getBackgroundSounds();
        } else {
            quickAdapter = this.adapter;
            data = MediaCatalog.INSTANCE.getEndSounds();
        }

        // Replaces the adapter's whole list with the chosen catalog.
        quickAdapter.setList(data);
    }

    private static final void onSwitchClick(YszxSelectAudioChildFragment fragment, View view) {
        AppDataCache appData = AppDataCache.INSTANCE;
        // Holds the old value, so the icon shows its opposite: true is flipped to false and shows
        // the off icon.
        boolean enabled = appData.getPlayFinishMusic();
        appData.setPlayFinishMusic(!enabled);
        YszxFragmentSelectMusicChildBinding currentBinding = fragment.binding;
        // Throws if the view was never created.
        if(currentBinding==null){ Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        currentBinding.switchIcon.setImageResource(enabled ? R.drawable.yszx_icon_switch_off : R.drawable.yszx_icon_switch_on);
    }

    private void initViews() {
        AppDataCache appData = AppDataCache.INSTANCE;
        boolean playFinishMusic = appData.getPlayFinishMusic();
        YszxFragmentSelectMusicChildBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");}
        // Shows the stored switch state when the page first appears.
        currentBinding.switchIcon.setImageResource(playFinishMusic ? R.drawable.yszx_icon_switch_on : R.drawable.yszx_icon_switch_off);
        Bundle it = this.getArguments();
        // Missing arguments fall back to page 0.
        this.pageIndex = it != null? it.getInt("index"): 0;
        YszxFragmentSelectMusicChildBinding pageBinding = this.binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The finish-music switch appears only on the end-sound page,
        // and the default hint only on page 0.
        pageBinding.switchButton.setVisibility(this.pageIndex == 0 ? View.GONE : View.VISIBLE);
        pageBinding = this.binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        pageBinding.defaultHint.setVisibility(this.pageIndex == 0 ? View.VISIBLE : View.GONE);
        // Each page reads its own saved index, so the two pages track separate selections.
        this.selectedPosition = this.pageIndex == 0 ? appData.getStudyAudio() : appData.getFinishAudio();
        pageBinding = this.binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView recyclerView = pageBinding.recyclerView;
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        // Highlights the stored choice; the list itself is filled afterwards by loadAudioList.
        this.adapter.setSelectedPosition(this.selectedPosition);
    }

    private static final void onItemClick(final YszxSelectAudioChildFragment fragment, BaseQuickAdapter adapter, View view, final int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Item 0 is saved directly, with no preview dialog.
        if (position == 0) {
            if (fragment.pageIndex == 0) {
                AppDataCache.INSTANCE.setStudyAudio(position);
            } else {
                AppDataCache.INSTANCE.setFinishAudio(position);
            }

            fragment.adapter.setSelectedPosition(position);
            // Refreshes every item with the "select" payload, so both the old and the new
            // highlight redraw through a partial bind.
            fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount(), "select");
            // Posts an empty value; observers of "update_audio" react to the event itself.
            LiveEventBus.get("update_audio").post("");
        } else {
            YszxPlayAudioDialog.Companion dialogCompanion = YszxPlayAudioDialog.Companion;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The preview dialog gets the item and its position, and the callback runs when the
            // dialog reports back.
            dialogCompanion.show(activity, fragment.adapter.getItem(position), position, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer value) {
                    this.onPlaybackDone(value.intValue());
                    return Unit.INSTANCE;
                }      public final void onPlaybackDone(int index) {
                    // Stores the clicked position captured from onItemClick, choosing the study or
                    // finish slot through getPageIndex.
                    if (fragment.getPageIndex() == 0) {
                        AppDataCache.INSTANCE.setStudyAudio(position);
                    } else {
                        AppDataCache.INSTANCE.setFinishAudio(position);
                    }

                    YszxSelectAudioChildFragment.getAdapter(fragment).setSelectedPosition(position);
                    YszxSelectAudioChildFragment.getAdapter(fragment).notifyItemRangeChanged(0, YszxSelectAudioChildFragment.getAdapter(fragment).getItemCount(), "select");
                    LiveEventBus.get("update_audio").post("");
                }
            });
        }

    }

    private void setListeners() {
        YszxFragmentSelectMusicChildBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        currentBinding.switchButton.setOnClickListener((v) -> {
            YszxSelectAudioChildFragment.onSwitchClick(YszxSelectAudioChildFragment.this, v);
        });
        // Every item click is routed to onItemClick with this fragment.
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            YszxSelectAudioChildFragment.onItemClick(YszxSelectAudioChildFragment.this, adapter, view, position);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        YszxFragmentSelectMusicChildBinding binding = YszxFragmentSelectMusicChildBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared; the binding and adapter stay on the fragment.
        this.clearViewCache();
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public YszxSelectAudioChildFragment() {
        super();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        this.initViews();
        this.loadAudioList();
        this.setListeners();
    }

    public static final YszxSelectMusicAdapter getAdapter(YszxSelectAudioChildFragment fragment) {
        return fragment.adapter;
    }

    public static final class Companion {
        /**
         * Stores the page index under "index", the key initViews reads; 0 gives the
         * background-sound page.
         */
        public final YszxSelectAudioChildFragment newInstance(int index) {
            Bundle args = new Bundle();
            args.putInt("index", index);
            YszxSelectAudioChildFragment fragment = new YszxSelectAudioChildFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
