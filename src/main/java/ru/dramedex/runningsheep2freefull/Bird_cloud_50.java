/*
 * A stationary bolt from this cloud to one at posy 475 that blinks: every maxtime+1 frames the
 * bolt alpha flips between 0 and 1, and the base class deals damage only while it is on.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Bird_cloud_50 extends Bird_cloud_30{
	public float time = 0;
	public float maxtime = 50;
	protected boolean play3=true;
	
	public Bird_cloud_50(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxbot=475;
		dir=0;
		speed=0;
		cloud.posy=475;
		// Setting playsnd in advance skips the one-shot sound of the base class.
		playsnd=true;
	}


	public void enterFrame(){
	
		time++;
		
		if(time>maxtime){
			time = 0;
			// The switch-on sound needs the shared delaySND3 above 25, a visible cloud and play3.
			if(moln.colorA==0){
				moln.colorA=1;
				if(BirdHero.delaySND3>25 && visible){
					if(play3){
						BirdHero.delaySND3=0;
						GlobalVar.playSound(R.raw.elec7_sound);
					}
				}
			} else moln.colorA=0;
		}
		super.enterFrame();
	}
	
}
