/*
 * A thrown fish or octopus that flies ballistically: gravity adds 0.6 per frame up to 15, it spins
 * 0.15 rad per frame, and it removes itself after 101 frames.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Turtle_fish  extends GameObject {

	private float spdX=0;
	private float spdY=0;
	private int time;
	
	public Turtle_fish(Texture t_texture,float t_posx,float t_posy,float t_spdX,float t_spdY) 
		{
		super(t_texture,t_posx,t_posy,210);
		
		this.spdX=t_spdX;
		this.spdY=t_spdY;
		
		this.time=0;
		this.enableCamera=true;
		}
	
	
	public void enterFrame()
		{
		super.enterFrame();
		this.spdY+=0.6;
		if (this.spdY>15)
			{
			this.spdY=15;
			}
		
		this.posx+=this.spdX;
		this.posy+=this.spdY;
	
		this.angle+=0.15f;
		
		this.time++;
		if (this.time>100)
			{
			this.shutdown();
			}
		
		}
	
	}
