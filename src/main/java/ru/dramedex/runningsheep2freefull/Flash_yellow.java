/*
 * Sets up a coin-glow flash particle with blend mode 2 and a random angle. Each frame it runs the
 * inherited flash and size-based alpha steps before the base update.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Flash_yellow extends Paticle {

	public Flash_yellow(float _x,float _y) {
		super(GlobalVar.getTexture(R.raw.coin_glow), _x, _y,7000);
		blendmode=2;
		random_angle();
	}
	public void enterFrame() {
		flash();
		alpha_fromSize();
		super.enterFrame();
	}

}
