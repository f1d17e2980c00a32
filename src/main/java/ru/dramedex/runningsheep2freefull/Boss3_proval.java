/*
 * A pit created with a given width scale, starting transparent, with 20 dust particles over its
 * area and two flashes. Each frame it fades in by 0.2, so it is opaque after 5 frames. It removes
 * itself once far left of the camera. If galop's feet (posy+35) fall inside its box while
 * boss.galop_jump is false, it sets boss.gameover2 and hides galop.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss3_proval extends GameObject {

	private Boss3 boss;

	public Boss3_proval(float x, float y, Texture tex, float width, Boss3 boss) {
		super(tex, x, y, 3);

		this.boss = boss;

		this.enableCamera = true;

		mirrorX = Math.random() > 0.5f;

		this.scaleX = width;

		this.colorA = 0;

		for (int i = 0; i < 20; i++) {

			// Each dust particle lands at a random point inside the scaled bounds, centred on x,y.
			Trace_stonedust dust = new Trace_stonedust(

			(float) (x + (Math.random() * this.width * this.scaleX) - this.width
					* this.scaleX * 0.5f),

			(float) (y + (Math.random() * this.height * this.scaleY) - this.height
					* this.scaleY * 0.5f),

			1.4f, 0, 0.9f);

			dust.animspeed = 0.4f;

		}

		Flash_white flash = new Flash_white(x, y);
		flash.alpha_factor = 1;
		flash.flash_maxScale = 2;

		Flash_blue flashb = new Flash_blue(x, y);
		flashb.flash_maxScale = 4;

		flashb.alpha_factor = 0.2f;
		flashb.flash_spdScaleIn = 0.38f;
		flashb.flash_spdScaleOut = 0.38f;

	}

	@Override
	public void enterFrame() {

		colorA += 0.2f;
		if (colorA > 1f)
			colorA = 1f;

		if (GLRender.CAMERA_X + 400 < -posx)
			shutdown();

		if (boss.galop.posx > posx - width * scaleX * 0.5f
				&& boss.galop.posx < posx + width * scaleX * 0.5f
				&& boss.galop.posy + 35 > posy - height * 0.5f
				&& boss.galop.posy + 35 < posy + height * 0.5f
				&& !boss.galop_jump) {
			// Checking before setting the flag plays the cry only on the first frame of the fall.
			if (!boss.gameover2)
				GlobalVar.playSound(R.raw.sheep_cry2);
			boss.gameover2 = true;
			boss.galop.visible = false;
		}

		super.enterFrame();
	}

}
