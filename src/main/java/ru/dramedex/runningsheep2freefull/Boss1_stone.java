/*
 * A rolling stone that falls under gravity, bounces on the ground line, spins, trails dust and
 * loops its rolling sound. Within 98 px of the player it calls hero.lose(). Other objects steer it
 * by writing stone_spdX and angleSpd.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss1_stone extends GameObject
{
	public float stone_spdX = 0;
	private float stone_spdY = 0;
	private int spawn = 0;
	public float angleSpd = 0.12f;
	
	private Boss1_hero hero;
	
	public int timesnd = 110;
	public int sndroll = 0;
	
	public Boss1_stone(float x, float y, Boss1_hero hero)
	{
		super(GlobalVar.getTexture(R.raw.boss1_stone), x, y, 100);
		
		this.hero = hero;
		this.enableCamera = true;
	}
	
	@Override
	public void enterFrame()
	{
		timesnd++;
		// timesnd starts at 110, so the first frame starts the sound, and after that it replays
		// every 101 frames. The previous handle is stopped first so the loops don't stack, and
		// shutdown stops the last one.
		if (timesnd > 100)
		{
			timesnd = 0;
			GlobalVar.stopSound(sndroll);
			sndroll = GlobalVar.playSound(R.raw.stone_roll_sound);
		}
		
		stone_spdY += 0.5f;
		if (stone_spdY > 16) stone_spdY = 16;
		posx += stone_spdX;
		posy += stone_spdY;
		
		angle -= angleSpd;
		
		if (posy > 435 - 65)
		{
			posy = 435 - 65;
			// When it is nearly still or moving right, it hops with -4 and puffs dust. Rolling
			// left faster than 0.1 gives only a -1 bounce.
			if (stone_spdX > -0.1)
			{
				new Trace_stonedust(posx, posy + 55, (float)(Math.random() * 1.8f + 0.4f), -6, 0.7f);
				stone_spdY = -4;
			}
			else stone_spdY = -1;
		}
		
		if (distance(hero.posx, hero.posy) < 98)
		{
			hero.lose();
		}
		
		// Trail dust appears every second frame.
		spawn++;
		if (spawn > 1)
		{
			spawn = 0;
			new Trace_stonedust(posx, posy + 70, (float)(Math.random() * 0.6f + 0.2f), -6, 0.3f);
		}
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown()
	{
		GlobalVar.stopSound(sndroll);
		super.shutdown();
	}
}
