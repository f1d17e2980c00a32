/*
 * A tappable defender. While idle, a touch within 70 px plays a sound chosen by its attack texture
 * and enters mode 1. Mode 1 steps the attack animation by hand until it passes the last frame,
 * then returns to the looping idle animation.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss3_defer extends GameObject {

	public Boss3_defer(Texture idle_tex, Texture attack_tex, float animspeed,
			float attack_spd, float x, float y) {
		super(idle_tex, x, y, 10);
		this.animspeed = animspeed;
		this.idle_tex = idle_tex;
		this.attack_tex = attack_tex;
		this.idle_spd = animspeed;

		this.attack_spd = attack_spd;

		wife_a = GlobalVar.getTexture(R.raw.boss3_wife_a);
		child_a = GlobalVar.getTexture(R.raw.boss3_child_a);
		baran_a = GlobalVar.getTexture(R.raw.dramedex_attack);

	}

	private Texture idle_tex;
	private Texture attack_tex;

	private Texture wife_a;
	private Texture child_a;
	private Texture baran_a;
	private float idle_spd;
	private float attack_spd;
	public int mode = 0;

	@Override
	public void enterFrame() {
		if (mode == 0) {
			changeTexture(idle_tex, 0, 0);
			pinponganim = true;
			autoanim = true;
			animspeed = idle_spd;
		}
		if (mode == 1) {
			if (baran_a == attack_tex)
				changeTexture(attack_tex, 30, 0);
			else
				changeTexture(attack_tex, 0, 0);

			pinponganim = false;
			autoanim = false;

			// Wife frames 2–3 advance at net 0.6·attack_spd and child frame 7 at 0.05·attack_spd,
			// which holds those poses. With attack_spd 0.5, that is 0.3 and 0.025 per frame.
			if (wife_a == texture
					&& ((int) animpos == 2 || (int) animpos == 3)) {
				animpos -= attack_spd * 0.4f;
			}

			if (child_a == texture && (int) animpos == 7) {
				animpos -= attack_spd * 0.95f;
			}
			animpos += attack_spd;
			// The next frame's mode 0 branch restores the idle texture and autoplay.
			if (animpos > texture.frames)
				mode = 0;
		}
		super.enterFrame();
	}

	@Override
	public void touchScreen(float x, float y) {

		if (distance(x, y) < 70 && mode == 0) {

			if (attack_tex == child_a)
				GlobalVar.playSound(R.raw.stretch_sound);

			if (attack_tex == wife_a)
				GlobalVar.playSound(R.raw.simple_hit);

			if (attack_tex == baran_a)
				GlobalVar.playSound(R.raw.simple_hit);

			mode = 1;

		}

	}

}
