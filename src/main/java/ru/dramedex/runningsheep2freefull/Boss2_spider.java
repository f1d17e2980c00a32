/*
 * Spider enemy hanging on a web strand above a ground shadow. In mode 0 it drops with accelerating
 * speed to y 360, waits 51 frames, then climbs 4 px per frame to y 80 in mode 1. It waits 171
 * frames there and drops again. Coming within 60 px of a character in either mode catches it: the
 * character's lose flag is set, and mode 3 or 4 carries it upward.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss2_spider extends GameObject
{
	
	private GameObject net;
	private GameObject shadow;
	private Boss2 boss;
	private int mode=0;
	private int timewait=0;
	private float spd=4;
	
	public Boss2_spider(float x, float y, Boss2 bossGame) 
	{
		super(GlobalVar.getTexture(R.raw.boss2_spider), x, y, 331);
		pinponganim=true;
		autoanim=true;
		
		enableCamera=true;
		boss=bossGame;
		
		net = new GameObject(GlobalVar.getTexture(R.raw.boss2_net), x, y, 330);
		net.enableCamera=true;
		
		shadow = new GameObject(GlobalVar.getTexture(R.raw.shadow), x, 400, 332);
		shadow.enableCamera=true;
		shadow.scaleY=0.3f;
		shadow.scaleX=1.5f;
	}

	@Override
	public void enterFrame()
	{
		// Sets the net's drawn height to posy and its pivot to half of that, so with posy 0 the
		// strand runs from the top of the screen to the spider.
		net.scaleY=posy/net.height;
		net.pivy=net.scaleY*net.height/2.0f;
		net.posy=0;
		
		// The shadow fades in as the spider drops: its alpha is 0.2 at y 80 and 0.9 at y 360.
		shadow.colorA=posy/400;
		
		if (mode==0)
		{
			posy+=spd;
			// The drop speed starts at 4 and grows 0.2 each frame; it is reset to 4 only when mode
			// 1 ends.
			spd+=0.2f;
			if (posy>360)
			{
				posy=360;
				timewait++;
				if (timewait<=50) posy=360;
				else
				{
					timewait=0;
					mode=1;
					if (visible) GlobalVar.playSound(R.raw.spider_sound);
				}
			}
		}

		if (mode==1)
		{
			posy-=4;
			if (posy<80)
			{
				posy=80;
				timewait++;
				if (timewait<=170) posy=80;
				else
				{
					timewait=0;
					mode=0;
					spd=4;
					if (visible) GlobalVar.playSound(R.raw.spider_sound);
				}
			}
		}
		
		if (mode==0 || mode==1)
		{
			// If both characters are within reach in the same frame, both lose, and mode 4 wins
			// because the babka check runs second.
			if (distance(boss.baran.posx, boss.baran.posy)<60)
			{
				boss.baran.lose=true;
				changeTexture(GlobalVar.getTexture(R.raw.boss2_spider2), 0, 0);
				mode=3;
				pinponganim=false;
				autoanim=false;
			}
			if (distance(boss.babka.posx, boss.babka.posy)<60)
			{
				boss.babka.lose=true;
				changeTexture(GlobalVar.getTexture(R.raw.boss2_spider2), 0, 0);
				mode=4;
				pinponganim=false;
				autoanim=false;
			}
		}
		
		if (mode==3)
		{
			boss.baran.posx=posx;
			boss.baran.posy=posy+30;
			// Setting run keeps the caught character from accepting taps, since a tap needs both
			// run and lose to be false.
			boss.baran.run=true;
			animpos+=0.35f;
			// The caught character is carried up until the spider reaches y 100, which holds the
			// character at y 130.
			if (posy>100) posy-=2;
		}
		if (mode==4)
		{
			boss.babka.posx=posx;
			boss.babka.posy=posy+30;
			boss.babka.run=true;
			animpos+=0.35f;
			if (posy>100) posy-=2;
		}
		
		// Visibility is worked out after the move, and the net and shadow copy it so they appear
		// and disappear with the spider.
		setVisibleOnCamera(550);
		
		net.visible=visible;
		shadow.visible=visible;
		super.enterFrame();
	}
}
