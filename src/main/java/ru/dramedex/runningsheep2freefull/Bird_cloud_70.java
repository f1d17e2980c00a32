/*
 * Two bolts whose moving clouds follow a cosine wave, with the phase shifted by position at 250
 * units per radian.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;

public class Bird_cloud_70 extends Bird_cloud_30{
	
	private float time=0;
	private Bird_cloud_30 cl1;
	
	public Bird_cloud_70(BirdHero hero, float x, float y){
		super(hero, x, y);
		dir=0;
		speed=0;
		cl1 = new Bird_cloud_30(hero, x, 475);
		cl1.dir=0;
		cl1.speed=0;
		distActivate=800;
	}
	
	public void enterFrame(){	
		time+=0.02f;
		// Cosine times 80 plus 155 keeps posy in 75..235; the cl1 cloud sits 190 lower, in
		// 265..425.
		cloud.posy = (float) (Math.cos(time+(this.posx+GLRender.CAMERA_X)/250)*80 +80+75);
		cl1.cloud.posy = (float) (Math.cos(time+(this.posx+GLRender.CAMERA_X)/250)*80 +80+75+190);
		super.enterFrame();

	}
	
}
