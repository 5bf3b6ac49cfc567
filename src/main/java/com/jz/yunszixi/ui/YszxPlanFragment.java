/*
 * Lets the user enter a study goal and pick a mode. The countdown mode (mode 0) has focus and rest
 * minutes set on two stepped seek bars, and the other mode (mode 1) submits fixed durations.
 * setupViews wires clicks and view-model observers, pre-fills from the injected push data when it
 * asks to continue, and starts a five-minute auto-close timer. submitPlan builds a submit entity
 * from the shared fields mode, focusMinutes, restMinutes and classRoomPushData. It sends a
 * continue request or a new-plan request to the view model. Either result flows to
 * navigateToClassroom, which stores the plan, schedules its timers, posts a "startPlan" event,
 * leaves this screen and opens the classroom detail route.
 */
package com.jz.yunszixi.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.yunszixi.cache.AppDataCache;
import com.jz.yunszixi.cache.FocusPlanManager;
import com.jz.yunszixi.cache.RoomNameFormatter;
import com.jz.yunszixi.data.YszxClassRoomPushEntity;
import com.jz.yunszixi.databinding.YszxPlanActivityBinding;
import com.jz.yunszixi.network.session.UserSession;
import com.jz.yunszixi.network.user.model.YszxUserInfoModel;
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity;
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity;
import com.jz.yunszixi.network.yszx.data.FocusedPlanSubmitEntity;
import com.jz.yunszixi.network.yszx.vm.FocusedPlanViewModel;
import com.mm.pp.vv.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

@Route(path = "/module_flavors/plan")
public final class YszxPlanFragment extends CMBaseFragment {

    /**
     * Set in onCreateView; every later method reads views through it, so none of them may run
     * before the view is inflated.
     */
    private YszxPlanActivityBinding binding;

    private SeekBar focusSeekBar;
    private TextView progressText;
    private SeekBar restSeekBar;
    private TextView restProgressText;

    // 0: countDown tab selected, 1: timeAdd tab selected
    private int mode = 0;

    /**
     * Focus bar range 10 to 120 minutes in steps of 2, giving max (120-10)/2 = 55; the default 60
     * sits at progress 25.
     */
    private final int maxFocusMinutes = 120;
    private final int minFocusMinutes = 10;
    private int focusMinutes = 60;
    /**
     * Rest bar range 3 to 30 in steps of 3, giving max 9; the default 9 sits at progress (9-3)/3 =
     * 2.
     */
    private final int maxRestMinutes = 30;
    private int restMinutes = 9;
    private final int minRestMinutes = 3;
    private final int progressStep = 2;
    private final int restStep = 3;

    /**
     * Kept so onDestroyView can cancel it; otherwise ticks would still write to a view that is
     * gone.
     */
    private CountDownTimer countDownTimer;
    private final long autoCloseMillis = 300_000L;

    /**
     * Kotlin Lazy: the view model is only obtained on the first getViewModel call, not when the
     * constructor runs.
     */
    private final Lazy viewModelLazy;

    public YszxPlanFragment() {
        final FragmentProvider<YszxPlanFragment> fragmentProvider = new FragmentProvider<>(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(FocusedPlanViewModel.class),
            new OwnerViewModelStore(fragmentProvider),
            null
        );
    }

    /**
     * Filled by the ARouter injector from the "classRoomPushData" argument; may be null, which
     * every reader below checks.
     */
    @Autowired
    public YszxClassRoomPushEntity classRoomPushData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        YszxPlanActivityBinding inflate = YszxPlanActivityBinding.inflate(inflater, container, false);
        binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // 在视图创建后初始化控件与样式
        setupViews();
    }

    private void setupViews() {
        binding.countDown.setSelected(true);
        binding.timeAdd.setSelected(false);
        binding.timeAddContent.setVisibility(View.GONE);

        // Boolean.TRUE.equals treats a null is_continue as false.
        boolean isContinue = (classRoomPushData != null && Boolean.TRUE.equals(classRoomPushData.is_continue()));
        //如果加入教室时接口返回的就可以继续学习的按钮，那么这里就要用返回的数据填充界面的数据
        if (isContinue) {
            binding.goal.setText(classRoomPushData.getGoal());
            // Pushed durations are in seconds and integer division truncates, e.g. 1530 s gives 25
            // minutes.
            focusMinutes = classRoomPushData.getFocus_duration() / 60;
            restMinutes = classRoomPushData.getRest_duration() / 60;
        }

        binding.startLearn.setOnClickListener(v -> onStartClick(this, v));
        binding.closeIcon.setOnClickListener(v -> onCancelClick(this, v));
        binding.countDown.setOnClickListener(v -> onTimerModeClick(this, v));
        binding.timeAdd.setOnClickListener(v -> onCountModeClick(this, v));

        // Both observers use this fragment as lifecycle owner and both lead to
        // navigateToClassroom; which one fires depends on the call submitPlan made.
        getViewModel().getSubmitResult().observe(this, it -> onPlanLoaded(this, it));
        getViewModel().getContinueResult().observe(this, it -> onPlanUpdated(this, it));

        // Runs before the seek bars are set up, so they start from the pre-filled minutes.
        startCountdown();
        initFocusSeekBar();
        initRestSeekBar();
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(autoCloseMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // E.g. 299000 ms left gives 299 s, 4 min 59 s, shown as "04:59".
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                binding.autoClose.setText(String.format("%02d:%02d后自动关闭", minutes, seconds));
            }

            @Override
            public void onFinish() {
                // When the full five minutes pass without the timer being cancelled, the screen
                // closes itself.
                getRouter().back();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        clearViewCache();
    }

    private void initFocusSeekBar() {
        focusSeekBar = binding.seekBar;
        progressText = binding.progressText;

        // setProgress is called before the listener is attached, so it does not fire;
        // showFocusMinutes is called directly to fill the label.
        focusSeekBar.setMax((maxFocusMinutes - minFocusMinutes) / progressStep);
        // A pushed value off the step grid, e.g. 45, lands at progress (45-10)/2 = 17. The label
        // shows 45 until the thumb moves. Then it shows 10 + progress*2.
        focusSeekBar.setProgress((focusMinutes - minFocusMinutes) / progressStep);
        showFocusMinutes(focusMinutes);

        focusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // E.g. progress 25 gives 10 + 25*2 = 60 minutes.
                int minutes = minFocusMinutes + progress * progressStep;
                focusMinutes = minutes;
                showFocusMinutes(minutes);
                positionLabel(seekBar, progressText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Deferred with post because thumb bounds and label width are only known once the bar and
        // label have been laid out.
        binding.seekBar.post(() -> onFocusSeekBarLaidOut(this));
    }

    private void initRestSeekBar() {
        restSeekBar = binding.restSeekBar;
        restProgressText = binding.restProgressText;

        // Same scheme as the focus bar: progress 0..9 maps to 3 + progress*3 minutes.
        restSeekBar.setMax((maxRestMinutes - minRestMinutes) / restStep);
        restSeekBar.setProgress((restMinutes - minRestMinutes) / restStep);
        showRestMinutes(restMinutes);

        restSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int minutes = minRestMinutes + progress * restStep;
                restMinutes = minutes;
                showRestMinutes(minutes);
                positionLabel(seekBar, restProgressText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Deferred for the same layout reason as the focus bar.
        binding.restSeekBar.post(() -> onRestSeekBarLaidOut(this));
    }

    /**
     * Mode 0 shows the study and rest duration panels, so the seek bar values are what submitPlan
     * sends.
     */
    private void onTimerModeClick(YszxPlanFragment fragment, View it) {
        mode = 0;
        binding.countDown.setSelected(true);
        binding.timeAdd.setSelected(false);
        binding.timeAddContent.setVisibility(View.GONE);
        binding.studyDuration.setVisibility(View.VISIBLE);
        binding.restDuration.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 1 hides the duration panels; submitPlan then ignores the seek bars and sends fixed
     * values.
     */
    private void onCountModeClick(YszxPlanFragment fragment, View it) {
        mode = 1;
        binding.countDown.setSelected(false);
        binding.timeAdd.setSelected(true);
        binding.timeAddContent.setVisibility(View.VISIBLE);
        binding.studyDuration.setVisibility(View.GONE);
        binding.restDuration.setVisibility(View.GONE);
    }

    private void onStartClick(YszxPlanFragment fragment, View it) {
        submitPlan();
    }

    private void onCancelClick(YszxPlanFragment fragment, View it) {
        getRouter().back();
    }

    private FocusedPlanViewModel getViewModel() {
        return (FocusedPlanViewModel) viewModelLazy.getValue();
    }

    private void submitPlan() {
        Editable goal = binding.goal.getText();
        String goalStr = goal.toString();
        // An empty goal shows a toast and returns before anything is built or sent.
        if (TextUtils.isEmpty(goalStr)) {
            Toast.makeText(requireContext(), "请输入学习目标", Toast.LENGTH_SHORT).show();
            return;
        }

        FocusedPlanSubmitEntity submitEntity = new FocusedPlanSubmitEntity();
        // Without push data the location fields stay null.
        submitEntity.setLevel(classRoomPushData == null ? null : classRoomPushData.getLevel());
        submitEntity.setFloor(classRoomPushData == null ? null : classRoomPushData.getFloor());
        submitEntity.setClassId(classRoomPushData == null ? null : classRoomPushData.getClassid());
        submitEntity.setSeat(classRoomPushData == null ? null : classRoomPushData.getSeat());
        submitEntity.setGoal(goalStr);
        // The image index is the cached role plus one.
        submitEntity.setFocus_img(AppDataCache.INSTANCE.getRole() + 1);

        int focusSeconds;
        int restSeconds;
        // The label carries the same text as the goal.
        submitEntity.setLabel(goalStr);
        // Mode 0 converts minutes to seconds, e.g. 60 and 9 become 3600 and 540; any other mode
        // sends 600 seconds focus and no rest.
        if (mode == 0) {
            focusSeconds = focusMinutes * 60;
            restSeconds = restMinutes * 60;
        } else {
            focusSeconds = 10 * 60;
            restSeconds = 0;
        }
        submitEntity.setFocus_duration(focusSeconds);
        submitEntity.setRest_duration(restSeconds);

        Log.d("YszxPlan", "====== submitFocusedPlan ======");
        Log.d("YszxPlan", "classRoomPushData: " + classRoomPushData);
        Log.d("YszxPlan",
                "submitEntity parameters -> level: " + submitEntity.getLevel() + ", floor: " + submitEntity.getFloor()
                + ", classId: " + submitEntity.getClassId() + ", seat: " + submitEntity.getSeat()
                + ", goal: " + submitEntity.getGoal() + ", focus_img: " + submitEntity.getFocus_img()
                + ", focus_duration: " + submitEntity.getFocus_duration()
                + ", rest_duration: " + submitEntity.getRest_duration());

        // The same continue test as in setupViews decides which view-model call is made, so the
        // pre-filled case is sent as a continuation.
        boolean isContinue = (classRoomPushData != null && Boolean.TRUE.equals(classRoomPushData.is_continue()));
        if (isContinue) {
            //如果是继续学习的按钮，就会调用这个方法
            Log.d("YszxPlan", "Calling continueFocusedPlan");
            getViewModel().continueFocusedPlan(submitEntity);
        } else {
            //默认走上面加入教室的流程
            Log.d("YszxPlan", "Calling submitFocusedPlan");
            getViewModel().submitFocusedPlan(submitEntity);
        }
    }

    private static final void onPlanLoaded(YszxPlanFragment fragment, FocusedPlanEntity it) {
        fragment.navigateToClassroom(it);
    }

    private static final void onPlanUpdated(YszxPlanFragment fragment, FocusedPlanEntity it) {
        fragment.navigateToClassroom(it);
    }

    private void navigateToClassroom(FocusedPlanEntity entity) {
        // Without a result there is no plan to store or open, so this screen stays.
        if (entity == null) {
            return;
        }
        // The plan is saved before its timers are scheduled.
        FocusPlanManager.INSTANCE.savePlan(entity);
        FocusPlanManager.INSTANCE.scheduleTimers();

        // The event carries an empty string; listeners only learn that a plan started.
        LiveEventBus.get("startPlan").post("");
        // This screen is left first, then the detail route is opened.
        getRouter().back();
        YszxUserInfoModel userInfo;
        // The session user is read once per field and each read is null-checked, so a missing user
        // gives null id, nickname and avatar.
        ClassRoomListEntity classRoomDetailData = new ClassRoomListEntity(
                (userInfo = UserSession.INSTANCE.getUserInfo()) == null ? null : userInfo.getId(),
                entity.getSeat(),
                entity.getStart_time(),
                entity.getGoal(),
                entity.getFocus_duration(),
                entity.getRest_duration(),
                (userInfo = UserSession.INSTANCE.getUserInfo()) == null ? null : userInfo.getNick_name(),
                (userInfo = UserSession.INSTANCE.getUserInfo()) == null ? null : userInfo.getAvatar(),
                entity.getFocus_img(),
                false,
                true
        );
        // The transition argument takes its default
        getRouter().navigate("/module_flavors/classroomdetail", MapsKt.mapOf(new Pair[]{
                TuplesKt.to("classRoomDetailData", classRoomDetailData),
                TuplesKt.to("classRoomName", RoomNameFormatter.INSTANCE.roomName(entity.getLevel(), entity.getFloor(), entity.getClassId()))
        }));
    }

    private void showFocusMinutes(int minutes) {
        // Shows whole minutes with a "min" suffix, e.g. "60min".
        progressText.setText(minutes + "min");
    }

    private void showRestMinutes(int minutes) {
        restProgressText.setText(minutes + "min");
    }

    private static final void onFocusSeekBarLaidOut(YszxPlanFragment fragment) {
        fragment.positionLabel(fragment.binding.seekBar, fragment.progressText);
    }

    private static final void onRestSeekBarLaidOut(YszxPlanFragment fragment) {
        fragment.positionLabel(fragment.binding.restSeekBar, fragment.restProgressText);
    }

    // Centers the label horizontally over the seek bar's thumb.
    private void positionLabel(SeekBar seekBar, TextView label) {
        // A null bar leaves the label where it is.
        if (seekBar != null) {
            Rect thumbBounds = seekBar.getThumb().getBounds();
            // E.g. thumb left 100, padding 16, thumb offset 8, thumb width 24 and label width 40
            // give 100 + 16 - 8 + 12 - 20 = 100.
            float x = thumbBounds.left + seekBar.getPaddingLeft()
                - seekBar.getThumbOffset()
                + thumbBounds.width() / 2f
                - label.getWidth() / 2f;
            label.setTranslationX(x);
        }
    }

    @Override
    public void clearViewCache() {
        // Empties the cache; called from onDestroyView after the timer is cancelled.
        viewCache.clear();
    }

    /**
     * Insertion-ordered map from integer keys to views; only cleared in this class.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
