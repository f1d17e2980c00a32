/*
 * A scrolling water strip drawn through WaterRect2D's shader; enterFrame moves a wave phase on and
 * shifts it by the camera's X so the waves stay fixed to the world, and draw passes that phase as
 * the shader's time uniform.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Water extends GameObject
	{
	private float wavephase=0;
	private float wavephase2=0;
	private WaterRect2D rect2d;

	
	public Water(WaterRect2D t_rect2d)
	{
		super(GlobalVar.getTexture(R.raw.water),400,480,900);
		this.rect2d=t_rect2d;
		width=800;
	}
	
	public void draw()
	{
		rect2d.SetDrawParam(texture.id, 0);
		
		rect2d.DrawRect(posx,500+GLRender.CAMERA_Y,width,height,wavephase,0);
	}
	
	public void enterFrame()
		{

		this.wavephase2+=0.08f;
		if (this.wavephase2>Math.PI*2) 
			{
			this.wavephase2=(float) (this.wavephase2-Math.PI*2);
			}
		
		this.wavephase=this.wavephase2-GLRender.CAMERA_X/120.0f;
		// Wraps the phase back toward the range of one turn, keeping the float small.
		this.wavephase=(float)(this.wavephase-((int)(this.wavephase/(Math.PI*2)))*Math.PI*2);
		
		}
	
	
	}
