/*
 * Hosts the engine on a full-screen GLSurfaceView that draws only when asked. A main-thread
 * Handler loop requests one frame per 1000 / GlobalVar.fps ms while the activity is resumed. Touch
 * DOWN and MOVE events are copied onto the GL thread, with touchMove set just before each so
 * buttons can ignore moves. Accelerometer readings go straight to GLRender.setAccel. onResume
 * starts sound, the sensor and the frame loop after the view resumes, and onPause stops them
 * before pausing the view.
 */
package ru.dramedex.CANDY.candy.lite;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Activity движка: полноэкранный GLSurfaceView (OpenGL ES 2.0) с GLRender, кадры с частотой
 * GlobalVar.fps, касания и акселерометр передаются в рендер. onLoadResourse вызывается рендером,
 * когда движок готов; игра переопределяет его.
 */
public class EngineActivity extends Activity implements SensorEventListener {

	protected GLSurfaceView view;
	protected GLRender render;
	/** касание, которое сейчас обрабатывает рендер, это движение пальца (не нажатие) */
	public boolean touchMove = false;

	private SensorManager sensorManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean resumed = false;

	/**
	 * The resumed check stops a run that was already dequeued when onPause removed callbacks. The
	 * delay uses integer division, so fps 60 gives 16 ms (about 62 frames a second), and
	 * GlobalVar.fps must be positive.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			if (!resumed) return;
			view.requestRender();
			handler.postDelayed(this, 1000 / GlobalVar.fps);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		view = new GLSurfaceView(this);
		view.setEGLContextClientVersion(2);
		render = new GLRender(this);
		view.setRenderer(render);
		// With RENDERMODE_WHEN_DIRTY the GL thread draws only on requestRender, so the frame
		// runnable alone sets the frame rate.
		view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setContentView(view);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	public void onLoadResourse() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// The framework may reuse the event once this method returns, so a copy is queued and
			// recycled on the GL thread after render has used it. UP and any other action are
			// consumed but never forwarded.
			final MotionEvent copy = MotionEvent.obtain(event);
			view.queueEvent(new Runnable() {
				public void run() {
					touchMove = action == MotionEvent.ACTION_MOVE;
					render.onTouchEvent(copy);
					copy.recycle();
				}
			});
		}
		// Returning true on DOWN keeps the following MOVE events of the gesture arriving.
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		render.setAccel(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
		if (GlobalVar.music) GlobalVar.resumeMusic();
		GlobalVar.resumeSound();
		Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accel != null) sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
		resumed = true;
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		resumed = false;
		handler.removeCallbacks(frame);
		sensorManager.unregisterListener(this);
		GlobalVar.pauseMusic();
		GlobalVar.pauseSound();
		view.onPause();
		super.onPause();
	}
}
