/*
 * Tests the start, the main menu buttons, the store links, the BUY scene and pausing. Each test
 * gets a fresh Host and then taps screen coordinates or sets the scene state directly. Results are
 * checked through the static audio state in GlobalVar and through the last store URI that was
 * started.
 */
package ru.dramedex.runningsheep2freefull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

/** Jobs 1, 2, 10, 13 and 14: the start, the main menu, the store, the BUY scene, pause. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Host host;

	@Before
	public void setUp() {
		// Music and sound are static and some tests switch them off, so both are turned back on
		// before each test to give every test the same start.
		GlobalVar.music = true;
		GlobalVar.sound = true;
		host = new Host();
		// Two frames let the first scene load before any test taps.
		host.frames(2);
	}

	@Test
	public void startOpensTheMainMenuWithItsMusic() {
		assertEquals("MAIN_MENU", host.state());
		assertEquals(R.raw.zastavka, GlobalVar.getCurrentMusic());
	}

	@Test
	public void playOpensTheStoryThroughTheTitledTransition() {
		host.tap(590, 210);
		// After 150 frames the menu is still showing, so the titled transition takes longer than
		// that. Up to 400 more frames are then allowed for SCENE1.
		host.frames(150);
		assertEquals("MAIN_MENU", host.state());
		host.framesUntil("SCENE1", 400);
		assertEquals("SCENE1", host.state());
	}

	@Test
	public void warpOpensLevel36() {
		host.tap(590, 320);
		host.framesUntil("LEVEL", 400);
		assertEquals("LEVEL", host.state());
		assertEquals(36, host.game().current_level);
	}

	@Test
	public void musicAndSoundToggle() {
		host.tap(755, 45);
		assertFalse(GlobalVar.music);
		// With music off, the current music reads 0; switching it back on restarts the menu track.
		assertEquals(0, GlobalVar.getCurrentMusic());
		host.tap(755, 45);
		assertTrue(GlobalVar.music);
		assertEquals(R.raw.zastavka, GlobalVar.getCurrentMusic());
		host.tap(665, 45);
		assertFalse(GlobalVar.sound);
		// With sound off, playSound returns -1 rather than playing.
		assertEquals(-1, GlobalVar.playSound(R.raw.touch_sound));
	}

	@Test
	public void bannerAndRateOpenTheStore() {
		host.tap(110, 420);
		assertEquals("market://search?q=pub:dramedex", host.startedUri());
		// The state is set directly to reach SCENE3, then two frames let it load before its rate
		// button at (420,440) is tapped.
		host.render.scene.SetState("SCENE3");
		host.frames(2);
		host.tap(420, 440);
		assertEquals("market://details?id=ru.dramedex.runningsheep2freefull", host.startedUri());
	}

	@Test
	public void buySceneLoadsByNameAndItsButtonOpensTheStore() {
		host.render.scene.SetState("BUY");
		host.frames(2);
		assertEquals("BUY", host.state());
		host.tap(140, 228);
		assertEquals("market://details?id=ru.dramedex.runningsheep2", host.startedUri());
	}

	@Test
	public void pausingTheActivityPausesTheMusic() {
		// Pausing sets the current music to 0, and resuming brings the menu track back.
		host.controller.pause();
		assertEquals(0, GlobalVar.getCurrentMusic());
		host.controller.resume();
		assertEquals(R.raw.zastavka, GlobalVar.getCurrentMusic());
	}
}
