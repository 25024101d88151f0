/*
 * Plays a sound from a raw resource and a 200 ms vibration. refresh enables sound only in normal
 * ringer mode and prepares one MediaPlayer once, which playAlert reuses, and each completion
 * rewinds it for the next play. Vibration is always on, because isVibrationAvailable returns true.
 * A playback error releases the player and refreshes to build a new one, except a server-died
 * error, which finishes the activity. playAlert, refresh and onError are synchronized on the
 * instance.
 */
package kr.go.belveria.sqsmo.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

import kr.go.belveria.sqsmo.R;

public final class NotificationAlert implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String logTag = "g";
    private final Activity activity;
    private MediaPlayer player;
    private boolean soundEnabled;
    private boolean vibrationEnabled;

    public NotificationAlert(Activity activity) {
        this.activity = activity;
        this.player = null;
        this.refresh();
    }

    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);

        // The caller may close the descriptor once setDataSource returns, so the finally closes it
        // before prepare runs.
        AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.msg);

        try {
            try {
                mp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            mp.setVolume(1.0f, 1.0f);
            mp.prepare();
        } catch (IOException ioe) {
            Log.w(logTag, ioe);
            mp.release();
            mp = null;
        }

        return mp;
    }

    private static boolean isRingerNormal(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    @SuppressWarnings("SameReturnValue")
    private static boolean isVibrationAvailable(Context context) {
        return true;
    }

    public synchronized void playAlert() {
        if (this.soundEnabled && player != null) {
            player.start();
        }
        if (this.vibrationEnabled) {
            Vibrator vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    synchronized void refresh() {
        this.soundEnabled = isRingerNormal(this.activity);
        this.vibrationEnabled = isVibrationAvailable(this.activity);
        // The player is built only once; switching later to silent or vibrate mode turns sound off
        // but keeps the prepared player.
        if (this.soundEnabled && this.player == null) {
            // Makes the volume keys adjust the media stream while this activity is shown, although
            // playback uses the notification stream.
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.player = createPlayer(this.activity);
        }
    }

    /*
     * OnCompletionListener
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds so the next start() plays from the beginning without preparing again.
        mp.seekTo(0);
    }

    /*
     * OnErrorListener
     */
    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // MEDIA_ERROR_SERVER_DIED ends the activity; any other error rebuilds the player through
        // refresh.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            this.activity.finish();
        } else {
            mp.release();
            player = null;
            this.refresh();
        }
        // Returning true marks the error as handled, so onCompletion is not called for it.
        return true;
    }
}
