/*
 * Frog enemy. It falls under gravity and sits idle on the ground at y 350 or on top of a
 * character. While it is less than 430 px ahead of the baran it counts frames, and after 136 of
 * them it jumps left. A frog landing on a character rides it and pushes it down. It is removed
 * once it is 500 px behind the baran.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss2_frog extends GameObject 
{
	private Boss2 boss;
		
	private float spdX=0;
	private float spdY=0;
	private float timeJump=0;
	
	private boolean onBaran=false;
	private boolean onBabka=false;
	private boolean playsnd=false;
	
	private Texture jump_tex;
	
	public Boss2_frog(float x, float y, Boss2 bossGame) 
	{
		super(GlobalVar.getTexture(R.raw.boss2_frog), x, y, 320);
		
		boss = bossGame;
		enableCamera=true;
		jump_tex=GlobalVar.getTexture(R.raw.boss2_frog);
	}

	@Override
	public void enterFrame() 
	{
		posx+=spdX;
		posy+=spdY;
		setVisibleOnCamera(430);
		
		// Gravity is 0.6 per frame, capped at 16. After a jump (spdY -13) it takes 39 frames to
		// pass 10.
		spdY+=0.6f;
		if (spdY>16) spdY=16;
		
		if (posy>350 || onBaran || onBabka)
		{
			if (posy>350) posy=350;
			spdY=0;
			spdX=0;
			changeTexture(GlobalVar.getTexture(R.raw.boss2_frog_idle), 0, 20);
			pinponganim=true;
			autoanim=true;
			animspeed=0.2f;
			
			if (!playsnd && visible)
			{
				playsnd=true;
				GlobalVar.playSound(R.raw.frog_sound);
			}
		}
		
		// For example, a frog 300 px ahead of the baran counts every frame and jumps on the 136th.
		if (boss.baran.posx+430 > posx) timeJump++;
		if (timeJump>135)
		{
			onBaran=false;
			onBabka=false;
			timeJump=0;
			spdX=-5;
			spdY=-13;
			changeTexture(GlobalVar.getTexture(R.raw.boss2_frog), 0, 0);
			pinponganim=false;
			autoanim=false;
			playsnd=false;
			GlobalVar.playSound(R.raw.frog_jump_sound);
		}
		
		// The frame is advanced by hand only while the current texture is the same object as
		// jump_tex, since autoanim is off during a jump.
		if (jump_tex==texture) animpos+=0.4f;
		
		if (posx<boss.baran.posx-500) shutdown();
		
		// The frog can land on a character only while falling faster than 10 px per frame and
		// within 50 px of it. At other times, touching a character within 55 px just nudges the
		// frog 2 px right.
		if (spdY>10)
		{
			if (boss.baran.distance(posx, posy)<50) onBaran=true;
			if (boss.babka.distance(posx, posy)<50) onBabka=true;
		}
		else
		{
			if (boss.baran.distance(posx, posy)<55 && !onBaran) posx+=2;
			if (boss.babka.distance(posx, posy)<55 && !onBabka) posx+=2;
		}
		
		if (onBaran)
		{
			boss.baran.posy+=0.85f;
			posx=boss.baran.posx-10;
			posy=boss.baran.posy-58;
			// Once the ridden baran sinks past 420, timeJump is set to 500 so the frog jumps off
			// on the next frame.
			if (boss.baran.posy>420) timeJump=500;
		}
		
		if (onBabka)
		{
			boss.babka.posy+=0.85f;

			posx=boss.babka.posx-10;
			posy=boss.babka.posy-65;
			// For the babka the frog sits higher, at 65 px, and the release depth is 430.
			if (boss.babka.posy>430) timeJump=500;
		}
		
		super.enterFrame();
	}
}
