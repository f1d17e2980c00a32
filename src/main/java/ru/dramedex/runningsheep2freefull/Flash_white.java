/*
 * Sets up a white flash particle: it uses a normal blend mode, a random angle and a narrow
 * starting width, and its flash scale limits are set before the per-frame flash() and
 * alpha_fromSize() steps run.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Flash_white extends Paticle {

	public Flash_white(float _x, float _y) {
		super(GlobalVar.getTexture(R.raw.flash), _x, _y,7020);
		blendmode = 0;
		random_angle();
		flash_spdScaleIn=0.3f;
		flash_spdScaleOut=0.5f;
		flash_maxScale=1.6f;
		alpha_factor=0.5f;
		scaleX=0.1f;
		
	}
	
	/**
	 * Both effect steps run before the base update, so that update sees this frame's scale and
	 * alpha.
	 */
	public void enterFrame() {
		flash();
		alpha_fromSize();
		super.enterFrame();
	}

}
