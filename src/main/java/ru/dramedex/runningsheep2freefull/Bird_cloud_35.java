/*
 * Variant whose moving cloud starts at 275 and increases posy by 1.3 per frame to 425, activating
 * at 400.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_35 extends Bird_cloud_30{
	public Bird_cloud_35(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxbot=425;
		dir=1;
		speed=1.3f;
		cloud.posy=275;
		distActivate=400;
	}
	
}
