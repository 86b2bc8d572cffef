/*
 * Keeps one shared static MediaPlayer; stopAudio stops, releases and nulls it, but only while it
 * is playing.
 */
package com.brinodor.Lucky;

import android.media.MediaPlayer;

public class Music {

    public static MediaPlayer mediaPlayer;

    // 재생 중인 음악을 멈춘다.
    public static void stopAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
