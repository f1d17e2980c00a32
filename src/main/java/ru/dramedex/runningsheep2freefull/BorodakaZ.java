/*
 * A short-lived particle that rises 0.5 px per frame and sways ±20 px around its spawn x. Its
 * alpha and scale fall together from 1 to 0 over about 143 frames (1 / 0.007), after which it
 * removes itself.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class BorodakaZ extends GameBatchObject
{
	private float px;
	private float time;
	public BorodakaZ(float x, float y)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_z), x, y, 271);
		
		this.enableCamera = true;
		this.px = this.posx; 
		this.time = 1f;
	}
	
	@Override
	public void enterFrame()
	{
		posy -= 0.5f;
		posx = (float) (px + Math.cos(time * 5) * 20);
		
		time -= 0.007f;
		if (time < 0)
		{
			time = 0;
			shutdown();
		}
		colorA = time;
		scaleX = time;
		scaleY = time;
		
		
		super.enterFrame();
	}

}
