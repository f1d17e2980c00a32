/*
 * Runs a fountain that lifts the hero on a pulsing water column and then lets a tap throw them
 * off. activate() starts a shared clock, time, and hands the hero to mode 2. enterFrame() uses
 * that clock to start the geyser sound, grow the three water layers, pin the hero to the top of
 * the column and drive the camera. touchScreen() ends the ride after the clock passes 2.8. link
 * tracks whether the hero is still held; it is cleared by the tap or when the hero's mode leaves 2
 * and 3.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Fontan extends GameObject {

	private boolean active = false;
	private Level lvl = null;
	private boolean link = false;
	private boolean play_geyser = false;
	private int idgeyser = 0;
	private GameObject water;
	private GameObject water2;
	private GameObject water3;

	public Fontan(float _x, float _y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.fontan), _x, _y, 40);
		this.lvl = lvl;
		water = new GameObject(GlobalVar.getTexture(R.raw.fontan_water), _x,
				_y + 13, 41);
		water.enableCamera = true;
		water.colorA = 0.8f;
		water.visible = false;
		water2 = new GameObject(GlobalVar.getTexture(R.raw.fontan_top), _x,
				_y + 13, 42);
		water2.enableCamera = true;
		water2.colorA = 0.9f;
		water2.autoanim = true;
		water2.animspeed = 0.8f;
		water2.visible = false;
		water3 = new GameObject(GlobalVar.getTexture(R.raw.fontan_top), _x,
				_y + 10, 43);
		water3.enableCamera = true;
		water3.colorA = 0.95f;
		water3.autoanim = true;
		water3.animspeed = 0.4f;
		water3.height = 20;
		water3.visible = false;
		enableCamera = true;
		fontan_lastY = _y;

		interactive = true;
		objectRadius = 60;
		objectRadius_x = 0;
		objectRadius_y = 0;
	}

	/**
	 * Only the first call has any effect and returns true; later calls return false, so the
	 * earthquake sound and the hero's mode change happen once.
	 */
	public boolean activate() {
		if (!active) {
			active = true;
			lvl.hero.mode = 2;
			link = true;
			GlobalVar.playSound(R.raw.earthquake);
			return true;
		}
		return false;
	}

	@Override
	public void shutdown() {
		GlobalVar.stopSound(idgeyser);
		super.shutdown();
	}

	public void enterFrame() {
		// time only moves while active; at 0.025 per frame it passes 0.9 on about the 37th frame
		// and 1.14 on about the 46th.
		if (active)
			time += 0.025f;
		// play_geyser keeps the one-shot sound and the loop from being started again; idgeyser
		// holds the loop handle for volume, rate and the stop in shutdown().
		if (!play_geyser && time > 0.9f) {
			play_geyser = true;
			GlobalVar.playSound(R.raw.geyser);
			idgeyser = GlobalVar.playSoundLoop(R.raw.geyser2);
		}

		if (time > 1.14) {
			// Volume falls off linearly as the hero moves to the right: 200 px past the fountain
			// gives 1 - 0.5 = 0.5, and 400 px or more gives 0. A hero to the left gives a value
			// above 1, which is clamped to 1.
			float dis = (lvl.hero.posx - posx) / 400;
			float vl = 1 - dis;
			if (vl < 0)
				vl = 0;
			if (vl > 1)
				vl = 1;
			GlobalVar.setVolume(idgeyser, vl);
			// The playback rate follows the same sin² pulse as the column, so it ranges from 1.1
			// to 2.1.
			GlobalVar.setRate(idgeyser, (float) (1.1f+Math.sin(fontan_per)
					* Math.sin(fontan_per)));
			fontan_per += 0.015f;

			water.visible = true;
			water2.visible = true;
			water3.visible = true;
			// The height ranges from 20 (sin = 0) to 1620 (sin² = 1); the texture scale stretches
			// the image to match, and the scroll speed moves with fontan_per.
			water.height = (float) (40 * 40 * Math.sin(fontan_per)
					* Math.sin(fontan_per)) + 20;
			water.pivy = -water.height / 2;
			water.textureScaleY = water.height / water.texture.height;
			water.textureDisplacementY = -water.textureScaleY + fontan_per * 5;

			water2.posy = posy - water.height + 30;
			// uskor is half of how far the column top rose since the last frame, and it is handed
			// to the sparks. fontan_lastY starts at the fountain's y, so the first frame measures
			// from the base.
			uskor = (fontan_lastY - water2.posy) / 2;
			fontan_lastY = water2.posy;

			for (int i = 0; i < 3; ++i)
				new WaterSpark(water2.posx, water2.posy, 20, 5, 0, uskor, 1, 1,
						0, 6.28f, 10);
			new WaterSpark(water2.posx,
					(float) (posy - water.height * Math.random()), 20, 5, 0,
					uskor, 1, 1, 0, 6.28f, 10);
		}

		// When something else moves the hero out of modes 2 and 3, the hold is dropped and normal
		// camera following is restored.
		if (lvl.hero.mode != 2 && lvl.hero.mode != 3 && link) {
			link = false;
			lvl.hero.camera_speed = 12;
			lvl.hero.update_camera = true;
		}

		if (link) {
			// Before the column rises, each frame closes 1/21 of the x gap to the water; for
			// example, a gap of 42 becomes 40.
			if (time < 1.14f)
				lvl.hero.posx = (lvl.hero.posx * 20 + water.posx) / 21;

			if (time > 1.14)
				lvl.hero.posx = water.posx;
			if (time > 1.14)
				lvl.hero.posy = posy - water.height + 20;
			// The camera is frozen while the hero rises, then follows at speed 16, and from 2.7 on
			// it slows by 0.5 per frame down to a floor of 4.
			if (time > 1.14f && time < 2.3f)
				lvl.hero.update_camera = false;
			if (time > 2.3f)
				lvl.hero.update_camera = true;
			if (time > 2.3f && time < 2.7f)
				lvl.hero.camera_speed = 16;
			if (time > 2.7f) {
				lvl.hero.camera_speed -= 0.5f;
				if (lvl.hero.camera_speed < 4)
					lvl.hero.camera_speed = 4;
			}
		}

		setVisibleOnCamera(600);
		// Once the hero is more than 800 px to the right, the fountain and all three water layers
		// are removed together, and shutdown() also stops the geyser loop.
		if (lvl.hero.posx - posx > 800) {
			shutdown();
			water.shutdown();
			water2.shutdown();
			water3.shutdown();
		}
	}

	@Override
	public void touchScreen(float x, float y) {
		// A tap only counts after 2.8 and while the hero is held. It releases the hero to mode 0
		// with a jump of (12, -12) and restores camera following.
		if (time > 2.8f && link) {
			link = false;
			lvl.hero.mode = 0;
			lvl.hero.jumpXY(12, -12);
			lvl.hero.collideSpdX = 1.2f;
			lvl.hero.camera_speed = 12;
			lvl.hero.update_camera = true;
		}
	}

	private float fontan_lastY = 0;
	private float uskor = 0;
	private float time = 0;
	private float fontan_per = 0;

	public void draw() {
		super.draw();
	}

}
