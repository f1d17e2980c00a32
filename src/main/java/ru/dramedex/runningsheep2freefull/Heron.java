/*
 * Runs a heron that grabs the hero, swings them on its neck and throws them when the screen is
 * tapped. activate() puts the hero in mode 5 and starts the heron's own mode 0. In enterFrame(),
 * mode 0 pulls the hero in for 90 frames, mode 1 raises the neck, and mode 2 swings with a growing
 * amplitude while pinning the hero to the beak. touchScreen() launches the hero along the swing
 * and switches to mode 3, which eases the neck back to rest and clears active. neck and head are
 * placed from an1 and an2 each frame.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Heron extends GameObject {

	private Level lvl = null;
	private boolean active = false;
	private GameObject neck;
	private GameObject head;
	private float an1;
	private float an2;
	private int mode = 0;
	private float time = 0;
	private float ampl = 0;
	private float oldan1;
	private boolean sound_l = false;
	private boolean sound_r = false;

	public Heron(float _x, float _y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.heron), _x, _y, 45);
		autoanim = true;
		pinponganim = true;
		enableCamera = true;
		this.lvl = lvl;
		neck = new GameObject(GlobalVar.getTexture(R.raw.heron2), _x,
				_y - 90, 46);
		neck.enableCamera = true;
		neck.pivx = 28;
		head = new GameObject(GlobalVar.getTexture(R.raw.heron4), _x,
				_y - 90, 190);
		head.enableCamera = true;
		head.pivx = -31;
		head.pivy = -3;
		an1 = (float) (Math.PI / 2);
		an2 = 3.5f;

		interactive = true;
		objectRadius = 70;
		objectRadius_x = -100;
		objectRadius_y = 50;

	}
	
	/**
	 * Interpolates angles in radians, going the short way round when the gap exceeds pi; the
	 * result can be negative if the interpolation is below zero.
	 */
	public float LerpRadians(float start, float end, float amount) {
		float difference = (float)Math.abs(end - start);
		if (difference > Math.PI) {
			// For example, start 0.2 and end 6.0 differ by 5.8 > pi, so start becomes about 6.48,
			// and halfway gives about 6.24.
			if (end > start) {
				start += 2 * Math.PI;
			} else {
				end += 2 * Math.PI;
			}
		}
		float value = (start + ((end - start) * amount));
		if (value >= 0 && value <= 2 * Math.PI)
			return value;
		return (value % (2 * (float)Math.PI));
	}

	@Override
	public void enterFrame() {
		super.enterFrame();
		setVisibleOnCamera(600);
		neck.visible = visible;
		head.visible = visible;
		// Modes 0 to 2 advance only while the hero is in mode 5 or 6; mode 3 runs apart from this
		// check.
		if (active && (lvl.hero.mode == 6 || lvl.hero.mode == 5)) {
			if (mode == 0) {
				lvl.hero.posx = (lvl.hero.posx * 20 + posx - 60) / 21;
				time++;
				// At one tick per frame, the grab lasts 90 frames before the neck starts to rise.
				if (time > 90) {
					mode = 1;
					 GlobalVar.playSound(R.raw.heron2_sound);
				}
				head.animpos = 0;
			}
			if (mode == 1) {
				an1 += 0.05f;
				// Both angles are clamped to exact values, so the equality checks below do fire.
				// From pi/2, an1 reaches 4 in about 49 frames, and an2 goes from 3.5 to 4.4 in
				// about 90.
				if (an1 > 4)
					an1 = 4;
				an2 += 0.01f;
				if (an2 > 4.4f)
					an2 = 4.4f;
				if (an1 == 4) {
					head.animpos += 0.2f;
					if (head.animpos > head.texture.frames)
						head.animpos = head.texture.frames;
				}
				if (an1 == 4 && an2 == 4.4f) {
					mode = 2;
					lvl.hero.mode=6;
					// time starts near pi, so cos(time) is about -1 and the swing starts from one
					// end. Setting oldan1 avoids a false first swing direction.
					time = 3.14f;
					ampl = 0.6f;
					oldan1 = an1;
					for (int i = 0; i < 20; ++i)
						new Nova_dust(lvl.hero.centerX-30, lvl.hero.centerY+20, (float) (i / 20f * Math.PI * 2));
				}
			}
			if (mode == 2) {
				// The amplitude grows by 0.01 per frame from 0.6 to a cap of 2.3, which takes
				// about 170 frames.
				ampl += 0.01;
				if (ampl > 2.3f)
					ampl = 2.3f;

				time += 0.05f;

				oldan1 = an1;
				an1 = (float) (Math.cos(time) * ampl - Math.PI / 2);
				an2 = an1;

				lvl.hero.spdX = 0;
				lvl.hero.spdY = 0;
				lvl.hero.camy = 290;
			}
		}
		if (mode == 3) {
			an1 = LerpRadians(an1, (float) (Math.PI / 2), 0.1f);
			an2 = LerpRadians(an2, 3.5f, 0.1f);
			head.animpos -= 0.2f;
			if (head.animpos < 0)
				head.animpos = 0;
			// The rest pose is snapped exactly and active is cleared only when both angles are
			// within 0.11 and the head animation is back at frame 0.
			if (Math.abs(an1 - Math.PI / 2) < 0.11f && Math.abs(an2 - 3.5f) < 0.11f
					&& head.animpos == 0) {
				an1 = (float) (Math.PI / 2);
				an2 = 3.5f;
				active = false;
			}
		}

		neck.posx = posx;
		// The neck bobs by 2 px with the body animation. The head sits 92 px out along an1, and y
		// uses sin(-an1) so that the rest angle pi/2 puts the head straight above the neck.
		neck.posy = (float) (posy + (Math.cos(animpos / 2) * 2)) - 90;
		neck.angle = an1;
		head.posx = (float) (neck.posx + Math.cos(an1) * 92);
		head.posy = (float) (neck.posy + Math.sin(-an1) * 92);
		head.angle = an2 - 3.52f;

		if (mode == 2) {
			// The hero hangs 66 px from the head along an2. A sound plays once each time the swing
			// direction, the sign of an1 - oldan1, flips.
			lvl.hero.posx = (float) (head.posx + Math.cos(an2) * 66);
			lvl.hero.posy = (float) (head.posy - Math.sin(an2) * 66);
			float collan = an1 - oldan1;
			if (collan > 0 && !sound_l) {
				sound_l = true;
				sound_r=false;
				 GlobalVar.playSound(R.raw.heron3_sound);
			}
			if (collan < 0 && !sound_r) {
				sound_l = false;
				sound_r=true;
				 GlobalVar.playSound(R.raw.heron3_sound);
			}
			lvl.hero.angle = (lvl.hero.angle * 10 + (float) (an2 + Math.PI / 2)) / 11;
			lvl.hero.correctCollideAngle = false;
		}

	}

	public void activate() {
		if (!active) {
			active = true;
			lvl.hero.mode = 5;
			time = 0;
			mode = 0;
			 GlobalVar.playSound(R.raw.heron1_sound);	
		}
	}

	public void touchScreen(float x, float y) {
		if (active && mode == 2) {
			float collan = an1 - oldan1;
			float an = 0;
			// The launch angle is the neck angle plus pi/3 on a forward swing and minus pi/3
			// otherwise, and the hero's spin follows the same sign.
			if (collan > 0) {
				an = (float) (Math.PI / 3);
				lvl.hero.spdan7 = 0.15f;
			} else {
				an = (float) -(Math.PI / 3);
				lvl.hero.spdan7 = -0.15f;
			}
			// Speed scales with this frame's swing rate; for example, an angle change of 0.05
			// gives 9.5. The hero is also pushed 45 px out along the neck before mode 7 takes
			// over.
			float spd = Math.abs(collan) * 190;
			an += an1;
			lvl.hero.jumpXY((float) Math.cos(an) * spd,
					-(float) Math.sin(an) * spd);
			lvl.hero.posx+=(float) Math.cos(an1) * 45;
			lvl.hero.posy+=(float) Math.sin(-an1) * 45;
			lvl.hero.mode = 7;
			mode = 3;
			 GlobalVar.playSound(R.raw.simple_hit);
		}
	}

	public void draw() {
		super.draw();
	}

}
