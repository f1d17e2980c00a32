/*
 * Robolectric tests of the engine core, each run against the GLRender that a freshly set-up
 * EngineActivity leaves in GlobalVar. They cover scene enter and exit order, update order by
 * layer, tap routing under pause, the screen-change loader and reloading on a new GL context.
 * Callbacks append names to calls, and each test asserts the exact sequence.
 */
package ru.dramedex.CANDY.candy.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dramedex.runningsheep2freefull.R;

/** The rules the engine's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	private GLRender render;
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		Robolectric.buildActivity(EngineActivity.class).setup();
		render = GlobalVar.getRender();
		// No GL thread drives the surface here, so the test calls creation and an 800x480 size
		// itself. PAUSE is static and would otherwise carry over from an earlier test.
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, 800, 480);
		GLRender.PAUSE = false;
	}

	private SimplyLoader record(final String name) {
		return () -> calls.add(name);
	}

	private GameObject object(final String name, int layer) {
		GameObject o = new GameObject() {
			@Override
			public void enterFrame() {
				calls.add(name);
			}
		};
		o.inuse = true;
		o.layer_id = layer;
		render.addGameObject(o);
		return o;
	}

	/**
	 * Sets touchMove as EngineActivity's queued runnable does, then feeds the event straight to
	 * the renderer on this thread.
	 */
	private void touch(int action, float x, float y) {
		GlobalVar.getActivity().touchMove = action == MotionEvent.ACTION_MOVE;
		render.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void sceneRunsOldExitThenNewEnterOncePerChange() {
		Scene scene = new Scene();
		scene.AddEnter("A", record("enter A"));
		scene.AddExit("A", record("exit A"));
		scene.AddEnter("B", record("enter B"));
		scene.SetState("A");
		// SetState only marks the new state. ChkChangeScene runs the loaders once per change, with
		// the old state's exit before the new state's enter.
		assertTrue(calls.isEmpty());
		scene.ChkChangeScene();
		scene.ChkChangeScene();
		scene.SetState("B");
		scene.ChkChangeScene();
		assertEquals(Arrays.asList("enter A", "exit A", "enter B"), calls);
	}

	@Test
	public void objectsRunInLayerOrderAndJoinOrLeaveOnTheNextUpdate() {
		object("b1", 5);
		final GameObject a = object("a", 1);
		object("b2", 5);
		GameObject adder = new GameObject() {
			@Override
			public void enterFrame() {
				calls.add("adder");
				// What adder does during the first update (adding late on layer 0 and shutting a
				// down) shows only in the second update's order.
				if (calls.size() < 5) {
					object("late", 0);
					a.shutdown();
				}
			}
		};
		adder.inuse = true;
		adder.layer_id = 9;
		render.addGameObject(adder);
		render.updateGameObjects();
		// Layer 1 runs before layer 5, objects on the same layer run in insertion order, and layer
		// 9 runs last.
		assertEquals(Arrays.asList("a", "b1", "b2", "adder"), calls);
		calls.clear();
		render.updateGameObjects();
		assertEquals(Arrays.asList("late", "b1", "b2", "adder"), calls);
	}

	@Test
	public void tapsReachButtonsOnceAndPauseBlocksTheRest() {
		new Texture(R.raw.restart, 1, false);
		new Texture(R.raw.pause_play, 2, false);
		Button button = new Button(R.raw.restart, 100, 100, 1.5f, 10, record("button"));
		final ButtonCheckBox[] box = new ButtonCheckBox[1];
		box[0] = new ButtonCheckBox(R.raw.pause_play, 300, 100, 1.5f, 10, () -> {
			GLRender.PAUSE = box[0].chk;
			calls.add("pause " + box[0].chk);
		});
		GameObject other = new GameObject() {
			@Override
			public void touchScreen(float x, float y) {
				calls.add("other");
			}
		};
		other.inuse = true;
		render.addGameObject(other);
		render.updateGameObjects();

		// The button is 1.5 times its texture size. A tap one pixel inside the half-width edge
		// hits it, one pixel outside goes to other, and the MOVE at 101,101 reaches neither.
		touch(MotionEvent.ACTION_DOWN, 100 + button.width / 2f - 1, 100);
		touch(MotionEvent.ACTION_MOVE, 101, 101);
		touch(MotionEvent.ACTION_DOWN, 100 + button.width / 2f + 1, 100);
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		// While PAUSE is true the tap on empty ground reaches nothing, yet the checkbox still
		// toggles pause back off.
		touch(MotionEvent.ACTION_DOWN, 600, 400);
		touch(MotionEvent.ACTION_DOWN, 300, 100);
		touch(MotionEvent.ACTION_DOWN, 600, 400);
		assertEquals(Arrays.asList("button", "other", "pause true", "pause false", "other"), calls);
		button.visible = false;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals("other", calls.get(calls.size() - 1));
	}

	@Test
	public void screenChangeRunsItsLoaderOnceBehindBlack() {
		render.changeScreen("title", 10, record("loader"));
		// Two hundred frames let the change run through, and the loader is still recorded only
		// once.
		for (int i = 0; i < 200; i++) render.onDrawFrame(null);
		assertEquals(Arrays.asList("loader"), calls);
	}

	@Test
	public void newContextReloadsTexturesAndFontAtlases() throws Exception {
		Texture texture = new Texture(R.raw.restart, 1, false);
		// Font.id is private, so it is read by reflection.
		java.lang.reflect.Field atlas = Font.class.getDeclaredField("id");
		atlas.setAccessible(true);
		int textureBefore = texture.id, fontBefore = atlas.getInt(render.systemfont);
		render.onSurfaceCreated(null, null);
		assertNotEquals(0, texture.id);
		assertNotEquals(textureBefore, texture.id);
		assertNotEquals(0, atlas.getInt(render.systemfont));
		assertNotEquals(fontBefore, atlas.getInt(render.systemfont));
	}
}
