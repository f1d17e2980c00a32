/*
 * Runs an enemy that hops in front of the stone object until lose() is called, then tumbles off to
 * the left and hides. Each frame enterFrame applies speed and gravity according to mode: 0 hops, 1
 * is knocked away, and 2 is hidden and does nothing.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss1_borodaka extends GameObject
{
	private float spdX = 3;
	private float spdY = 0;
	public int mode = 0;
	public boolean lose = false;
	
	private GameObject stone;
	
	public Boss1_borodaka(float x, float y, GameObject stone, float size)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_run), x, y, 60);
		
		this.stone = stone;
		this.autoanim = true;
		this.pinponganim = true;
		this.animspeed = 0.6f;
		this.enableCamera = true;
		this.scaleX = size;
		this.scaleY = size;
	}
	
	public void lose()
	{
		changeTexture(GlobalVar.getTexture(R.raw.borodaka_stun), 0f, 0f);
		mode = 1;
		spdX = -7;
		spdY = -6;
		lose = true;
	}
	
	@Override
	public void enterFrame()
	{
		// Gravity adds 0.5 per frame, capped at 16. Within 100 px of the stone the enemy turns
		// back left, and each landing at y 410 gives a small hop. If it is more than 150 px behind
		// the stone, the landing instead gives a random forward leap of 5 to 11 px per frame.
		if (mode == 0)
		{			
			spdY += 0.5f;
			if (spdY > 16) spdY = 16;
			posx += spdX;
			posy += spdY;
			if (posx > stone.posx - 100)
			{
				spdX = -3;
			}
			if (posy > 410)
			{
				posy = 410;
				spdY = -7;
				if (posx < stone.posx - 150)
				{
					spdX = (float)(Math.random()*6+5);
					spdY = -(float)(Math.random()*6+5);
				}
				GlobalVar.playSound(R.raw.steps_sound);
			}
		}
		if (mode == 1)
		{
			// Tumbling away: the -7 and -6 speeds set by lose() carry it up and left while it
			// spins, and it hides past x -80.
			spdY += 0.5f;
			if (spdY > 30) spdY = 30;
			
			angle += 0.2f;
			
			posx += spdX;
			posy += spdY;
			
			if (posx < -80)
			{
				visible = false;
				mode = 2;
			}
		}
		
		super.enterFrame();
	}
}
