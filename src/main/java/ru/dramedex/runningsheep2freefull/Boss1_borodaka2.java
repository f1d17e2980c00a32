/*
 * Drives an enemy that stays on top of the stone, jumping on a timer until lose() knocks it away.
 * Each hard landing shakes the camera and sets Boss1's posSpace and space. Mode 0 locks posx to
 * the stone, mode 1 tumbles it left, and mode 2 hides it, sets the stone rolling at 0.15 and moves
 * boss.baran from mode 0 to mode 2.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.LabelPopup;

public class Boss1_borodaka2 extends GameObject
{
	private float spdX = 0;
	private float spdY = 0;
	public int mode = 0;
	private float timeJump = 0;
	private float maxtime = 105;
	private float timePhase1 = 0;
	
	private boolean lose = false;
	
	private GameObject stone;
	private Boss1 boss;
	
	private int countjump = 0;
	
	public Boss1_borodaka2(GameObject stone, Boss1 boss)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_run), stone.posx, stone.posy - 100, 61);
		
		this.stone = stone;
		this.boss = boss;
		this.autoanim = true;
		this.pinponganim = true;
		this.animspeed = 0.6f;
		this.scaleX = 1.25f;
		this.scaleY = 1.25f;
		this.enableCamera = true;
	}
	
	public void lose()
	{
		// The lose flag makes repeated hits do nothing, so the stun texture and the popup appear
		// only once.
		if (!lose)
		{
			changeTexture(GlobalVar.getTexture(R.raw.borodaka_stun), 0f, 0f);
			mode = 1;
			spdX = -7;
			spdY = -6;
			lose = true;
			
			new LabelPopup(boss.game.gamefont1, GlobalVar.getString(R.string.boss1_info2), 400, 240, 5000, 200);
		}
	}
	
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			timePhase1++;
			// After 750 frames the jump interval grows from 105 to 135 frames. That makes maxtime
			// > 125 true, so every later slam forces posSpace 4.
			if (timePhase1 > 750)
			{
				maxtime = 135;
			}
			spdY += 0.5f;
			if (spdY > 30) spdY = 30;
			posx += spdX;
			posy += spdY;
			timeJump++;
			if (posy > stone.posy - 110)
			{
				// Only landings faster than 10 per frame count as slams. The first two slams force
				// posSpace 1, and later ones pick 0 to 6 at random unless the late phase forces 4.
				if (spdY > 10)
				{
					for (int i=0; i<10; i++)
					new Trace_stonedust(posx, posy + 20, (float)(Math.random() * 1.8f + 0.4f), (float)(Math.random() * 12 - 6), 0.7f);
					countjump++;
					boss.posSpace = (int)(Math.random()*7);
					if (maxtime > 125) boss.posSpace = 4;
					if (countjump < 3) boss.posSpace = 1;
					boss.space = 0;
					boss.cameraNoise = 10;
					GlobalVar.getRender().startActionBatchObject(1);
					GlobalVar.playSound(R.raw.groundhit_sound);
				}
				posy = stone.posy - 110;
				spdY = -6;
			}
			
			if (timeJump > maxtime)
			{
				timeJump = 0;
				spdY = -13;
				
				GlobalVar.playSound(R.raw.boss1_jump_sound);
			}
			// The horizontal position is overwritten with the stone's after the speed is added, so
			// in mode 0 only the vertical motion is its own.
			posx = stone.posx;
		}
		
		if (mode == 1)
		{
			spdY += 0.5f;
			if (spdY > 30) spdY = 30;
			
			angle += 0.2f;
			
			posx += spdX;
			posy += spdY;
			
			// The -500 threshold is further off-screen than the other enemy's -80, so the stone
			// and baran changes happen only after it is well out of view.
			if (posx < -500)
			{
				visible = false;
				mode = 2;
				boss.stone.stone_spdX = 0.15f;
				if (boss.baran.mode == 0) 
				{
					boss.baran.mode = 2;
				}
			}
		}
		
		GLRender.info = timePhase1+" ";
		
		super.enterFrame();
	}
}
