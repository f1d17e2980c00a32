/*
 * Plays the story scenes and the three boss fights the way a player reaches them, starting each
 * run through LevelTest.play at a given scene and level. Every wait is a frame loop with a cap,
 * followed by an assertion. Each boss test first loses once and retries through loseAndRetry. It
 * then wins either by calling lose() on the runners or through a small bot that taps, hops or
 * swipes each frame. The static spiderUp map holds state that carries over between clearOfSpiders
 * calls.
 */
package ru.dramedex.runningsheep2freefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;

/** Jobs 3, 9, 11 and 12: the story scenes and the boss fights, as the player reaches them. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	/** runs frames until a boss's game over shows, then taps Retry and checks that the boss starts again */
	private static <T> void loseAndRetry(Host host, Class<T> gameover, Class<?> boss) {
		// Waits up to 2000 frames for the game-over object, then taps Retry at (95,445).
		for (int f = 0; f < 2000 && host.objects(gameover).isEmpty(); f++) host.frames(1);
		assertEquals(1, host.objects(gameover).size());
		host.tap(95, 445);
		for (int f = 0; f < 200 && !host.objects(gameover).isEmpty(); f++) host.frames(1);
		// Two extra frames after the game-over object goes let the boss come back before it is
		// counted.
		host.frames(2);
		assertTrue(host.objects(gameover).isEmpty());
		assertEquals(1, host.objects(boss).size());
	}

	@Test
	public void newGameTellsSceneOneThenLevelOneSavedReportedAndReadByTheNextLaunch() {
		Host host = LevelTest.play("SCENE1", 1, 0);
		host.framesUntil("SCENE1", 400);
		for (int f = 0; f < 700 && host.objects(Scene1_frame2.class).isEmpty(); f++) host.frames(1);
		assertEquals(1, host.objects(Scene1_frame2.class).size());
		for (int f = 0; f < 700 && host.objects(Scene1_frame3.class).isEmpty(); f++) host.frames(1);
		assertEquals(1, host.objects(Scene1_frame3.class).size());
		host.framesUntil("LEVEL", 1500);
		// The save lives in the "runningsheep2" preferences, and it is checked only after LEVEL is
		// reached.
		SharedPreferences saved = host.activity.getSharedPreferences("runningsheep2", 0);
		assertEquals("LEVEL", saved.getString("scene", ""));
		assertEquals(1, saved.getInt("level", 0));
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("STATE: LEVEL 1")));

		// A second Host reads that save, so tapping play goes straight to level 1 instead of the
		// story.
		Host next = new Host();
		next.frames(2);
		next.tap(590, 210);
		next.framesUntil("LEVEL", 400);
		assertEquals("LEVEL", next.state());
		assertEquals(1, next.game().current_level);
	}

	@Test
	public void sceneTwoLeadsToBossOneLostRetriedWonThenSceneThreeAndLevel16() {
		Host host = LevelTest.play("SCENE2", 16, 0);
		host.framesUntil("BOSS1", 2000);
		assertEquals("BOSS1", host.state());
		loseAndRetry(host, Boss1_Gameover.class, Boss1.class);
		Boss1 boss = host.objects(Boss1.class).get(0);
		// a falling stone knocks the rider off the rolling stone, which starts the shooting phase
		boss.borodaka4.lose();
		// Waits up to 300 frames for the sheep to switch to mode 2, the shooting phase.
		for (int f = 0; f < 300 && boss.baran.mode != 2; f++) host.frames(1);
		assertEquals(2, boss.baran.mode);
		// the stones brought down by the sheep's seeds hit the three runners, which wins the fight
		boss.borodaka1.lose();
		boss.borodaka2.lose();
		boss.borodaka3.lose();
		host.framesUntil("SCENE3", 1000);
		assertEquals("SCENE3", host.state());
		// The button at (670,440) leaves the scene for the level, and the saved level is 16.
		host.tap(670, 440);
		host.framesUntil("LEVEL", 400);
		assertEquals(16, host.game().current_level);
	}

	/**
	 * Maps each spider that is up (posy <= 80) to the loop frame at which it was first seen up.
	 * The entry is removed once the spider is seen lower.
	 */
	private static final Map<Boss2_spider, Integer> spiderUp = new HashMap<>();

	/** a runner hops on unless its next hop would take it under a spider that is down or soon to be */
	private static boolean clearOfSpiders(Host host, GameObject runner, int frame) {
		for (Boss2_spider s : host.objects(Boss2_spider.class)) {
			// putIfAbsent keeps the first frame, so the 40-frame window counts from when the
			// spider went up.
			if (s.posy <= 80) spiderUp.putIfAbsent(s, frame);
			else spiderUp.remove(s);
		}
		for (Boss2_spider s : host.objects(Boss2_spider.class)) {
			float ahead = s.posx - runner.posx;
			// A spider 65 to 120 units ahead blocks the hop unless it has been up for less than 40
			// frames. For example, a runner at x=200 and a spider at x=300 give ahead=100. If the
			// spider went up at frame 20, it allows the hop at frame 50 (30 < 40) and blocks it at
			// frame 70.
			if (ahead > 65 && ahead < 120 && !(s.posy <= 80 && frame - spiderUp.get(s) < 40)) return false;
		}
		return true;
	}

	@Test
	public void sceneFourLeadsToBossTwoLostRetriedWonByHopsThenSceneFiveRateAndLevel26() {
		Host host = LevelTest.play("SCENE4", 26, 0);
		host.framesUntil("BOSS2", 2000);
		assertEquals("BOSS2", host.state());
		loseAndRetry(host, Boss2_Gameover.class, Boss2.class);
		for (int f = 0; f < 8000 && !"SCENE5".equals(host.state()); f++) {
			Boss2 boss = host.objects(Boss2.class).get(0);
			// The runners are tapped on alternate even frames, the sheep when f%4==0 and the old
			// woman when f%4==2. CAMERA_X is added to turn world x into screen x.
			if (f % 4 == 0 && clearOfSpiders(host, boss.baran, f)) host.tap(boss.baran.posx + GLRender.CAMERA_X, boss.baran.posy);
			if (f % 4 == 2 && clearOfSpiders(host, boss.babka, f)) host.tap(boss.babka.posx + GLRender.CAMERA_X, boss.babka.posy);
			host.frames(1);
		}
		assertEquals("SCENE5", host.state());
		host.tap(420, 440);
		assertEquals("market://details?id=ru.dramedex.runningsheep2freefull", host.startedUri());
		host.tap(670, 440);
		host.framesUntil("LEVEL", 400);
		assertEquals(26, host.game().current_level);
	}

	@Test
	public void finalCellarLeadsToBossThreeLostRetriedWonThenTheEndWithRate() {
		// This value is written before the Host starts, so the final cellar run reads it from the
		// save.
		RuntimeEnvironment.getApplication().getSharedPreferences("runningsheep2", 0).edit().putString("zapas", "0,1,2,3,4").commit();
		Host host = LevelTest.play("FINAL_PODVAL", 37, 0);
		assertEquals("FINAL_PODVAL", host.state());
		// The final cellar leads through SCENE6 before BOSS3.
		host.framesUntil("SCENE6", 1000);
		host.framesUntil("BOSS3", 2000);
		assertEquals("BOSS3", host.state());
		loseAndRetry(host, Boss3_gameover.class, Boss3.class);
		Boss3 boss = host.objects(Boss3.class).get(0);
		int swipe = 0;
		for (int f = 0; f < 10000 && !"SCENE8".equals(host.state()); f++) {
			// the family strikes each runner that comes within reach
			for (Boss3_defer d : new Boss3_defer[] {boss.wife, boss.child, boss.baran})
				for (Boss3_borodaka b : host.objects(Boss3_borodaka.class))
					if (d.mode == 0 && b.posy < 410 && d.distance(b.posx, b.posy) < 90) {
						// The tap targets the family member's screen position, and the break
						// limits each member to one strike per frame.
						host.tap(d.posx + GLRender.CAMERA_X, d.posy + GLRender.CAMERA_Y);
						break;
					}
			// in the chase a swipe jumps the sheep over the pit ahead
			for (Boss3_proval p : host.objects(Boss3_proval.class)) {
				float ahead = p.posx - boss.galop.posx;
				// A swipe is made when a pit is within 200 units ahead at the sheep's height, the
				// cooldown has run out and the sheep is not already jumping. The swipe is a touch
				// down at (300,240) followed by a move 60 units to the right.
				if (ahead > 0 && ahead < 200 && Math.abs(boss.galop.posy + 35 - p.posy) < p.height && swipe <= 0 && !boss.galop_jump) {
					host.touch(MotionEvent.ACTION_DOWN, 300, 240);
					host.touch(MotionEvent.ACTION_MOVE, 360, 240);
					// The 10-frame cooldown, counted down each frame, allows at most one swipe
					// every 10 frames.
					swipe = 10;
				}
			}
			swipe--;
			host.frames(1);
		}
		assertFalse(boss.gameover2);
		assertEquals("SCENE8", host.state());
		// Once the ending is reached, the current scene is back at SCENE1.
		assertEquals("SCENE1", host.game().current_scene);
		host.tap(670, 440);
		assertEquals("market://details?id=ru.dramedex.runningsheep2freefull", host.startedUri());
	}
}
