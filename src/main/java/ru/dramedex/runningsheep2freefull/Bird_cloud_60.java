/*
 * A three-level stack: bolts span 175 to 325 via cl1, 325 to 475 via cl2, and this cloud's own.
 * All three share maxtime 120 and are silent.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_60 extends Bird_cloud_50{
	private Bird_cloud_50 cl1;
	private Bird_cloud_50 cl2;
	public Bird_cloud_60(BirdHero hero, float x, float y){
		super(hero, x, y);
		maxtime = 120;
		cloud.posy=175;
		cl1 = new Bird_cloud_50(hero, x, 175);
		// Starting cl1 at maxtime flips its bolt on the first tick, one phase ahead of the others.
		cl1.time=maxtime;
		cl1.cloud.posy = 325;
		
		cl2 = new Bird_cloud_50(hero, x, 325);
		cl2.time=0;
		cl2.cloud.posy = 475;
		
		cl1.maxtime=maxtime;
		cl2.maxtime=maxtime;
		
		cl1.play3=false;
		cl2.play3=false;
		play3=false;
	}
	

}
