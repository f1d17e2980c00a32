/*
 * One enemy of the third boss fight. It enters from the right in a gravity arc and can be knocked
 * away once each by the boss's wife, child and baran objects while they are in mode 1 and close.
 * After it falls below y 410, it hops toward x 220. If it stays near there long enough, it calls
 * boss.decLife, takes one of three random textures and walks off left. Its shutdown keeps
 * boss.count_onScene in step.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss3_borodaka extends GameObject {

	private float spdX = 0;
	private float spdY = 0;
	private int mode = 0;
	private boolean rotated = false;
	private boolean wife_hit = false;
	private boolean child_hit = false;
	private boolean baran_hit = false;
	private int type = 2;
	private int timeInHouse = 0;

	private Boss3 boss;

	public Boss3_borodaka(Boss3 boss) {
		super(GlobalVar.getTexture(R.raw.borodaka_run), 900, 100, 50);

		// The type follows boss.countBorodaka: 0–6 give type 0, 7–9 type 1, 10–12 type 2, and
		// above 12 a random 0–2. A negative count keeps the default 2.
		if (boss.countBorodaka >= 0 && boss.countBorodaka <= 6)
			type = 0;
		if (boss.countBorodaka > 6 && boss.countBorodaka <= 9)
			type = 1;
		if (boss.countBorodaka > 9 && boss.countBorodaka <= 12)
			type = 2;

		if (boss.countBorodaka > 12)
			type = (int) (Math.random() * 3);

		if (type == 0) {
			spdX = -18;
			spdY = -6;
		}

		if (type == 1) {
			spdX = -5;
			spdY = -6;
		}

		if (type == 2) {
			spdX = -5;
			spdY = -6;
		}

		autoanim = true;
		pinponganim = true;
		animspeed = 0.6f;

		mirrorX = true;

		this.boss = boss;
	}

	/**
	 * The burst is a white flash, ten Nova_hit objects spaced a tenth of a turn (36 degrees)
	 * apart, and a large faint blue flash.
	 */
	public void hit_effect(float x, float y) {
		Flash_white flash = new Flash_white(x, y);
		flash.alpha_factor = 1;

		for (int i = 0; i < 10; i++) {
			new Nova_hit(x, y, (float) (i / 10.f * Math.PI * 2));

		}

		Flash_blue flashb = new Flash_blue(x, y);
		flashb.flash_maxScale = 3;

		flashb.alpha_factor = 0.1f;
		flashb.flash_spdScaleIn = 0.38f;
		flashb.flash_spdScaleOut = 0.38f;

	}

	public void hit_effect2(float x, float y) {
		Flash_white flash = new Flash_white(x, y);
		flash.alpha_factor = 1;

	}

	@Override
	public void enterFrame() {
		if (mode == 0) {
			posx += spdX;
			posy += spdY;

			spdY += 0.3f;
			if (spdY > 16)
				spdY = 16;

			// Within 60 px of the wife it stops moving forward until she hits it, so it waits in
			// front of her.
			if (boss.wife.distance(posx, posy) < 60) {

				if (wife_hit == false)
					spdX = 0;

			}

			if (wife_hit == false &&

			boss.wife.distance(posx, posy) < 75
					&& (boss.wife.mode == 1) && type != 2) {

				wife_hit = true;
				rotated = true;
				spdX = 4;
				spdY = -10;
				hit_effect(posx, posy);
				GlobalVar.playSound(R.raw.metal_hit);

			}

			if (boss.wife.animpos > 3 &&
					wife_hit == false && boss.wife.distance(posx, posy) < 75
					&& (boss.wife.mode == 1) && type == 2) {

				wife_hit = true;
				rotated = true;
				spdX = 25;
				spdY = -4;
				hit_effect(posx, posy);
				GlobalVar.playSound(R.raw.metal_hit);

			}

			// The child snaps the enemy onto its own position and launches it up and left; type 2
			// gets the higher launch of -16.
			if (child_hit == false
					&& boss.child.distance(posx, posy) < 55
					&&
					(boss.child.mode == 1)) {

				child_hit = true;
				rotated = true;
				spdX = -2.8f;
				spdY = -10;
				if (type == 2) {
					spdX = -4.2f;
					spdY = -16;
				}
				posx = boss.child.posx;
				posy = boss.child.posy;

				hit_effect2(posx, posy);
				GlobalVar.playSound(R.raw.batut);

			}

			if (baran_hit == false &&

			boss.baran.distance(posx, posy) < 55
					&&
					(boss.baran.mode == 1)) {
				baran_hit = true;
				rotated = true;
				spdX = 25;
				spdY = -10;
				hit_effect(posx, posy);

				GlobalVar.playSound(R.raw.hit_sound);

			}

			if (rotated)
				angle -= 0.5f;

			if (posy > 410) {
				mode = 1;

			}

			if (posx > 1000) {
				shutdown();

			}

		}
		if (mode == 1) {
			angle = 0;
			if (posy > 410) {
				posy = 410;
				spdY = -5;

				if (posx < 220) {
					spdX = +2;
					mirrorX = false;
				} else {
					spdX = -2;
					mirrorX = true;
				}

				if (distance(540, 400) < 80)

				{
					spdY = -10;
					spdX = -3;
					mirrorX = true;
				}

				if (distance(420, 400) < 80)

				{
					spdY = -15;
					spdX = -4.5f;
					mirrorX = true;
				}

			}

			// Within 50 px of 220,400 the enemy is hidden. Within 70 px the door shows and
			// timeInHouse counts frames, so it must stay 51 frames before leaving.
			if (distance(220, 400) < 50)
				visible = false;
			if (distance(220, 400) < 70) {
				boss.door.visible = true;
				timeInHouse++;
			}
			// Switching to mode 2 here makes decLife run only once per enemy.
			if (timeInHouse > 50) {
				mode = 2;
				boss.decLife();

				int rand = (int) (Math.random() * 3);
				if (rand == 0)
					this.changeTexture(GlobalVar.getTexture(R.raw.boss3_bor1),
							0, 0);

				if (rand == 1)
					this.changeTexture(GlobalVar.getTexture(R.raw.boss3_bor2),
							0, 0);

				if (rand == 2)
					this.changeTexture(GlobalVar.getTexture(R.raw.boss3_bor3),
							0, 0);

				this.visible = true;

				boss.door.visible = false;

				this.mirrorX = true;
			}

			spdY += 0.5f;
			if (spdY > 16)
				spdY = 16;
			posx += spdX;
			posy += spdY;

		}

		if (mode == 2) {

			spdY += 0.3f;
			if (spdY > 16)
				spdY = 16;

			if (posy > 410) {
				posy = 410;
				spdY = -5;

			}

			spdX = -3;
			posx += spdX;
			posy += spdY;

			if (posx < -60)
				this.shutdown();

		}

		super.enterFrame();
	}

	/**
	 * Both exits, past x 1000 and past x -60, reach this override and decrement the boss's count.
	 */
	@Override
	public void shutdown() {
		boss.count_onScene--;
		super.shutdown();
	}

}
