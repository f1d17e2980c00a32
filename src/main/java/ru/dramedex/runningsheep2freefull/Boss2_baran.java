/*
 * The baran character. It has the same tap-to-hop, friction, sinking and lose rules as
 * Boss2_babka, but its own animation speed and sound, and it is mirrored. The camera follows it
 * every frame in every mode, easing toward a position that keeps it near screen x 400. Boss2_end,
 * the frogs and the spiders move it directly through its public fields.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss2_baran extends GameObject
{

	
	private Boss2 boss;
	
	public float spdX=0.3f;
	public float spdY=0;

	public boolean run=false;
	public boolean lose=false;
	private boolean switchLose=false;
	
	public int mode=0;
	
	public Boss2_baran(float x, float y, Boss2 bossGame) 
	{
		super(GlobalVar.getTexture(R.raw.dramedex_run), x, y, 5);

		pinponganim=false;
		animspeed=0.2f;
		
		mirrorX=true;
		enableCamera=true;
		boss=bossGame;
	}
	
	@Override
	public void enterFrame() 
	{
		if (mode==0)
		{
			// After a 2.0 push from a tap, friction stops the baran after 40 frames, about 39 px
			// of travel.
			spdX-=0.05f;
			if (spdX<0) spdX=0;
			if (run)
			{
				animpos+=0.45f;
				if (animpos>texture.frames) 
				{
					run=false;
					animpos=0;
				}
			}
			spdY+=0.01f;
			if (spdY>0.22f) spdY=0.22f;
			
			// Floor clamp: a tap lifts the baran back to 350 and cancels the sinking. Without taps
			// it sinks 0.22 px per frame until it passes 425 and loses.
			if (posy<350) 
			{
				posy=350;
				spdY=0;
			}
			if (posy>425) lose=true;
			
			// switchLose makes sure the game-over screen change starts only once.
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

			if (!lose && !boss.babka.lose)
			{

			}
			posx+=spdX;
			posy+=spdY;
		}
		if (mode==1)
		{
			autoanim=true;
			animspeed=0.35f;
		}

		// The camera eases as a weighted average: new = (10*old + 400 - posx)/11. For example,
		// with old 0 and posx 511 the camera moves to -10.
		GLRender.CAMERA_X=(GLRender.CAMERA_X*10 - posx + 400)/11;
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
					GlobalVar.playSound(R.raw.boss2_baran_sound);
				}
			}
		}
		super.touchScreen(mousex,mousey);
	}
	

}
