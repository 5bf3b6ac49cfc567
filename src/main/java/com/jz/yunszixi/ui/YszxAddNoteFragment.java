/*
 * Lets the user write a new self-study note or edit an existing one, with a title, a duration in
 * minutes, text and an optional picture, and saves it through AppDataCache. The injected fields
 * choose the mode: a non-null note means edit; otherwise a new note is built from name and
 * duration, and pushData, when present, replaces the duration. onFirstShow runs bindData, then
 * setListeners, then initData. Picking a picture goes through a permission check, maybe a system
 * permission request, and then the picture selector, whose callback puts the compressed image path
 * in filePath for saving.
 */
package com.jz.yunszixi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.R;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.MediaConfig;
import com.jz.yunszixi.data.YszxNoteEntity;
import com.jz.yunszixi.databinding.YszxFragmentAddNoteBinding;
import com.jz.yunszixi.network.yszx.data.ExitSelfStudyEntity;
import com.jz.yunszixi.network.yszx.vm.ReportViewModel;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.mm.pp.vv.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.Toaster;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Registered with the router under this path. Navigation back on cancel and on save goes through
 * getRouter.
 */
@Route(path = "/module_flavors/add_note")
final public class YszxAddNoteFragment extends CMBaseFragment {

    /**
     * Used only as the prefilled title when no note is being edited.
     */
    @Autowired
    public String name = "";
    /**
     * Shown as "N分钟" and stored in a new note. bindData overwrites it when pushData is present.
     */
    @Autowired
    public int duration;
    /**
     * Read from the argument key "entity". After a save of a new note it holds the note that was
     * added.
     */
    @Autowired(name = "entity")
    public YszxNoteEntity note;
    /**
     * When present, sets the displayed duration. Saving a new note then also submits a report for
     * its history id.
     */
    @Autowired
    public ExitSelfStudyEntity pushData;
    private YszxFragmentAddNoteBinding binding;
    /**
     * Path of the chosen picture; empty means no picture. It is filled from the edited note or
     * from the picker result and written into the note on save.
     */
    private String filePath = "";
    /**
     * The ReportViewModel is created on the first getValue, through getReportViewModel, which
     * happens only when a report is submitted.
     */
    private final Lazy reportViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(ReportViewModel.class),
            new OwnerViewModelStore(new FragmentProvider<>(this)), null);
    /**
     * Emptied when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @SuppressLint("SetTextI18n")
    private void bindData() {
        if (pushData != null) {
            // Integer division by 60 gives the minutes, with a floor of 1. For example, 150 gives
            // 2, 30 gives 0 and so 1, and null gives 0 and so 1.
            final Integer actualFocusDuration = pushData.getActual_focus_duration();
            duration = Math.max(1, actualFocusDuration == null ? 0 : actualFocusDuration / 60);
        }
        if (note == null) {
            // The body text and picture stay empty for a new note.
            binding.etTitle.setText(name);
            binding.tvDuration.setText(duration + "分钟");
        } else {
            binding.etTitle.setText(note == null ? null : note.getTitle());
            binding.tvDuration.setText((note == null ? null : note.getDuration()) + "分钟");
            binding.etNote.setText(note == null ? null: note.getContent());
            // A missing path becomes "", so filePath is never null after binding.
            final String path =  note == null ? "" : note.getFilePath();
            filePath = path == null ? "" : path;
            RequestBuilder<Drawable> builder = Glide
                    .with(binding.ivPicture)
                    .load(filePath);
            // The preview is cropped to a circle, the same as for a freshly picked image.
            builder.apply(RequestOptions.circleCropTransform());
            builder.into(binding.ivPicture);
        }
    }

    private void onPickImageClick(View view) {
        checkPermissionAndPick();
    }

    private void checkPermissionAndPick() {
        // The picker opens directly only when all three permissions are already granted. If any is
        // missing, the first refusal triggers a system request, and any attempt after a permission
        // result shows the settings dialog instead.
        if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)) {
            // Go directly to the media picker!
            PictureSelectionModel model = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage());
            model.imageEngine(MediaConfig.INSTANCE.getConfig());
            model.selectionMode(PictureConfig.SINGLE);
            model.isEnableCrop(false);
            model.isCamera(true);
            model.isCompress(true);
            model.forResult(new MediaResultCallback());
        } else if (permissionResponded) {
            showPermissionDialog("使用此功能前需要您先授相机、相册、存储权限。");
        } else {
            requestCameraPermissions();
        }
    }

    public final void requestCameraPermissions() {
        // This dialog stays up while the system prompt is pending; onRequestPermissionsResult
        // dismisses it.
        permissionDialog = new LoadingDialog(requireActivity());
        permissionDialog.show();

        requestPermissions(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                10068
        );
    }
    final private ReportViewModel getReportViewModel() {
        return (ReportViewModel) reportViewModel.getValue();
    }
    private void initData() {
    }

    @SuppressLint("SetTextI18n")
    private void setListeners() {
        // The listener only consumes the click.
        binding.btnNoOp.setOnClickListener(YszxAddNoteFragment::onNoOpClick);
        binding.btnCancel.setOnClickListener((View view) -> getRouter().back());
        binding.ivPicture.setOnClickListener(this::onPickImageClick);
        binding.etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = String.valueOf(editable);
                // The counter shows the current length against 300. For example, 12 characters
                // displays "12/300". Nothing here stops longer input.
                binding.tvCount.setText(input.length() + "/300");
            }
        });
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        final String content = binding.etNote.getText().toString();
        // Empty text aborts the save with a toast; an empty title is still accepted.
        if (TextUtils.isEmpty(content)) {
            Toaster.INSTANCE.show("请填写日志");
            return;
        }

        // This flag picks addNote or updateNote, the success toast, and whether a report may be
        // sent.
        boolean isUpdate = true;
        if (note == null) {
            // A new note is timestamped with the current epoch milliseconds and keeps the duration
            // shown on screen.
            note = new YszxNoteEntity(
                    binding.etTitle.getText().toString(),
                    content,
                    System.currentTimeMillis(),
                    duration,
                    filePath
            );
            isUpdate = false;
        } else {
            if (note != null) {
                // The title field's text replaces the title of an edited note.
                note.setTitle(binding.etTitle.getText().toString());
            }
            if (note != null) {
                note.setContent(content);
            }
            if (note != null) {
                note.setFilePath(filePath);
            }
        }

        if (isUpdate) {
            AppDataCache.INSTANCE.updateNote(note);
        } else {
            AppDataCache.INSTANCE.addNote(note);
            // Only a newly added note that came with pushData is reported. A null history id is
            // sent as 0.
            if (pushData != null) {
                getReportViewModel().submitReport(pushData.getHistory_id() == null ? 0 : pushData.getHistory_id(), content);
            }
        }
        Toaster.INSTANCE.show(isUpdate ? "编辑自习笔记成功" : "添加自习笔记成功");
        // Tells listeners on "refreshStatisticsData" to reload before the screen closes.
        LiveEventBus.get("refreshStatisticsData").post(Boolean.TRUE);
        getRouter().back();
    }

    protected final void showPermissionDialog(String content) {
        // No dialog is built when the activity is already finishing.
        if (requireActivity().isFinishing()) {
            return;
        }
        final PictureCustomDialog dialog =
                new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        // The dialog can only be closed through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnCommit = dialog.findViewById(R.id.btn_commit);
        // The commit button is relabelled so that it leads to the system settings.
        btnCommit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tvContent.setText(content);

        btnCancel.setOnClickListener((view) -> onDialogCancelClick(dialog, view));
        btnCommit.setOnClickListener((view) -> onDialogSettingClick(dialog, view));
        dialog.show();
    }

    private void onDialogSettingClick(PictureCustomDialog dialog, View view) {
        if (!requireActivity().isFinishing()) {
            dialog.dismiss();
        }
        // The app's settings page opens even when the dialog could not be dismissed.
        PermissionChecker.launchAppDetailsSettings(getContext());
    }

    private void onDialogCancelClick(PictureCustomDialog dialog, View view) {
        if (!requireActivity().isFinishing()) {
            dialog.dismiss();
        }
    }
    private static void onNoOpClick(View view) { /*no op*/ }

    private LoadingDialog permissionDialog;
    private boolean permissionResponded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached to the container. The binding is kept for
        // bindData, the listeners and the picker callback.
        binding = YszxFragmentAddNoteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has torn the view down.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Fields are filled before listeners are attached, so prefilled text does not go through
        // the note's text watcher.
        bindData();
        setListeners();
        initData();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Failures while dismissing the waiting dialog are ignored so that the result is still
        // handled.
        try {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
        } catch (Throwable ignore) {
        }
        boolean isPermissionGranted = false;
        // Once set, later picks that lack permission show the settings dialog instead of
        // requesting again.
        permissionResponded = true;
        // Only the first entry decides, and that is the camera in the request order. An empty
        // result counts as denied and shows the toast.
        if (grantResults.length > 0) {
            isPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        if (isPermissionGranted) {
            // Same picker set-up as in checkPermissionAndPick: one image, camera allowed,
            // compression on, no crop.
            PictureSelectionModel model = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage());
            model.imageEngine(MediaConfig.INSTANCE.getConfig());
            model.selectionMode(PictureConfig.SINGLE);
            model.isEnableCrop(false);
            model.isCamera(true);
            model.isCompress(true);
            model.forResult(new MediaResultCallback());
        } else {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the picker's result. Cancelling leaves filePath and the preview unchanged.
     */
    private final class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onCancel() {
        }

        @SuppressLint("LogNotTimber")
        @Override
        public void onResult(List<LocalMedia> result) {
            // An empty result changes nothing. Otherwise the first item's compressed path,
            // available because compression is enabled, becomes filePath and is shown cropped to a
            // circle.
            if (result.size() > 0) {
                final LocalMedia media = result.get(0);
                filePath = media.getCompressPath();

                RequestBuilder<Drawable> builder = Glide
                        .with(binding.ivPicture)
                        .load(filePath);
                builder.apply(RequestOptions.circleCropTransform());
                builder.into(binding.ivPicture);
            }
        }
    }

}
