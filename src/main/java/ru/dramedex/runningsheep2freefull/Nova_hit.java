/*
 * A hit particle launched along angleMove at speed 8, drawn with blend mode 2 at a random uniform
 * scale between 0.4 and 0.8. It fades out and removes itself.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Nova_hit extends Paticle {

	public Nova_hit(float posX, float posY, float angleMove) {
		super(GlobalVar.getTexture(R.raw.hit_star), posX, posY, 8000);
		random_angle();
		this.angleMove = angleMove;
		spdMove = 8;
		blendmode = 2;
		scaleX = (float)(0.4f + Math.random()*0.4f);
		scaleY = scaleX;
		
	}
	
	@Override
	public void enterFrame() {
		// Alpha drops 0.07 per frame, so from 1 it goes negative and shuts down on the 15th frame.
		colorA-=0.07f;
		if(colorA<0) shutdown();
		nova();
		super.enterFrame();
	}

}
