/*
 * Test harness that runs MainActivity under Robolectric. The constructor creates and resumes the
 * activity, then creates and sizes the GLRender surface by hand, and tests drive frames by calling
 * onDrawFrame directly. Touches go through dispatchTouchEvent followed by waitGl, and tilts go
 * through the shadow sensor manager. The scene state, the Game and the renderer's objects are read
 * by reflection.
 */
package ru.dramedex.runningsheep2freefull;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

/** Runs the game in Robolectric as its host: the surface, frames, taps and tilts. */
public class Host {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GLRender render;
	private final SensorManager sensors;

	public Host() {
		// ShadowMediaPlayer needs media info for each source it prepares, so every source is given
		// a 60 s length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
		// The accelerometer is added before resume so that onResume finds it and registers the
		// listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().resume().visible();
		render = GlobalVar.getRender();
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, 800, 480);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) render.onDrawFrame(null);
	}

	/** runs frames until the scene's current state is entered */
	public void framesUntil(String state, int max) {
		// Stops after max frames even if the state is never reached, so callers assert on the
		// state afterwards.
		for (int i = 0; i < max && !state.equals(state()); i++) render.onDrawFrame(null);
	}

	public String state() {
		try {
			java.lang.reflect.Field f = render.scene.getClass().getDeclaredField("old_state");
			f.setAccessible(true);
			return (String) f.get(render.scene);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** the Game that MainActivity created, as its scene loaders hold it */
	public Game game() {
		try {
			Object loader = render.scene.enter_listener.get("MAIN_MENU");
			// The MAIN_MENU loader is read as an inner-class instance of Game, and this$0 is the
			// field javac gives it for its enclosing instance.
			java.lang.reflect.Field f = loader.getClass().getDeclaredField("this$0");
			f.setAccessible(true);
			return (Game) f.get(loader);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** the objects of the given class that the renderer holds now */
	@SuppressWarnings("unchecked")
	public <T> java.util.List<T> objects(Class<T> type) {
		try {
			java.lang.reflect.Field f = GLRender.class.getDeclaredField("gameObjects");
			f.setAccessible(true);
			java.util.List<T> found = new java.util.ArrayList<>();
			for (Object o : (java.util.List<Object>) f.get(render))
				if (type.isInstance(o)) found.add((T) o);
			return found;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** the URI of the next activity started (the store) */
	public String startedUri() {
		// RateApp posts the start to the main looper, so the looper is idled first.
		// getNextStartedActivity also removes the intent it returns.
		idleMain();
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		// The touch is queued for the GL thread, so this returns only after that queue has reached
		// it.
		waitGl();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// EngineActivity drops UP, so a tap acts on its DOWN alone.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tilt(float x, float y, float z) {
		Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		SensorEvent e = SensorEventBuilder.newBuilder(accel, new float[] {x, y, z}).build();
		shadowOf(sensors).sendSensorEventToListeners(e);
	}

	/** waits until the GL thread has run the queued touches */
	public void waitGl() {
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		CountDownLatch latch = new CountDownLatch(1);
		// queueEvent runs in order, so when this countdown runs, earlier queued touches have
		// already run. await's result is not checked, so after 5 s the method returns anyway.
		view.queueEvent(latch::countDown);
		try {
			latch.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
