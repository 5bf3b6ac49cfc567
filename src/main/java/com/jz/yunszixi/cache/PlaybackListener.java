/*
 * Callback contract for playback start, stop, seek and progress events.
 */
package com.jz.yunszixi.cache;

public interface PlaybackListener {

    public void onStart();

    public void onStop();

    public void onSeek(long positionMillis);

    public void onProgress(long progress);
}
