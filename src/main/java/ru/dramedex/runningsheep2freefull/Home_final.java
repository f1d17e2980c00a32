/*
 * Runs the end-of-level goal: each frame it checks whether the hero's center is within 250 units
 * of this object. On the first such frame it plays the win sound, stops the music, shows the
 * level-complete display and builds the "next" button, plus a "rate" button on some levels. The
 * next button's callback banks the level's gold, advances the level, records a result type and
 * switches to the LVL_END scene. While the hero's mode is 20, the camera drifts toward this object
 * and fireworks burst at random intervals.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Home_final extends GameObject{
	private ButtonText bnext;
	private int time=0;
	private int maxtime=50;
	/**
	 * One-shot guard: the distance test stays true on every frame the hero is near, so without
	 * this flag the sounds and buttons would be created again each frame.
	 */
	private boolean active=false;
	private Level lvl;

	public Home_final(float x, float y,Level lvl) {
		super(GlobalVar.getTexture(R.raw.home_final), x, y,22);
		this.lvl=lvl;
		this.enableCamera=true;
	}
	
	@Override
	public void enterFrame()
	{
		if(this.distance(lvl.hero.centerX,lvl.hero.centerY)<250)
		{
			lvl.hero.mode=20;
			if(!active)
			{
				active=true;
				GlobalVar.playSound(R.raw.gamewin);
				GlobalVar.stopMusic();
				
				new Level_complete(lvl.game.gamefont3);
				
				// The rate button appears only on levels 1, 2, 6 and 12, placed 85 units further
				// from the bottom edge than the next button (offset 130 against 45).
				if(lvl.game.current_level==1||lvl.game.current_level==2||lvl.game.current_level==6||lvl.game.current_level==12)
				{
					ButtonText b2 = new ButtonText(lvl.game.gamefont2, GlobalVar.getString(R.string.btn_rate), R.raw.button2,GlobalVar.sceneWidth - GlobalVar.borderWidth - 150,GlobalVar.sceneHeight - GlobalVar.borderHeight - 130, 1,100, new SimplyLoader() {
						@Override
						public void onLoad() {
							lvl.game.rateApp();
						}
						
					});
						
					b2.attention=true;
					b2.width*=1.3f;
					b2.height*=1.3f;
					
				}
				
				bnext = new ButtonText(lvl.game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2,GlobalVar.sceneWidth - GlobalVar.borderWidth - 150,GlobalVar.sceneHeight - GlobalVar.borderHeight - 45, 1,569, new SimplyLoader() {
					@Override
					public void onLoad() {
						lvl.game.current_gold+=lvl.getGold();
						lvl.game.total_gold+=lvl.getGold();
									lvl.game.nextLevel();
									// resulttype defaults to 2, and tort is checked after kasha,
									// so a level with both flags ends with 0.
									lvl.game.resulttype=2;
									if(lvl.kasha)
									{
										lvl.game.resulttype=1;
									}
									if(lvl.tort)
									{
										lvl.game.resulttype=0;
									}
									GlobalVar.getRender().changeScreen("", 0f, new SimplyLoader() {
										@Override
										public void onLoad() {
											
											GlobalVar.getRender().scene.SetState("LVL_END");
										}
									});
						
					}
					
				});
				
				bnext.attention=true;
				bnext.width*=1.3f;
				bnext.height*=1.3f;

			}
		}
		
		if(lvl.hero.mode==20)
		{
			
			lvl.hero.update_camera=false;
			
			// Each frame the camera moves 1/21 of the way to the target; e.g. from 0 toward a
			// target of 100 it reaches about 4.76.
			GLRender.CAMERA_X=(GLRender.CAMERA_X*20+(-posx+400))/21;
			GLRender.CAMERA_Y=(GLRender.CAMERA_Y*20+(-posy+240))/21;
			
			time++;
			if(time>this.maxtime)
			{
				// About 80% of the time the next burst comes after 5–14 frames, otherwise after
				// 30–59 frames.
				if(Math.random()>0.2f)
				{
					maxtime=(int) (5+Math.random()*10);
				}
				else
				{
					maxtime=(int) (30+Math.random()*30);
				}
				time=0;
				// Bursts land within 250 units left or right of this object, and 180 to 220 units
				// above its posy.
				float xx=(float)(this.posx+Math.random()*500-250);
				float yy=(float)(this.posy-220+Math.random()*40);
				float color=(float) (Math.random()*5);
				
				new Flash_colored(xx,yy,(int)color);
				new Trace_witedust(xx,yy,3f,0f,0.3f);
				// The sparkle count passed to each particle is 0, 1 or 2, and 30 particles share
				// one color and position.
				int sparklesnum=(int) (Math.random()*3);
				for(int i=0;i<30;i++)
				{
					new Salut_win(xx,yy,color,sparklesnum);
				}
				GlobalVar.playSound(R.raw.fireworks);
			}
			
			
		}
		super.enterFrame();
	}

}
