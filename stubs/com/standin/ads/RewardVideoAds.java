/*
 * Stand-in of the channel's rewarded-video ad SDK, which can't be had here. It loads only placements
 * it was initialised for; a video plays for a few seconds on the main thread and ends as watched
 * unless the player closes it first.
 */
package com.standin.ads;

import android.os.Handler;
import android.os.Looper;

public final class RewardVideoAds {
    public static final long VIDEO_MILLIS = 5000;
    public static final int ERROR_NOT_INITIALISED = 1;

    public interface Listener {
        void onWatched();

        void onClosed();

        void onFailed(int code);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String placementId;
    private static Runnable playing;
    private static Listener playingListener;

    public static void init(String placementId) {
        RewardVideoAds.placementId = placementId;
    }

    public static void show(String placementId, Listener listener) {
        if (placementId == null || !placementId.equals(RewardVideoAds.placementId)) {
            listener.onFailed(ERROR_NOT_INITIALISED);
            return;
        }
        playingListener = listener;
        playing = () -> {
            playing = null;
            listener.onWatched();
        };
        handler.postDelayed(playing, VIDEO_MILLIS);
    }

    /** The player closes the video that is playing. */
    public static void close() {
        if (playing != null) {
            handler.removeCallbacks(playing);
            playing = null;
            playingListener.onClosed();
        }
    }
}
