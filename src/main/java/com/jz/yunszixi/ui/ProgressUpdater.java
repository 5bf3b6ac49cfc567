/*
 * Keeps the audio dialog's seek bar in step with playback: while the player plays, each run copies
 * its position in milliseconds into the seek bar, then reposts itself one second later on the
 * dialog's handler.
 */
package com.jz.yunszixi.ui;

import android.media.MediaPlayer;

import com.jz.yunszixi.databinding.YszxDialogPlayAudioBinding;

public final class ProgressUpdater implements Runnable {
    private final YszxPlayAudioDialog dialog;

    ProgressUpdater(YszxPlayAudioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = YszxPlayAudioDialog.getMediaPlayer(dialog);
        if (mediaPlayer.isPlaying()) {
            int progress = mediaPlayer.getCurrentPosition();
            YszxDialogPlayAudioBinding binding = YszxPlayAudioDialog.getBinding(dialog);
            binding.seekBar.setProgress(progress);
        }
        // It reposts even while paused, so the loop runs until the dialog removes it with
        // removeCallbacks.
        YszxPlayAudioDialog.getHandler(dialog).postDelayed(this, 1000L);
    }
}
