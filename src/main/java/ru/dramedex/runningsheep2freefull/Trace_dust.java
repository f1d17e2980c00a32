/*
 * Dust puff particle placed with random_angle and random_spawn. It steps its animation half a
 * frame per update and removes itself after the last frame.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Trace_dust extends Paticle {

	public Trace_dust(float X, float Y) {
		super(GlobalVar.getTexture(R.raw.dust), X, Y,7060);
		this.random_angle();
		this.random_spawn(50, 1, 0.3f);
	}
	
	public void enterFrame()
	{
		animpos +=0.5f;
		if (animpos>texture.frames)
		{
			shutdown();

		}

		super.enterFrame();
		
	}
	

}
