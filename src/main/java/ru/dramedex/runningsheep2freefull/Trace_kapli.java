/*
 * Droplet streak drawn without the camera. It moves left 15 to 20 px per frame and drifts away
 * from y 240 by 1% of its distance each frame. It is removed once x drops below 0.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Trace_kapli extends Paticle {

	public Trace_kapli(float X, float Y) {
		super(GlobalVar.getTexture(R.raw.kapli), X, Y,968);
		animpos = (float)(Math.random()*5);
		angle = (float) (angle-(Math.PI/2));
		enableCamera = false;
		scaleX = (float)(Math.random()*0.2f+0.1f);
		scaleY = scaleX*2f;
		spdX = (float) (Math.random()*5+15);
	}
	
	public void enterFrame()
	{
		posx-=spdX;
		if (posx<0)
		{
			shutdown();
		}
		posy+=(posy-240)/100f;

		super.enterFrame();
		
	}
	
	
}
