/*
 * Variant whose moving cloud starts at 225 and decreases posy by 1.3 per frame to 75, activating
 * at 400.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_34 extends Bird_cloud_30{
	public Bird_cloud_34(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxtop=75;
		dir=-1;
		speed=1.3f;
		cloud.posy=225;
		distActivate=400;
	}
	
}
