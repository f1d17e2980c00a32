/*
 * A glow particle with blend mode 2 that drifts along angleMove at a random speed of 1.4 to 2.4,
 * with a random scale of 0.3 to 0.7. It starts at animpos 1 and fades out slowly until it removes
 * itself.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Nova_redStar extends Paticle {

	public Nova_redStar(float posX, float posY, float angleMove) {
		super(GlobalVar.getTexture(R.raw.simpleglow), posX, posY, 8005);
		random_angle();
		this.angleMove = angleMove;
		spdMove = (float) (1.4f + Math.random()*1);
		blendmode = 2;
		scaleX = (float) (0.3f + Math.random()*0.4f);
		scaleY = scaleX;
		animpos = 1;
	}
	
	@Override
	public void enterFrame() {
		// At 0.03 per frame, an alpha of 1 falls below zero on the 34th frame.
		colorA-=0.03f;
		if(colorA<0) shutdown();
		nova();
		super.enterFrame();
	}

}
