/*
 * Places a helium pickup. When the hero's centre is within 75 px, it flashes blue, sets the hero's
 * helium to 100, removes itself and plays a sound. It only draws while within 600 of the camera.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Helium extends GameObject {

	private Level lvl = null;

	public Helium(float _x, float _y, Level level) {
		super(GlobalVar.getTexture(R.raw.helium), _x, _y, 285);
		enableCamera = true;
		lvl = level;
	}

	public void enterFrame() {
		if (distance(lvl.hero.centerX, lvl.hero.centerY) < 75) {
			new Flash_blue(posx, posy);
			lvl.hero.current_balls.helium = 100;
			shutdown();
			 GlobalVar.playSound(R.raw.helium_sound);	
		}
		setVisibleOnCamera(600);
		super.enterFrame();
	}

}
