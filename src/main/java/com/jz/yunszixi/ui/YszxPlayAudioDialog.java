/*
 * Plays one audio entity with a play/pause button and a seek bar, and on confirm hands the caller
 * back the index it was given. Companion.show sets the callback, index and entity before adding
 * the fragment. onViewCreated then shows the name and prepares a MediaPlayer asynchronously.
 * onPrepared starts playback, starts the ProgressUpdater loop on the main-thread handler and sets
 * the seek bar maximum to the duration in milliseconds. ProgressUpdater reads the player, binding
 * and handler through static getters. Completion, error, dismissal and view destruction each
 * remove the updater, and dismissal and view destruction also release the player.
 */
package com.jz.yunszixi.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jz.yunszixi.R;
import com.jz.yunszixi.data.YszxAudioEntity;
import com.jz.yunszixi.databinding.YszxDialogPlayAudioBinding;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class YszxPlayAudioDialog extends DialogFragment implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    public static final Companion Companion = new Companion();
    private YszxDialogPlayAudioBinding binding;
    private Function1<? super Integer, Unit> resultCallback;
    private MediaPlayer mediaPlayer;
    /**
     * Not read or changed here except by confirm, which passes it to the callback.
     */
    private int selectedIndex;
    /**
     * May be null, in which case the name text is null and setDataSource receives null.
     */
    private YszxAudioEntity audio;
    /**
     * Lazy gives back the same Runnable on every call, which removeCallbacks needs to find the
     * copy already posted.
     */
    private final Lazy<Runnable> progressLazy;
    /**
     * Bound to the main looper so the updater can touch the seek bar on the UI thread.
     */
    private Handler handler;
    public Map<Integer, View> viewCache;

    public YszxPlayAudioDialog() {
        progressLazy = LazyKt.lazy(() -> new ProgressUpdater(this));
        handler = new Handler(Looper.getMainLooper());
        viewCache = new LinkedHashMap<>();
    }

    /**
     * These accessors let ProgressUpdater, a separate class, read this dialog's private state.
     */
    public static final YszxDialogPlayAudioBinding getBinding(YszxPlayAudioDialog dialog) {
        return dialog.binding;
    }

    public static final MediaPlayer getMediaPlayer(YszxPlayAudioDialog dialog) {
        return dialog.mediaPlayer;
    }

    public static final Handler getHandler(YszxPlayAudioDialog dialog) {
        return dialog.handler;
    }

    private Runnable getProgressUpdater() {
        return progressLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores has lost the caller's callback, so it closes.
        if (savedInstanceState != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        YszxDialogPlayAudioBinding inflated = YszxDialogPlayAudioBinding.inflate(inflater, container, false);
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A screen closed without close or confirm stops the updater and the player here too.
        handler.removeCallbacks(getProgressUpdater());
        mediaPlayer.release();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = Gravity.CENTER;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // With cancelling off, only the close and confirm buttons end the dialog, and both go
            // through the overridden dismissAllowingStateLoss.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null entity shows an empty name.
        binding.nameText.setText(audio == null ? null : audio.getName());
        binding.seekBar.setOnSeekBarChangeListener(this);

        // Creates the player that the click listeners, the seek bar listener and the teardown
        // methods all use later.
        preparePlayer();

        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.playButton.setOnClickListener(v -> {
            // Pausing leaves the updater posted; it keeps reposting but stops moving the bar until
            // playback resumes.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.playButton.setImageResource(R.drawable.yszx_icon_play_blue);
            } else {
                // Resumes the prepared player where it paused; the updater is posted again, once,
                // since completion stops it.
                mediaPlayer.start();
                handler.removeCallbacks(getProgressUpdater());
                handler.post(getProgressUpdater());
                binding.playButton.setImageResource(R.drawable.yszx_icon_pause_blue);
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            // Dismissing first means the player is released and the updater removed before the
            // callback receives the index.
            dismissAllowingStateLoss();
            if (resultCallback != null) {
                resultCallback.invoke(selectedIndex);
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Overridden so that closing and confirming both stop the updater and release the player.
        super.dismissAllowingStateLoss();
        handler.removeCallbacks(getProgressUpdater());
        mediaPlayer.release();
    }

    private void preparePlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            // The player is created fresh with this dialog as its prepared, completion and error
            // listener.
            mediaPlayer.setDataSource(audio == null ? null : audio.getAudioRes());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // prepareAsync returns at once; playback begins later in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The IOException that setDataSource declares is rethrown as it is, without wrapping.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler requires no throws
        // clause, yet the original checked exception is what propagates.
        throw (T) thrown;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser skips changes made by ProgressUpdater and onCompletion. The bar counts
        // milliseconds, so on a 180000 ms track dragging to the middle seeks to 90000. While
        // paused, a drag moves the bar but not the player.
        if (fromUser && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Returns the bar to the start once the track ends.
        binding.seekBar.setProgress(0);
        handler.removeCallbacks(getProgressUpdater());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Stops the player if it is playing and resets it. Returning false makes MediaPlayer also
        // call onCompletion, which puts the bar back to 0.
        handler.removeCallbacks(getProgressUpdater());
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mp.start();
        }
        // Posting with no delay makes the first update happen at once and the later ones one
        // second apart.
        handler.post(getProgressUpdater());
        Integer duration = null;
        if (mp != null) {
            duration = mp.getDuration();
        }
        // The maximum is in milliseconds, the same unit getCurrentPosition uses for progress.
        binding.seekBar.setMax(duration);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Fields are set before the commit, so they are in place when onCreateView and
         * onViewCreated run.
         */
        public final void show(FragmentActivity activity, YszxAudioEntity model, int selectedIndex,
                Function1<? super Integer, Unit> callback) {
            YszxPlayAudioDialog dialog = new YszxPlayAudioDialog();
            dialog.resultCallback = callback;
            dialog.selectedIndex = selectedIndex;
            dialog.audio = model;
            // The synchronous commit adds the fragment before show returns, even after the
            // activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(dialog, YszxPlayAudioDialog.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
    }
}
