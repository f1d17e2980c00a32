/*
 * A small glow particle with blend mode 2, a speed of 0.4 to 1.2 along angleMove, a scale of 0.15
 * to 0.45 and a starting animpos of 2. Its spawn point is randomised with random_spawn, and it
 * fades until it removes itself.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Nova_yellowStar extends Paticle {

	public Nova_yellowStar(float posX, float posY, float angleMove) {
		super(GlobalVar.getTexture(R.raw.simpleglow), posX, posY, 8006);
		random_angle();
		this.angleMove = angleMove;
		spdMove = (float) (0.4f + Math.random()*0.8f);
		blendmode = 2;
		scaleX = (float) (0.15f + Math.random()*0.3f);
		scaleY = scaleX;
		animpos = 2;
		// Called after speed and scale are set, as the last step of setup.
		random_spawn(15,1,1);
	}
	
	@Override
	public void enterFrame() {
		// Same fade as the red star: an alpha of 1 drops below zero on the 34th frame.
		colorA-=0.03f;
		if(colorA<0) shutdown();
		nova();
		super.enterFrame();
	}

}
