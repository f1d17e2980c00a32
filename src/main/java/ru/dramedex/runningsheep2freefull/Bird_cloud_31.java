/*
 * Variant of Bird_cloud_30 whose moving cloud decreases posy each frame, toward maxtop.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_31 extends Bird_cloud_30{
	public Bird_cloud_31(BirdHero hero, float x, float y){
		super(hero, x, y);
		dir=-1;
	}
	

	
}
