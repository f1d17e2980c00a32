/*
 * Finish marker for the stage. When the baran comes within 400 px, it shows Level_complete, stops
 * the music and sets both characters to mode 1. Each frame after that it walks them toward the
 * marker and lifts them. It freezes each one with mode 10 when it arrives, and after 401 frames it
 * advances the level and switches to SCENE5.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss2_end extends GameObject
{
	private boolean complete=false;
	private int timewin=0;
	private Boss2 boss;
	
	public Boss2_end(float x, float y, Boss2 bossGame) 
	{
		super(GlobalVar.getTexture(R.raw.boss2_end), x, y, 3);
		
		enableCamera=true;
		boss=bossGame;
	}

	@Override
	public void enterFrame() 
	{
		setVisibleOnCamera(1000);
		
		// The complete flag makes the finish trigger fire only once.
		if (distance(boss.baran.posx, boss.baran.posy)<400 && !complete)
		{
			complete=true;
			new Level_complete(boss.game.gamefont3);
			
			boss.baran.mode=1;
			boss.babka.mode=1;
			
			GlobalVar.stopMusic();
			GlobalVar.playSound(R.raw.gamewin);
		}
		
		if (complete)
		{
			if (boss.baran.posy>310) boss.baran.posy-=1;
			// The babka rises to 310 only when it is within 400 px of the marker; otherwise it
			// stops at 350.
			if (distance(boss.babka.posx, boss.babka.posy)<400)
			{
				if (boss.babka.posy>310) boss.babka.posy-=0.4f;
			}
			else
			{
				if (boss.babka.posy>350) boss.babka.posy-=0.4f;
			}
			
			if (boss.baran.posx<posx) boss.baran.posx+=2;
			else
			{
				boss.baran.animspeed=0;
				boss.baran.mode=10;
			}
			if (boss.babka.posx<posx-100) boss.babka.posx+=2;
			else
			{
				boss.babka.animspeed=0;
				boss.babka.mode=10;
			}
			
			timewin++;
			if (timewin>400)
			{
				// Setting -1000 means the counter needs 1401 more frames to pass 400 again, so
				// nextLevel is not repeated while the screen changes.
				timewin=-1000;
				boss.game.nextLevel();
				GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene5_frame1), 200, new SimplyLoader()
				{
					@Override
					public void onLoad() 
					{
						shutdown();
						GlobalVar.getRender().scene.SetState("SCENE5");
					}
				});			
			}
		}

		super.enterFrame();
	}
}
