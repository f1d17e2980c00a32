/*
 * The babka character, which the player taps to hop forward. In mode 0, friction slows it and
 * gravity sinks it below the floor line at y 350, and sinking past 425 loses the game. A tap lifts
 * it back to 350 and pushes it forward. Mode 1 only switches on looping animation. Any other mode,
 * such as 10 from Boss2_end, freezes its movement.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss2_babka extends GameObject
{

	
	private Boss2 boss;
	
	public float spdX=0.3f;
	public float spdY=0;

	public boolean run=false;
	public boolean lose=false;
	private boolean switchLose=false;
	
	public int mode=0;
	
	public Boss2_babka(float x, float y, Boss2 bossGame) 
	{
		super(GlobalVar.getTexture(R.raw.boss2_babka), x, y, 4);

		pinponganim=false;
		animspeed=0.2f;
		
		enableCamera=true;
		boss=bossGame;
	}
	
	@Override
	public void enterFrame() 
	{
		if (mode==0)
		{
			// Friction of 0.05 per frame stops the 2.0 push from a tap after 40 frames. Over that
			// time it travels about 39 px.
			spdX-=0.05f;
			if (spdX<0) spdX=0;
			if (run)
			{
				// While run is set, taps are ignored; the run animation advances 0.3 per frame
				// until it passes the frame count.
				animpos+=0.3f;
				if (animpos>texture.frames) 
				{
					run=false;
					animpos=0;
				}
			}
			// Gravity is capped at 0.22 px per frame. With no taps it takes a little over 340
			// frames to sink from 350 to 425.
			spdY+=0.01f;
			if (spdY>0.22f) spdY=0.22f;
			
			// Acts as a ceiling in screen coordinates: a tap's upward push is cut off at 350 on
			// the next frame, which resets the sinking.
			if (posy<350) 
			{
				posy=350;
				spdY=0;
			}
			if (posy>425) lose=true;
			
			// switchLose makes sure the screen change to game over starts only once.
			if (lose && !switchLose)
			{
				switchLose=true;
				GlobalVar.getRender().changeScreen("", 0, new SimplyLoader()
				{
					@Override
					public void onLoad() 
					{
						boss.boss2_gameover();
					}
				});
			}
			// When the babka and baran are within 75 px of each other, each frame moves the babka
			// back 1 px and the baran forward 1 px.
			if (distance(boss.baran.posx, boss.baran.posy)<75)
			{
				posx-=1;
				boss.baran.posx+=1;
			}

			posx+=spdX;
			posy+=spdY;
		}
		if (mode==1)
		{
			autoanim=true;
			animspeed=0.38f;
		}

		super.enterFrame();
	}
	
	@Override
	public void touchScreen(float mousex, float mousey) 
	{
		// Only x is converted to world space by the camera offset; y is compared as given.
		mousex-=GLRender.CAMERA_X;
		if (mousex>posx-width/2.0f && mousex<posx+width/2.0f)
		{
			if (mousey>posy-height/2.0f && mousey<posy+height/2.0f)
			{
				if (!run && !lose) 
				{
					spdY=-0.65f;
					spdX=2.0f;
					run=true;
					GlobalVar.playSound(R.raw.boss2_babka_sound);
				}
			}
		}
		super.touchScreen(mousex,mousey);
	}
	

}
