/*
 * Plays the real game end to end through Host. play seeds saved progress and opens a scene. Each
 * test then drives frames and taps at fixed screen points, and asserts on the scene state, Game
 * fields, the renderer's objects, logs, dialogs and sounds.
 */
package ru.dramedex.runningsheep2freefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

/** Jobs 4 to 8: levels from their files, game over, the sky ride and the cellar. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	/** a launch whose saved progress is the given scene, level and gold; Play opens that scene */
	static Host play(String scene, int level, int gold) {
		// These static flags persist between tests, so each launch resets them. commit writes the
		// preferences synchronously before the activity starts.
		GlobalVar.music = true;
		GlobalVar.sound = true;
		GLRender.PAUSE = false;
		RuntimeEnvironment.getApplication().getSharedPreferences("runningsheep2", 0).edit()
				.putString("scene", scene).putInt("level", level).putInt("gold", gold).commit();
		Host host = new Host();
		host.frames(2);
		// Two frames bring up the menu, then 590,210 is the Play tap.
		host.tap(590, 210);
		host.framesUntil(scene, 600);
		return host;
	}

	static Hero hero(Host host) {
		return host.objects(Hero.class).get(0);
	}

	/** runs frames, tapping to jump every 5 frames and OK on the hint, until the hero passes x */
	static void runJumping(Host host, float x) {
		// Bounded at 2000 frames, so a hero that never passes x ends the loop instead of spinning
		// forever.
		for (int f = 0; f < 2000 && hero(host).posx < x; f++) {
			if (f % 5 == 0) host.tap(200, 300);
			if (f % 20 == 10) host.tap(400, 155);
			host.frames(1);
		}
	}

	@Test
	public void levelOnePlayedToItsHomeThenResultCellarAndNextLevel() {
		Host host = play("LEVEL", 1, 0);
		runJumping(host, 1700);
		host.frames(200);
		host.tap(650, 435);
		host.framesUntil("LVL_END", 300);
		assertEquals("LVL_END", host.state());
		Game game = host.game();
		// After level one's home, resulttype is 1 and current_level has moved to 2.
		assertEquals(1, game.resulttype);
		assertEquals(2, game.current_level);
		assertTrue(game.current_gold >= 25 + 10);
		host.framesUntil("PODVAL", 600);
		assertEquals("PODVAL", host.state());
		host.tap(660, 47);
		host.framesUntil("LEVEL", 600);
		assertEquals("LEVEL", host.state());
		assertEquals(2, host.game().current_level);
	}

	@Test
	public void aTapMakesTheSheepJump() {
		Host host = play("LEVEL", 1, 0);
		host.frames(30);
		float ground = hero(host).posy;
		// y grows downward, so the hero must rise more than 50 px above the ground within 10
		// frames.
		assertEquals("lands on the top of a type 1 block", 416, ground, 3);
		host.tap(200, 300);
		host.frames(10);
		assertTrue(hero(host).posy < ground - 50);
	}

	@Test
	public void fallingInTheWaterEndsTheLevelAndRetryReloadsItAfterAnAd() {
		Host host = play("LEVEL", 1, 0);
		runJumping(host, 1200);
		// Keeps tapping OK on the hint while waiting up to 600 frames for the Gameover object.
		for (int f = 0; f < 600 && host.objects(Gameover.class).isEmpty(); f++) {
			if (f % 20 == 10) host.tap(400, 155);
			host.frames(1);
		}
		assertEquals(1, host.objects(Gameover.class).size());
		assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("GAME OVER: LEVEL 1")));
		host.tap(95, 445);
		// The retry's ad is shown through the main thread, so the looper is idled before looking
		// for the dialog.
		host.idleMain();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		host.frames(5);
		assertTrue(host.objects(Gameover.class).isEmpty());
		assertEquals(100, hero(host).posx, 10);
	}

	@Test
	public void pauseStopsTheLevelAndRestartReloadsIt() {
		Host host = play("LEVEL", 1, 0);
		host.frames(30);
		host.tap(667, 42);
		assertTrue(GLRender.PAUSE);
		float x = hero(host).posx;
		host.frames(30);
		// A delta of 0 means the hero does not move at all while paused.
		assertEquals(x, hero(host).posx, 0);
		host.tap(667, 42);
		assertFalse(GLRender.PAUSE);
		host.frames(30);
		assertTrue(hero(host).posx > x);
		host.tap(752, 42);
		host.frames(2);
		// Restart reloads the level, putting the hero back near its start x of 100.
		assertEquals(100, hero(host).posx, 10);
	}

	@Test
	public void turtleRideBySwipesGetsAwayFromTheCrocodileAndReachesTheHome() {
		Host host = play("LEVEL", 10, 0);
		Hero hero = hero(host);
		// Waits up to 600 frames for the hero, still riding, to pass x 1330.
		for (int f = 0; f < 600 && hero.posx < 1330; f++) host.frames(1);
		Crocodile crocodile = host.objects(Crocodile.class).get(0);
		assertTrue("the crocodile woke and chases", crocodile.visible);
		assertEquals("still riding", 9, hero.mode);
		host.touch(MotionEvent.ACTION_DOWN, 400, 300);
		// An upward swipe of 150 px: DOWN then MOVE, both run on the GL queue before the frames
		// continue.
		host.touch(MotionEvent.ACTION_MOVE, 400, 150);
		for (int f = 0; f < 1000 && hero.mode != 20; f++) host.frames(1);
		assertEquals("at Home_final", 20, hero.mode);
		assertTrue("left behind the block", crocodile.posx < 1400 - 200);
	}

	@Test
	public void crocodileRoarsOnceWhileItRunsBesideAJumpingSheep() throws ReflectiveOperationException {
		Host host = play("LEVEL", 10, 0);
		Hero hero = hero(host);
		Crocodile crocodile = host.objects(Crocodile.class).get(0);
		// soundPool is a private static of GlobalVar, read here to get its shadow's playback
		// record.
		java.lang.reflect.Field pool = GlobalVar.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
		host.frames(20);
		crocodile.posx = hero.posx - 610; // waiting further back, so it wakes while the sheep walks
		boolean jumped = false;
		for (int f = 0; f < 80; f++) {
			// Taps once, when the gap closes below 300 px, so the crocodile runs on beneath the
			// jump.
			if (!jumped && hero.posx - crocodile.posx < 300) {
				jumped = true;
				host.tap(200, 300);
			}
			host.frames(1);
		}
		assertTrue("ran on beneath the sheep", crocodile.posx > hero.posx);
		assertEquals("one roar", 1, sounds.getResourcePlaybacks(R.raw.crocodile_sound).size());
	}

	@Test
	public void skyRideFromItsBirdSteeredByTiltAndTouchBackToTheLevel() {
		// controlMode is static, so it is set before launch to make the bird start under tilt
		// control.
		BirdHero.controlMode = 1;
		Host host = play("LEVEL", 5, 0);
		for (int f = 0; f < 1500 && host.objects(BirdSky.class).isEmpty(); f++) host.frames(1);
		BirdHero bird = host.objects(BirdHero.class).get(0);
		host.tilt(-3, 0, 9.8f);
		host.frames(30);
		// A tilt of x -3 over 30 frames gives 6 px a frame, so 100 + 30 * 6 = 280.
		assertEquals(100 + 30 * 6, bird.posx, 1);
		host.tilt(0, 0, 9.8f);
		// A level tilt stops the drift, then the tap at 582,42 switches control to touch (mode 0).
		host.tap(582, 42);
		assertEquals(0, BirdHero.controlMode);
		host.tap(400, 240);
		host.frames(60);
		// Under touch control the bird reaches the tapped point to within 10 px in 60 frames.
		assertEquals(400, bird.posx, 10);
		assertEquals(240, bird.posy, 10);
		for (int f = 0; f < 1500 && !host.objects(BirdSky.class).isEmpty(); f++) host.frames(1);
		assertTrue(host.objects(BirdSky.class).isEmpty());
		Hero hero = hero(host);
		for (int f = 0; f < 1000 && !hero.visible; f++) host.frames(1);
		assertTrue(hero.visible);
		assertEquals(0, hero.mode);
		// After the ride the hero is visible again, in mode 0 and past x 1200.
		assertTrue(hero.posx > 1200);
	}

	@Test
	public void cellarSellsForGoldKeptInTheSavedProgressAndRefusesWhenShort() {
		Host host = play("LEVEL", 2, 100);
		// Goes straight to the cellar with SetState, skipping the level.
		host.render.scene.SetState("PODVAL");
		host.frames(2);
		host.tap(67, 414);
		Game game = host.game();
		// With 100 gold the purchase leaves current_gold at 0 and zapas at "0", both in Game and
		// in the saved preferences.
		assertEquals(0, game.current_gold);
		assertEquals("0", game.zapas);
		assertEquals("0", host.activity.getSharedPreferences("runningsheep2", 0).getString("zapas", ""));
		host.tap(67, 414);
		host.frames(1);
		assertEquals("0", game.zapas);
		// With no gold left the second tap changes nothing and puts up a LabelPopup with the
		// no_gold text.
		assertTrue(host.objects(ru.dramedex.CANDY.candy.lite.LabelPopup.class).stream()
				.anyMatch(l -> l.text.equals(GlobalVar.getString(R.string.no_gold))));
	}
}
