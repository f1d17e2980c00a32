/*
 * Closing animation over a background: on its first frame it spawns two blue flashes at 508,150
 * and shows the borodaka sprite. Later frames spiral that sprite outward while it grows, and
 * finally the object requests a screen change whose loader sets the scene state to SCENE8.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss3_LastFrame extends GameObject {

	private GameBatchObject borodaka = new GameBatchObject(
			GlobalVar.getTexture(R.raw.boss3_mainboss), 508, 150, 500000);
	private int mode = 0;
	private float spdb = 0;
	private Flash_blue flash1;
	private Flash_blue flash2;

	public Boss3_LastFrame() {
		super(GlobalVar.getTexture(R.raw.kosmos), 400, 240, 1);

		borodaka.visible = false;
		borodaka.autoanim = true;
		borodaka.pinponganim = true;

		borodaka.scaleX = 0;
		borodaka.scaleY = 0;

	}

	@Override
	public void enterFrame() {

		if (mode == 0) {
			mode = 1;
			flash1 = new Flash_blue(508, 150);
			flash1.flash_maxScale = 1.5f;
			flash1.alpha_factor = 1.f;
			flash1.flash_spdScaleIn = 0.03f;
			flash1.flash_spdScaleOut = 0.02f;
			flash1.spdX = 0;

			flash1.scaleX = 0;
			flash1.scaleY = 0;
			flash1.enableCamera = false;

			flash2 = new Flash_blue(508, 150);
			flash2.flash_maxScale = 1.5f;
			flash2.alpha_factor = 1.f;
			flash2.flash_spdScaleIn = 0.03f;
			flash2.flash_spdScaleOut = 0.02f;

			flash2.spdX = 0;

			flash2.scaleX = 0;
			flash2.scaleY = 0;
			flash2.enableCamera = false;

			borodaka.visible = true;

		}

		if (mode == 1) {

			// spiral outwards from the center while growing
			borodaka.angle += 0.3f;
			// The radius is 1.4·spdb² and the angle turns 0.1 rad per frame; spdb rises 0.12 per
			// frame, so spdb 10 puts the sprite 140 px from 508,150.
			borodaka.posx = (float) (508 + Math.cos(borodaka.angle / 3)
					* (spdb * spdb * 1.4f));
			borodaka.posy = (float) (150 + Math.sin(borodaka.angle / 3)
					* (spdb * spdb * 1.4f));
			borodaka.scaleX += spdb / 300;
			spdb += 0.12;

			// scaleX grows by about n²/5000 after n frames, so the sprite hides near frame 166,
			// well before spdb passes 40 near frame 334.
			if (borodaka.scaleX > 5.5f) {
				borodaka.visible = false;
			}

			borodaka.scaleY = borodaka.scaleX;

			if (spdb > 40) {
				// Moving to mode 2 first means the screen change is requested only once.
				mode = 2;
				GlobalVar.getRender().changeScreen(
						GlobalVar.getString(R.string.scene8_frame1), 150,
						new SimplyLoader() {

							@Override
							public void onLoad() {
								GlobalVar.getRender().scene.SetState("SCENE8");

							}
						});

			}

		}

		super.enterFrame();
	}

}
