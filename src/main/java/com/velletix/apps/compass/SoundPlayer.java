/*
 * Plays sound effects through one SoundPool held in static fields. loadSounds builds the pool and
 * fills five slots (tick1, reset, camera_click, capture and a chosen beep), the static playSound
 * and playTick play those slots, and release frees the pool. loadSounds must run before playTick
 * or release, because soundPool is null until then. With volume adjustment on, loadSounds raises
 * the music stream to about half its maximum, and release restores the level that instance
 * recorded.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    
    private Context context;
    
    // Shared sound pool (three simultaneous streams)
    private static SoundPool soundPool;
    
    private static int[] soundIds = new int[5];
    
    // Minimum and maximum tick intervals in milliseconds.
    private static final int MIN_INTERVAL_MS = 50;
    private static final int MAX_INTERVAL_MS = 2400;

    private static long elapsedMs = 0;
    private static long intervalMs = 0;
    private static int targetVolume = 8;
    private static AudioManager audioManager = null;
    private static boolean adjustVolume = false;

    public SoundPlayer(Context context) {
        this.context = context;
    }
    
    public SoundPlayer(Context context, boolean adjustVolume) {
        this.context = context;
        SoundPlayer.adjustVolume = adjustVolume;
    }

    public static void playSound(int soundIndex) {
        try {
            // Check if volume needs to be reset to a useful level
            if (adjustVolume) {
                // Only slots 2 and 3 restore the volume, and only when the stream has dropped
                // below targetVolume. audioManager is set only by loadSounds with adjustment on;
                // if it is still null, the NullPointerException is caught below.
                if ((soundIndex == 2) || (soundIndex == 3)) {
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < targetVolume) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    }
                }
            }
            soundPool.play(soundIds[soundIndex], 1.0F, 1.0F, 1, 0, 1.0F);    
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private static long lastTickTime = System.currentTimeMillis();
    
    private static long accumulatedMs = 0;
    
    /**
     * Plays the beep once enough time has built up for the distance. A distance of -1 gives 50 ms;
     * 50 m or less gives 2400 ms; 66 m gives 2400 - sqrt(16) * 250 = 1400 ms; from 139 m on, the
     * result is clamped to 50 ms. A tick can sound only during a call, so the real rate also
     * depends on how often this is called.
     */
    public static void playTick(int distanceMeters) {
        
        // Find time delta
        elapsedMs = System.currentTimeMillis() - lastTickTime;
        lastTickTime = lastTickTime + elapsedMs;
        accumulatedMs += elapsedMs;
        
        // Map distance to mark interval.
        if (distanceMeters == -1) {
            intervalMs = MIN_INTERVAL_MS;
        } else {
            int adjustedDistance = distanceMeters < 50 ? 0 : distanceMeters - 50;
            intervalMs = (long) (MAX_INTERVAL_MS - Math.sqrt(adjustedDistance) * 250.0);
            if (intervalMs < MIN_INTERVAL_MS) intervalMs = MIN_INTERVAL_MS;
        }
        
        // Play tick
        if (accumulatedMs >= intervalMs) {
            soundPool.play(soundIds[4], 1.0F, 1.0F, 0, 0, 1.0F);    
            // Resetting to 0 drops any time beyond the interval, allowing at most one tick per
            // call.
            accumulatedMs = 0;
        }
    }
    
    private int[] beepIds = {R.raw.beep1, R.raw.beep2, R.raw.beep3, R.raw.beep4};
    private int originalVolume = 8;

    public void loadSounds() {
        loadSounds(0);
    }
    
    /**
     * whichBeep picks one of the four beepIds for slot 4. Any other value throws
     * ArrayIndexOutOfBoundsException, which is caught after slots 0 to 3 are loaded and leaves
     * slot 4 unchanged. targetVolume is 1 + half the maximum, so a maximum of 15 gives 8.
     */
    public void loadSounds(int whichBeep) {
        try {
            // Check if volume needs to be reset
            if (adjustVolume) {
                audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                targetVolume = 1 + (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            soundIds[0] = soundPool.load(context, R.raw.tick1, 1);
            soundIds[1] = soundPool.load(context, R.raw.reset, 1);
            soundIds[2] = soundPool.load(context, R.raw.camera_click, 1);
            soundIds[3] = soundPool.load(context, R.raw.capture, 1);
            soundIds[4] = soundPool.load(context, beepIds[whichBeep], 1);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Restores the volume saved by this instance's loadSounds, or 8 if it never ran with
     * adjustment on.
     */
    public void release() {
        if (adjustVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
        soundPool.release();
    }
    
}
