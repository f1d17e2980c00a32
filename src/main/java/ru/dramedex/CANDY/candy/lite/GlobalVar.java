/*
 * Holds engine-wide static state: scene and view sizes, the activity context, the renderer and a
 * sound and music layer. setContext must run before any sound, music or string call, and
 * createSoundPool must run before addSound or any call that plays through the pool, because these
 * use the context and the pool without checking. Short effects play through one SoundPool whose
 * sample ids are stored under their resource ids in loadedSounds. Music plays through a single
 * MediaPlayer that each playMusic call stops, releases and rebuilds. The music and sound flags are
 * checked only when starting playback or changing volume and rate, not when stopping, pausing or
 * resuming.
 */
package ru.dramedex.CANDY.candy.lite;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;

public class GlobalVar {
    //Game settings
    public static int fps = 45;
    public static float sceneWidth = 800;
    public static float sceneHeight = 480;
    public static float viewWidth;
    public static float viewHeight;
    public static float viewHalfWidth;
    public static float viewHalfHeight;
    public static float sceneHalfWidth;
    public static float sceneHalfHeight;
    public static float borderWidth;
    public static float borderHeight;
    public static Boolean music = true;
    public static Boolean sound = true;

    private static Context cnx;
    private static EngineActivity main_activity;
    private static GLRender render;

    //Sound+music
    private static SoundPool soundPool;
    private static SparseIntArray loadedSounds;
    private static MediaPlayer mediaPlayer;
    private static int currentMusic;

    /**
     * The cast means the Context passed must be the EngineActivity; any other Context throws
     * ClassCastException here.
     */
    public static void setContext(Context c) {
        cnx = c;
        main_activity = (EngineActivity) c;
    }

    public static Context getContext() {
        return cnx;
    }

    public static EngineActivity getActivity(){
        return main_activity;
    }

    public static void setRender(GLRender r) {
        render = r;
    }

    public static GLRender getRender() {
        return render;
    }

    /**
     * Delegates to the renderer, so setRender must have been called first.
     */
    public static Texture getTexture(int id) {
        return render.getTexture(id);
    }

    /**
     * On API 21 and later the Builder is used with default audio attributes; older devices use the
     * constructor on the music stream. Both allow at most 15 streams playing at once.
     */
    public static void createSoundPool() {
        if (Build.VERSION.SDK_INT >= 21 ) {
            soundPool = new SoundPool.Builder().setMaxStreams(15).build();
        } else {
            soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 1);
        }

        loadedSounds = new SparseIntArray();
    }

    /**
     * SoundPool.load returns a sample id, despite the local name, or 0 on failure. Only successful
     * ids are stored, keyed by resource id, which is how playSound finds them. Loading is
     * asynchronous, so playing right after this call can produce no sound.
     */
    public static void addSound(int id) {
        int streamID = soundPool.load(getContext(), id, 1);
        if (streamID != 0) {
            loadedSounds.put(id, streamID);
            Log.v("CANDY ENGINE", "addSound(" + getContext().getResources().getResourceEntryName(id) + "); id=" + streamID);
        } else {
            Log.e("CANDY ENGINE", "addSound(" + getContext().getResources().getResourceEntryName(id) + "); id=" + streamID);
        }
    }

    /**
     * Returns the SoundPool stream id, 0 if play fails, or -1 when sound is off. A resource that
     * was never loaded maps to 0 in the SparseIntArray, so play gets sample 0 and returns 0. A
     * loop value of 0 plays the sample once.
     */
    public static int playSound(int id) {
        if (sound)
            return soundPool.play(loadedSounds.get(id), 1, 1, 1, 0, 1f);
        else
            return -1;
    }

    /**
     * A loop value of -1 repeats until stopped, so the caller must keep the returned stream id to
     * pass to stopSound.
     */
    public static int playSoundLoop(int id) {
        if (sound)
            return soundPool.play(loadedSounds.get(id), 1, 1, 1, -1, 1f);
        else
            return -1;
    }

    /**
     * Takes a stream id returned by playSound or playSoundLoop, not a resource id; 0 is skipped.
     */
    public static void stopSound(int id) {
        if (id != 0)
            soundPool.stop(id);
    }

    /**
     * Releasing the pool drops every loaded sample, so the stored ids are cleared too. A fresh
     * pool with the same settings is built, so addSound works again without calling
     * createSoundPool.
     */
    public static void releaseAllSounds() {
        soundPool.release();
        loadedSounds.clear();

        if (Build.VERSION.SDK_INT >= 21 ) {
            soundPool = new SoundPool.Builder().setMaxStreams(15).build();
        } else {
            soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 1);
        }
    }

    public static void setVolume(int id, float volume) {
        if (sound && id != 0)
            soundPool.setVolume(id, volume, volume);
    }

    public static void setRate(int id, float rate) {
        if (sound && id != 0)
            soundPool.setRate(id, rate);
    }

    /**
     * autoPause pauses every active stream. The null check lets this run before createSoundPool.
     */
    public static void pauseSound() {
        if (soundPool != null)
            soundPool.autoPause();
    }

    public static void resumeSound() {
        if (soundPool != null)
            soundPool.autoResume();
    }

    /**
     * The previous player is always stopped and released, even when music is off, so at most one
     * MediaPlayer exists. currentMusic records the resource id for getCurrentMusic.
     */
    public static void playMusic(final int id, final boolean loop) {
        stopMusic();
        if (music) {
            mediaPlayer = MediaPlayer.create(cnx, id);
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
            currentMusic = id;
        }
    }

    /**
     * When music is off nothing happens, and unlike playMusic, any current track keeps playing.
     * The seek comes after start, so playback begins at the start and then jumps to position
     * (milliseconds).
     */
    public static void playMusicPos(final int id, final boolean loop, final int position) {
        if (music) {
            playMusic(id, loop);
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Returns 0 whenever nothing is audibly playing, including while the track is paused.
     */
    public static int getCurrentMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            return currentMusic;
        else
            return 0;
    }

    public static void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Restarts a paused track. A stopped track cannot be resumed here, because stopMusic nulls the
     * player.
     */
    public static void resumeMusic() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Nulling the field after release is what the other music methods use to tell that no player
     * exists.
     */
    public static void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static String getString(int id) {
        return cnx.getString(id);
    }

    public static void onLoadResourse() {

    }
}
