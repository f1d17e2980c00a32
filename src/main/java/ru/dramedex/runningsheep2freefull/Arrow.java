/*
 * Blinks a warning sign at a fixed spot on the right edge of the screen once the hero is within
 * 1400 units of its x position, as long as the hero's mode is 9, 11 or 12. Any other mode, or the
 * hero coming within 400 units, removes it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Rect2D;

public class Arrow extends GameObject {

	private int time = 0;
	private Rect2D rect2d = null;
	private Level lvl;
	
	public Arrow(float posX, float posY, Level lvl) {
		super(GlobalVar.getTexture(R.raw.arrow), posX, posY, 211);
		enableCamera = true;
		visible = false;
		this.lvl = lvl;
		rect2d = GlobalVar.getRender().rect2d;
	}
	
	public void enterFrame() {
		if (lvl.hero.posx + 1400 > posx) {
			if (lvl.hero.mode == 9 || lvl.hero.mode == 11 || lvl.hero.mode == 12) {
				
			} else {
				shutdown();
				return;
			}
			time++;
			// Toggling after every 8 frames gives a 16-frame blink cycle, and the beep sounds only
			// when the sign turns visible.
			if (time > 7) {
				time = 0;
				visible = !visible;
				if (visible) GlobalVar.playSound(R.raw.beep);
			}
		}
		if (lvl.hero.posx + 400 > posx) {
			shutdown();
		}
		super.enterFrame();
	}
	
	public void draw() {
		if (visible) {
			rect2d.SetDrawParam(texture.id, blendmode, colorR, colorG, colorB, textureDisplacementX, textureDisplacementY, textureScaleX, textureScaleY);
			rect2d.DrawRect(GlobalVar.sceneWidth - GlobalVar.borderWidth - 100, GlobalVar.sceneHeight / 2, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY);
		}
	}

}
