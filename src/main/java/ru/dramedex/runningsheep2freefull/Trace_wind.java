/*
 * Wind streak at the given angle, randomly flipped vertically. Its alpha drops from 0.5 by 0.05
 * per frame, and it removes itself once alpha is below zero, after about 11 frames.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Trace_wind extends Paticle {

	public Trace_wind(float X, float Y, float angle) {
		super(GlobalVar.getTexture(R.raw.wind), X, Y,7050);
		this.angle = angle;
		scaleY = 1.3f;
        mirrorY = Math.random() > 0.5;
        colorA = 0.5f;
	}
	
	public void enterFrame()
	{
        colorA -= 0.05f;
		
		if (colorA<0)
		{
			shutdown();
		}

		super.enterFrame();
		
	}
	

}
