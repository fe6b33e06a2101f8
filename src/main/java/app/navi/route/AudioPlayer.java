/*
 * Holds the state of speech playback: a track, a queue of byte chunks and two flags. It copies
 * audio focus changes into the static fields of NaviUtils.
 */
package app.navi.route;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays synthesised speech: its track, the audio waiting and the audio focus.
 */
public class AudioPlayer implements AudioManager.OnAudioFocusChangeListener {

    public AudioTrack audioTrack;
    /**
     * The queue is an unbounded LinkedBlockingQueue, so adding a chunk never blocks.
     */
    public final BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    public final AudioManager audioManager;
    public boolean hasAudioFocus;
    public boolean hasPendingText;

    public AudioPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void resetPlayback() {
        // This method is static and changes no player state. It only clears the shared NaviUtils
        // flag.
        NaviUtils.isPlaying = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only AUDIOFOCUS_GAIN counts as holding focus. Any loss, including a transient loss where
        // ducking is allowed, sets the flag to false.
        hasAudioFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN;
        NaviUtils.held = hasAudioFocus;
    }
}
