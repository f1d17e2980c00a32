/*
 * Variant whose moving cloud decreases posy by 1 per frame and stops at 275.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_33 extends Bird_cloud_30{
	public Bird_cloud_33(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxtop=275;
		dir=-1;
		speed=1;
	}
	
}
