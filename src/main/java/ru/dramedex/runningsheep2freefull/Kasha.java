/*
 * A collectible gold item drawn with two additive glow copies of its texture. It runs as a small
 * state machine on mode. In mode 0 the glows cross-fade and sparks spawn; touching the hero awards
 * 10 gold and sets the level's kasha flag. In mode 1 it spirals outward from its pickup point on
 * screen. In mode 2 it leaves camera space, eases toward a fixed screen spot and shrinks, then
 * drops one glow and moves to mode 3, which no branch handles.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.TextPopup;

public class Kasha extends GameBatchObject {
	/**
	 * Holds +1 or -1 and sets whether glow's alpha is rising or falling.
	 */
	private float dirglow=1;
	private GameObject glow;
	private GameObject glow2;
	private int timespwn=0;
	private Level lvl;
	
	private int mode=0;
	private float spx=0;
	private float spy=0;
	
	private double an=0;
	private double rad=0;
	private int time2=0;

	public Kasha(float xx, float yy, Level lvl) {
		super(GlobalVar.getTexture(R.raw.gold), xx, yy,15001);
		this.animpos=2;
		this.lvl=lvl;
		this.enableCamera=true;
		
		glow=new GameBatchObject(GlobalVar.getTexture(R.raw.gold), xx, yy,15000);
		glow.enableCamera=true;
		glow.blendmode=2;
		glow.scaleX=1.3f;
		glow.scaleY=1.3f;
		glow.animpos=1;
		
		glow2=new GameBatchObject(GlobalVar.getTexture(R.raw.gold), xx, yy,15000);
		glow2.enableCamera=true;
		glow2.blendmode=2;
		glow2.scaleX=1.3f;
		glow2.scaleY=1.3f;
		glow2.animpos=1f;
		
	}
	
	@Override
	public void enterFrame()
	{
		if(mode==0)
		{
			this.setVisibleOnCamera(500);
			this.glow.visible=visible;
			this.glow2.visible=visible;
			
			if(this.distance(lvl.hero.centerX,lvl.hero.centerY)<75)
			{
				new TextPopup(lvl.game.gamefont1, "+ 10", lvl.hero.posx+GLRender.CAMERA_X, lvl.hero.posy+GLRender.CAMERA_Y-80,274, 50);
				new Flash_red(posx,posy);
				GlobalVar.playSound(R.raw.bonus_sound);
				lvl.addGold(10);
				lvl.kasha=true;
				
				mode=1;
				// Holds the screen position (world plus camera), so mode 1 subtracts the current
				// camera to keep the spiral fixed on screen while the camera moves.
				spx=posx+GLRender.CAMERA_X;
				spy=posy+GLRender.CAMERA_Y;
				
			}
			
			if(this.visible == true)
			{
				timespwn++;
				if(timespwn>4)
				{
					timespwn=0;
					new Nova_redStar(posx, posy, (float) (Math.random()*6.24f));
				}
				
				glow.colorA+=0.06f*dirglow;
				// glow2's alpha is always the complement of glow's, so at 0.06 per frame each half
				// of the fade takes about 17 frames.
				glow2.colorA=1-glow.colorA;
				
				if(glow.colorA>1)
				{
					glow.colorA=1;
					dirglow=-1;
					// glow2 is re-angled just as its alpha reaches about 0, so the jump in
					// rotation is not visible.
					glow2.angle=(float) (Math.random()*6.25f);
				}
				if(glow.colorA<0)
				{
					glow.colorA=0;
					dirglow=1;
					glow.angle=(float) (Math.random()*6.25f);
				}
				
			}
			
		}
		
		if(mode==1)
		{
			this.visible=true;
			this.glow.visible=true;
			this.glow2.visible=true;
			
			this.posx=(float) (-GLRender.CAMERA_X+spx+Math.cos(an)*rad);
			this.posy=(float) (-GLRender.CAMERA_Y+spy+Math.sin(an)*rad);
			
			
			Nova_redStar2 sp=new Nova_redStar2(posx, posy, (float) (Math.random()*6.24f));
			sp.random_spawn(28,1,1);
			sp.animpos=1;
			sp.flash_maxScale=(float) (0.2f+Math.random()*0.5f);
			sp.flash_spdScaleOut=0.01f;
			sp.flash_spdScaleIn=0.04f;
			
			sp.spdMove=(float) (0.4f+Math.random()*3.2f);
			
			this.glow.posx=this.posx;
			this.glow.posy=this.posy;
			this.glow2.posx=this.posx;
			this.glow2.posy=this.posy;
			
			// The angle starts at 0 and exceeds 4.6 after about 93 frames. The radius reaches its
			// cap of 220 after 44 frames.
			an+=0.05f;
			rad+=5;
			if(rad>220)rad=220;
			
			if(an>4.6f)
			{
				mode=2;
				spx=posx+GLRender.CAMERA_X;
				spy=posy+GLRender.CAMERA_Y;
				this.posx=spx;
				this.posy=spy;
				// With the camera turned off, posx/posy are now used directly as the screen
				// position just computed.
				this.enableCamera=false;
				this.glow.enableCamera=false;
				this.glow2.enableCamera=false;
			}
			
		}
		
		if(mode==2)
		{
			// Each frame the item covers 1/11 of the remaining distance toward x 360 and y
			// borderHeight+25.
			this.posx=(this.posx*10+360)/11;
			this.posy=(this.posy*10+GlobalVar.borderHeight+25)/11;
			
			this.glow.posx=this.posx;
			this.glow.posy=this.posy;
			this.glow2.posx=this.posx;
			this.glow2.posy=this.posy;
			
			// Over the 51 frames of mode 2, each glow's scale falls from 1.3 to about 0.79.
			glow.scaleX-=0.01f;
			glow.scaleY-=0.01f;
			glow2.scaleX-=0.01f;
			glow2.scaleY-=0.01f;
			this.scaleX-=0.005f;
			this.scaleY-=0.005f;
			
			time2++;
			
			if(time2>50)
			{
				glow.colorA=1;
				// Only glow2 is shut down. glow is left at full alpha and the item itself stays in
				// mode 3, where only super.enterFrame runs.
				glow2.shutdown();
				mode=3;
				
			}
		}
		
		super.enterFrame();
	}

}
