/*
 * Coin pickup that, once the hero's centre comes within 75, plays a flash and a sound, adds one
 * gold to the level and shuts down itself and both glow sprites. Until then it crossfades the two
 * glows while it is on camera.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Coin extends GameBatchObject{
	private Level lvl;

	private GameBatchObject glow,glow2;
	private int dirglow=1;
	
	
	public Coin(float posx, float posy,Level lvl){
		super(GlobalVar.getTexture(R.raw.coin), posx, posy, 292);
		
		this.lvl = lvl;
		autoanim = true;
		enableCamera = true;
		animspeed = 0.2f;
		
		glow = new GameBatchObject(GlobalVar.getTexture(R.raw.coin_glow), posx, posy, 290);
		glow.enableCamera = true;
		glow.scaleX = 0.9f;
		glow.scaleY = glow.scaleX;
		
		glow2 = new GameBatchObject(GlobalVar.getTexture(R.raw.coin_glow), posx, posy, 290);
		glow2.enableCamera = true;
		glow2.scaleX = 0.9f;
		glow2.scaleY = glow2.scaleX;
		
	}
	
	public void enterFrame(){
		if(distance(lvl.hero.centerX,lvl.hero.centerY)<75){
			Flash_yellow f = new Flash_yellow(this.posx,this.posy);
			f.alpha_factor = 0.6f;
			
			GlobalVar.playSound(R.raw.coin_sound);
			lvl.addGold(1);
			shutdown();
			glow.shutdown();
			glow2.shutdown();
			
		}
		
		
		
		setVisibleOnCamera(600);
		if(visible){
		
			glow.colorA += (0.04f*dirglow);
			// glow2 always takes the complement of glow's alpha, so one sweep of the pair takes 25
			// frames. Each glow gets a new random angle just as its alpha reaches about 0, so the
			// turn can't be seen.
			glow2.colorA = 1 - glow.colorA;
			
			if(glow.colorA>1){
				glow.colorA=1;
				dirglow=-1;
				
				glow2.angle = (float) (Math.random()*6.25);
			}
			if(glow.colorA<0){
				glow.colorA=0;
				dirglow=1;
				
				glow.angle = (float) (Math.random()*6.25);
				
			}
			
		}
		
		glow.visible = visible;
		glow2.visible = visible;
		
		super.enterFrame();
		
	}
	
	
	

}
