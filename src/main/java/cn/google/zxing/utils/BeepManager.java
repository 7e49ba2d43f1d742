/*
 * prepare() creates the beep player once, close() releases it, and playFeedback() uses whatever
 * player exists at that moment. The ringer mode is therefore checked only when prepare runs.
 */
package cn.google.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.cyvera.zxing.R;

/**
 * Beeps (unless the ringer is silent or on vibrate) and vibrates when a code is read.
 */
public final class BeepManager {
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        // While this activity is in front, the volume keys adjust the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The null check keeps repeated prepare calls from creating a second player.
        if (mediaPlayer == null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // null when the sound cannot be played
            mediaPlayer = MediaPlayer.create(activity, R.raw.beep);
        }
    }

    public void playFeedback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is not tied to the ringer mode; it runs for 200 ms even when no beep was
        // prepared.
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }

    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the player lets a later prepare create a fresh one.
            mediaPlayer = null;
        }
    }
}
