/*
 * A second glow particle that drifts slowly along angleMove at 0.2 to 0.7 and has a random scale
 * of 0.3 to 0.5. Instead of fading, it pulses through flash() with the growth settings set in the
 * constructor.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Nova_redStar2 extends Paticle {

	public Nova_redStar2(float posX, float posY, float angleMove) {
		super(GlobalVar.getTexture(R.raw.simpleglow2), posX, posY, 9005);
		random_angle();
		this.angleMove = angleMove;
		spdMove = (float) (0.2f + Math.random()*0.5);
		blendmode = 2;
		scaleX = (float) (0.3f + Math.random()*0.2f);
		scaleY = scaleX;
		animpos = 0;
		
		// These three values set the pulse that flash() applies each frame in enterFrame.
		flash_maxScale = 1.3f;
		flash_spdScaleIn = 0.06f;
		flash_spdScaleOut = 0.04f;
	}
	
	@Override
	public void enterFrame() {
		// This particle never lowers colorA or calls shutdown itself; each frame only moves it
		// with nova() and pulses it with flash().
		nova();
		flash();
		super.enterFrame();
	}

}
