/*
 * Shows a picker where the user chooses one icon from two grids, subjects and hobbies, and one
 * background color from a fixed palette, and broadcasts the current choice. On first show it reads
 * an icon id and a color from the arguments and builds the three adapters seeded with them. It
 * then wires the back button and posts the starting choice. The fragment's selectedIcon and
 * selectedColor hold the choice. The icon adapters only highlight the id they are given, so a pick
 * in one grid also clears the other. Each pick posts an event carrying the icon's id, name, icon
 * resource and the color string.
 */
package com.jz.yunszixi.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.R;
import com.jz.yunszixi.data.IconItem;
import com.jz.yunszixi.data.SupplementCatalog;
import com.jz.yunszixi.databinding.YszxFragmentSelectIconColorBinding;
import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Registered under this route path so it can be opened through the router; the iconId and color
 * arguments are read in onFirstShow, not in onCreateView.
 */
@Route(path = "/module_flavors/select_icon_color")
public final class YszxSelectIconColorFragment extends CMBaseFragment {
    /**
     * Assigned in onCreateView and read by setupAdapters and setupListeners to reach the three
     * recyclers and the back button.
     */
    private YszxFragmentSelectIconColorBinding binding;
    private IconAdapter courseAdapter;
    private IconAdapter interestAdapter;
    private ColorAdapter colorAdapter;

    /**
     * Starts as the first subject so a selection exists before arguments are read; first throws if
     * getSubjects returns an empty list.
     */
    private IconItem selectedIcon = CollectionsKt.first(SupplementCatalog.INSTANCE.getSubjects());
    /**
     * Same value as the palette's first entry and as the fallback used in ColorViewHolder.bind.
     */
    private String selectedColor = "#F7EBD9";

    /**
     * Twelve entries shown six per row, which gives two rows; matching against the selected color
     * ignores case.
     */
    private final List<String> colors = CollectionsKt.listOf(new String[] {
            "#F7EBD9",
            "#FFD59D",
            "#E8B26A",
            "#E7A2A6",
            "#EBE47E",
            "#CFD7B4",
            "#B9DD91",
            "#E8B8F3",
            "#9FBFFF",
            "#A8A0F9",
            "#CEC8FF",
            "#F77DC4"
    });

    /**
     * Emptied through clearViewCache whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: container only supplies layout params, and the returned root is
        // attached by the fragment framework.
        YszxFragmentSelectIconColorBinding yszxFragmentSelectIconColorBinding = YszxFragmentSelectIconColorBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(yszxFragmentSelectIconColorBinding, "inflate(inflater, container, false)");
        this.binding = yszxFragmentSelectIconColorBinding;
        if (yszxFragmentSelectIconColorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            yszxFragmentSelectIconColorBinding = null;
        }
        LinearLayout root = yszxFragmentSelectIconColorBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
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
        // Order matters: readArguments must set selectedIcon and selectedColor before
        // setupAdapters copies them into the adapters, and trackSelection runs last to post the
        // starting choice.
        super.onFirstShow();
        readArguments();
        setupAdapters();
        setupListeners();
        trackSelection();
    }

    private final void readArguments() {
        Bundle arguments = getArguments();
        // With no arguments bundle the id defaults to 1, while a bundle without the key makes
        // getInt return 0; either id goes through findById below.
        int iconId = arguments == null ? 1 : arguments.getInt("iconId");
        Bundle arguments2 = getArguments();
        String safe = arguments2 == null ? null : arguments2.getString("color");
        if (safe == null) {
            safe = "";
        }
        IconItem idItem = SupplementCatalog.INSTANCE.findById(iconId);
        // Any id that findById cannot resolve, for example 0 from a bundle missing the key, falls
        // back to the first subject.
        selectedIcon = (idItem == null ? CollectionsKt.first(SupplementCatalog.INSTANCE.getSubjects()) : idItem);
        // A blank or missing color argument takes the first palette color, the adapter's own
        // default, so that circle shows the check mark and is the tracked color.
        selectedColor = (StringsKt.isBlank(safe) ? colors.get(0) : safe);
    }

    private final void setupAdapters() {
        // Each icon callback stores the pick, highlights its id in its own adapter and sets -1 in
        // the other, so the other grid drops its highlight, then posts the event.
        this.courseAdapter = new IconAdapter(SupplementCatalog.INSTANCE.getSubjects(), new Function1<IconItem, Unit>() {
            public void pick(IconItem icon) {
                Intrinsics.checkNotNullParameter(icon, "icon");
                selectedIcon = icon;
                if (courseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("courseAdapter");
                }
                courseAdapter.setSelectedId(icon.getId());
                if (interestAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interestAdapter");
                }
                interestAdapter.setSelectedId(-1);
                trackSelection();
            }

            @Override
            public Unit invoke(IconItem obj) {
                pick(obj);
                return Unit.INSTANCE;
            }
        });
        this.interestAdapter = new IconAdapter(SupplementCatalog.INSTANCE.getHobbies(), new Function1<IconItem, Unit>() {
            public void pick(IconItem icon) {
                Intrinsics.checkNotNullParameter(icon, "icon");
                selectedIcon = icon;
                if (interestAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interestAdapter");
                }
                interestAdapter.setSelectedId(icon.getId());
                if (courseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("courseAdapter");
                }
                courseAdapter.setSelectedId(-1);
                trackSelection();
            }

            @Override
            public Unit invoke(IconItem obj) {
                pick(obj);
                return Unit.INSTANCE;
            }
        });
        // Stores and posts only; by the time this runs, onColorClicked has already moved the color
        // adapter's own highlight.
        this.colorAdapter = new ColorAdapter(this.colors, new Function1<String, Unit>() {
            public void pick(String color) {
                Intrinsics.checkNotNullParameter(color, "color");
                selectedColor = color;
                trackSelection();
            }

            @Override
            public Unit invoke(String obj) {
                pick(obj);
                return Unit.INSTANCE;
            }
        });

        YszxFragmentSelectIconColorBinding courseLayoutBinding = this.binding;
        if (courseLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            courseLayoutBinding = null;
        }
        // Icon grids use four columns.
        courseLayoutBinding.courseRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        YszxFragmentSelectIconColorBinding courseAdapterBinding = this.binding;
        if (courseAdapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            courseAdapterBinding = null;
        }
        RecyclerView recyclerView = courseAdapterBinding.courseRecycler;
        IconAdapter iconAdapter = this.courseAdapter;
        if (iconAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("courseAdapter");
            iconAdapter = null;
        }
        recyclerView.setAdapter(iconAdapter);

        YszxFragmentSelectIconColorBinding interestLayoutBinding = this.binding;
        if (interestLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            interestLayoutBinding = null;
        }
        interestLayoutBinding.interestRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        YszxFragmentSelectIconColorBinding interestAdapterBinding = this.binding;
        if (interestAdapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            interestAdapterBinding = null;
        }
        RecyclerView recyclerView2 = interestAdapterBinding.interestRecycler;
        IconAdapter iconAdapter2 = this.interestAdapter;
        if (iconAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interestAdapter");
            iconAdapter2 = null;
        }
        recyclerView2.setAdapter(iconAdapter2);

        YszxFragmentSelectIconColorBinding colorLayoutBinding = this.binding;
        if (colorLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            colorLayoutBinding = null;
        }
        // Six columns, so the twelve palette colors fill exactly two rows.
        colorLayoutBinding.colorRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        YszxFragmentSelectIconColorBinding colorAdapterBinding = this.binding;
        if (colorAdapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            colorAdapterBinding = null;
        }
        RecyclerView recyclerView3 = colorAdapterBinding.colorRecycler;
        ColorAdapter colorAdapter = this.colorAdapter;
        if (colorAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
            colorAdapter = null;
        }
        recyclerView3.setAdapter(colorAdapter);

        // The selected icon belongs to the course list if its id is among the subjects, otherwise to the hobbies
        Iterable<IconItem> subjects = SupplementCatalog.INSTANCE.getSubjects();
        List<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subjects, 10));
        for (IconItem icon : subjects) {
            ids.add(Integer.valueOf(icon.getId()));
        }
        // An id found among the subject ids highlights the course grid; any other id, such as one
        // taken from getHobbies, highlights the interest grid.
        if (ids.contains(Integer.valueOf(selectedIcon.getId()))) {
            IconAdapter iconAdapter3 = this.courseAdapter;
            if (iconAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("courseAdapter");
                iconAdapter3 = null;
            }
            iconAdapter3.setSelectedId(selectedIcon.getId());
        } else {
            IconAdapter iconAdapter4 = this.interestAdapter;
            if (iconAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interestAdapter");
                iconAdapter4 = null;
            }
            iconAdapter4.setSelectedId(selectedIcon.getId());
        }
        ColorAdapter colorAdapter2 = this.colorAdapter;
        if (colorAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorAdapter");
            colorAdapter2 = null;
        }
        // If the color argument is not in the palette, even ignoring case, no circle shows the
        // check, yet trackSelection still posts that value.
        colorAdapter2.setSelectedColor(selectedColor);
    }

    private final void setupListeners() {
        YszxFragmentSelectIconColorBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        // The back button only asks the router to go back; nothing is posted on leaving.
        currentBinding.backButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onBackClicked(YszxSelectIconColorFragment fragment, View it) {
        fragment.getRouter().back();
    }

    private final void trackSelection() {
        // Posts a new event on every call, including a tap on the icon or color that is already
        // selected. The color is sent exactly as stored, so a value taken from the arguments keeps
        // its original case.
        LiveEventBus.get("yszx_select_icon_color", IconColorSelectedEvent.class).post(new IconColorSelectedEvent(selectedIcon.getId(), selectedIcon.getName(), selectedIcon.getIconRes(), selectedColor));
    }

    private final float dpToPxFloat(float dp) {
        // Keeps the fraction for the corner radius: 13dp at density 3.0 gives 39.0px.
        return dp * getResources().getDisplayMetrics().density;
    }

    private final int dpToPx(float dp) {
        // The cast truncates toward zero: 1dp at density 2.75 gives 2.75, stored as 2px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
        /**
         * -1 is the value the other grid receives to clear its highlight; it matches nothing as
         * long as no item has id -1.
         */
        private int selectedId = -1;
        private final List<IconItem> items;
        /**
         * Invoked with the tapped row's item; the adapter never changes selectedId itself, so the
         * highlight moves only when the fragment's callback calls setSelectedId.
         */
        private final Function1<? super IconItem, Unit> onClick;

        public IconAdapter(List<IconItem> list, Function1<? super IconItem, Unit> callback) {
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(callback, "onClick");
            this.items = list;
            this.onClick = callback;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The highlight is worked out on every bind from selectedId, so a recycled row always
            // gets the right border for its current item.
            holder.bind(this.items.get(position), this.items.get(position).getId() == this.selectedId);
        }

        public void setSelectedId(int id) {
            this.selectedId = id;
            // Rebinds every row because the adapter does not keep track of which position held the
            // old highlight.
            notifyDataSetChanged();
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yszx_item_icon_color, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new IconViewHolder(inflate);
        }

        private final class IconViewHolder extends RecyclerView.ViewHolder {
            private final FrameLayout border;
            private final ImageView iconImage;
            private final TextView nameText;

            public IconViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                View findViewById = itemView.findViewById(R.id.fl_icon_border);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.fl_icon_border)");
                this.border = (FrameLayout) findViewById;
                View findViewById2 = itemView.findViewById(R.id.iv_icon);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_icon)");
                this.iconImage = (ImageView) findViewById2;
                View findViewById3 = itemView.findViewById(R.id.tv_icon_name);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_icon_name)");
                this.nameText = (TextView) findViewById3;
            }

            public final void bind(IconItem item, boolean selected) {
                Intrinsics.checkNotNullParameter(item, "item");
                this.iconImage.setImageResource(item.getIconRes());
                this.nameText.setText(item.getName());

                // A selected row gets a 2dp stroke in one color, an unselected row a 1dp stroke in
                // another, on a white rounded background.
                int strokeColor = Color.parseColor(selected ? "#2F2F2F" : "#DFF0B9");
                // Each bind builds its own drawable, so rows never share one background object.
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(dpToPxFloat(13f));
                gd.setColor(Color.WHITE);
                gd.setStroke(dpToPx(selected ? 2f : 1f), strokeColor);
                this.border.setBackground(gd);
                // The listener is replaced on each bind so a recycled view reports the item it now
                // shows, not one bound earlier.
                this.itemView.setOnClickListener(view -> onItemClicked(IconAdapter.this, item, view));
            }

            private static final void onItemClicked(IconAdapter adapter, IconItem item, View v) {
                adapter.onClick.invoke(item);
            }
        }
    }

    private final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        /**
         * Starts as the first list entry, or an empty string for an empty list; the fragment
         * overwrites it through setSelectedColor during setup.
         */
        private String selectedColor;
        private final List<String> colors;
        private final Function1<? super String, Unit> onClick;

        public ColorAdapter(List<String> list, Function1<? super String, Unit> callback) {
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(callback, "onClick");
            this.colors = list;
            this.onClick = callback;
            String first = CollectionsKt.firstOrNull(list);
            this.selectedColor = first == null ? "" : first;
        }

        @Override
        public int getItemCount() {
            return this.colors.size();
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yszx_item_color_circle, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new ColorViewHolder(inflate);
        }

        public void setSelectedColor(String color) {
            Intrinsics.checkNotNullParameter(color, "color");
            this.selectedColor = color;
            // Rebinds every row so the check mark leaves the old circle and appears on the new
            // one.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ColorAdapter.ColorViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            String it = this.colors.get(position);
            // The match ignores case, so a stored "#f7ebd9" still checks the "#F7EBD9" circle.
            holder.bind(it, StringsKt.equals(it, this.selectedColor, true));
        }

        private final class ColorViewHolder extends RecyclerView.ViewHolder {
            private final View circle;
            private final TextView checkText;

            public ColorViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                View findViewById = itemView.findViewById(R.id.v_color_circle);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.v_color_circle)");
                this.circle = findViewById;
                View findViewById2 = itemView.findViewById(R.id.tv_check);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_check)");
                this.checkText = (TextView) findViewById2;
            }

            public final void bind(String colorHex, boolean selected) {
                Intrinsics.checkNotNullParameter(colorHex, "colorHex");
                // Fall back to the default color when the hex string cannot be parsed
                int color;
                try {
                    color = Color.parseColor(colorHex);
                } catch (Throwable e) {
                    color = Color.parseColor("#F7EBD9");
                }
                GradientDrawable oval = new GradientDrawable();
                // Each circle gets its own oval drawable filled with the parsed color.
                oval.setShape(GradientDrawable.OVAL);
                oval.setColor(color);
                this.circle.setBackground(oval);
                // GONE hides the check mark without keeping its space in the layout.
                this.checkText.setVisibility(selected ? View.VISIBLE : View.GONE);

                // Replaced on each bind so a recycled circle reports the color it now shows.
                itemView.setOnClickListener(view -> onColorClicked(ColorAdapter.this, colorHex, view));
            }

            private static final void onColorClicked(ColorAdapter adapter, String colorHex, View v) {
                // The adapter updates its own highlight and redraws before calling back. The
                // callback then stores the color in the fragment and posts the event.
                adapter.selectedColor = colorHex;
                adapter.notifyDataSetChanged();
                adapter.onClick.invoke(colorHex);
            }
        }
    }
}
