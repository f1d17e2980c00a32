/*
 * Confetti particle that falls 0.65 to 1.45 per frame at a random size and angle. Past y 460 it
 * loses 0.05 alpha per frame and shuts down once alpha drops below 0.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Paticle;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Fall_konfeti extends Paticle {

	public Fall_konfeti(Texture texture, float posx, float posy, int layer) {
		super(texture, posx, posy, layer);
		spdY = (float) (0.65f+Math.random()*0.8f);
		blendmode = 0;
		scaleX = scaleY = (float) (0.15f+Math.random()*0.3f);
		autoanim = true;
		animspeed = 0.4f;
		random_angle();
	}

	public void enterFrame() {
		
		posy+=spdY;
		if(posy > 460){
			colorA-=0.05f;
			if(colorA<0) shutdown();
		}
		
		
		super.enterFrame();
	}

}
