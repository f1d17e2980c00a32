/*
 * Dust particle that drifts sideways by a fixed speed each frame and removes itself once its
 * animation position passes the texture's frame count, with a random angle, spawn offset and start
 * point in its animation.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Trace_witedust  extends Paticle {

	public Trace_witedust(float t_posx,float t_posy,float t_scaleX,float t_spdX,float t_colorA)  
		{
		
			super(GlobalVar.getTexture(R.raw.wite_dust),t_posx,t_posy,25070);
			
			this.scaleX=t_scaleX;
			this.scaleY=t_scaleX;
			this.spdX=t_spdX;
	
			random_angle();
			random_spawn(5,1,1);
			
			this. colorA=t_colorA;
			
			// A random start between 0 and 5 at 0.3 per frame varies lifetimes; starting at 2 with
			// 8 frames, it ends after about 21 frames.
			animpos=(float) (Math.random()*5);
			animspeed=0.3f;
			
		}
	
	
	public void enterFrame()
	{

			this.posx+=this.spdX;
		
			this.animpos+=this.animspeed;
			if (this.animpos>this.texture.frames) 
			{
			this.shutdown();
			
			}
		
		super.enterFrame();
	}
	
}
