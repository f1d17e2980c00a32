/*
 * Places a gold pickup with two additive glow copies that cross-fade and turn to new random
 * angles. Each frame it checks the hero's distance. Within 75 px it shows "+ 25", flashes, plays a
 * sound, adds 25 gold and removes all three objects. While on camera it also throws red stars.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.TextPopup;

public class Gold extends GameBatchObject {

	private GameObject glow;
	private GameObject glow2;
	private float dirglow = 1;
	private int timespwn=0;
	private Level lvl;
	
	public Gold ( float _x, float _y,Level lvl ) {
		super(GlobalVar.getTexture(R.raw.gold), _x, _y, 15001 );
		this.lvl=lvl;
		enableCamera=true;
		glow = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), _x, _y, 15000);
		glow.enableCamera = true;
		glow.blendmode = 2;
		glow.scaleX = 1.3f;
		glow.scaleY = 1.3f;
		glow.animpos = 1;
		glow2 = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), _x, _y, 15000);
		glow2.enableCamera=true;
		glow2.blendmode=2;
		glow2.scaleX = 1.3f;
		glow2.scaleY = 1.3f;
		glow2.animpos=1;
	}
	
	@Override
	public void enterFrame(){
		setVisibleOnCamera(500);
		// The glows copy the coin's camera visibility, so they hide and show along with it.
		glow.visible = visible;
		glow2.visible = visible;
		if ( distance(lvl.hero.centerX, lvl.hero.centerY )<75){
			new TextPopup(lvl.game.gamefont1, "+ 25", lvl.hero.posx + GLRender.CAMERA_X, lvl.hero.posy + GLRender.CAMERA_Y-80, 274, 50);
			new Flash_red(posx,posy);
			GlobalVar.playSound(R.raw.bonus_sound);	
			lvl.addGold(25);
			shutdown();
			glow.shutdown();
			glow2.shutdown();
		}
		if (visible) {
			// timespwn resets after passing 4, so a star appears every 5th visible frame at a
			// random angle between 0 and 6.24.
			timespwn++;
			if (timespwn>4) {
				timespwn=0;
				new Nova_redStar(posx,posy,(float)(Math.random()*6.24f));
			}
			
			// glow moves 0.06 per frame between 0 and 1, and glow2 shows the complement, so their
			// sum stays near 1.
			glow.colorA += dirglow * 0.06f;
			glow2.colorA = 1f - glow.colorA;
			// At the top, glow2 is faded out, so its new angle is not seen changing; the bottom
			// case does the same for glow.
			if ( glow.colorA > 1 )
			{	
				glow.colorA = 1;
				dirglow = -1;
				glow2.angle  = (float) (Math.random()*6.25);
			}
			if ( glow.colorA < 0 )
			{	
				glow.colorA = 0;
				dirglow = 1;
				glow.angle  = (float) (Math.random()*6.25);
			}
		}
		
		super.enterFrame();
	}

}
