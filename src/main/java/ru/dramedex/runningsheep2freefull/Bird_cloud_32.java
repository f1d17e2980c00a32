/*
 * Variant whose moving cloud increases posy by 1 per frame and stops at 225.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_32 extends Bird_cloud_30{
	public Bird_cloud_32(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxbot=225;
		dir=1;
		speed=1;
	}
	
}
