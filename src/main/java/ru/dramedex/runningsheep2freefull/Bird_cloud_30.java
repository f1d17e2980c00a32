/*
 * Two clouds joined by a bolt sprite: this one stays put while its second cloud, once the camera
 * brings it within distActivate, moves vertically by speed*dir per frame inside maxtop..maxbot,
 * and the hero is hurt near the bolt. Subclasses only retune the protected fields in their
 * constructors.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Bird_cloud_30 extends Bird_cloud_custom{
	protected float speed=1.8f;
	protected float dir=1;
	protected float maxbot=475;
	protected float maxtop=25;
	
	protected float distActivate=800;
	protected boolean playsnd=false;
	
	protected Bird_cloud_custom cloud;
	protected GameBatchObject moln;
	public Bird_cloud_30(BirdHero hero, float x, float y){
		super(hero, x, y);
		cloud = new Bird_cloud_custom(hero, x, y);
		
		moln = new GameBatchObject(GlobalVar.getTexture(R.raw.moln), x, y, 15);
		moln.autoanim=true;
		moln.blendmode=2;
		moln.enableCamera =true;
		moln.scaleX=1.3f;
	}
	
	public void enterFrame(){
		if(-GLRender.CAMERA_X+distActivate-GlobalVar.borderWidth>posx){
			// The sound plays once per object, and only if the shared BirdHero.delaySND1 counter
			// exceeds 100, which throttles it across all instances.
			if(!playsnd){
				playsnd=true;
				if(BirdHero.delaySND1>100){
					BirdHero.delaySND1=0;
					GlobalVar.playSound(R.raw.elec1_sound);
				}
				
			}
			cloud.posy+=speed*dir;
		}
		
		// Clamping runs every frame, even before activation, so a start outside the range snaps to
		// the nearer limit.
		if(cloud.posy>maxbot) cloud.posy=maxbot;
		if(cloud.posy<maxtop) cloud.posy=maxtop;
		
		
		moln.height=cloud.posy-posy;
		moln.posy=posy;
		moln.pivy=moln.height/2;
		//ММ коллизия тумана
		if(commonSectionCircle(posx, posy, cloud.posx, cloud.posy, hero.posx-GLRender.CAMERA_X, hero.posy-GLRender.CAMERA_Y, 50)){
			if(moln.colorA>0) hero.damage();
		}
		moln.visible = visible;
		super.enterFrame();
	}
	
	
	/**
	 * Tests whether the segment from (lineX1,lineY1) to (lineX2,lineY2) comes within
	 * circleRadius of the circle centre.
	 */
	public boolean commonSectionCircle(float lineX1, float lineY1, float lineX2, float lineY2, float circleX, float circleY, float circleRadius){
		float startX = lineX1 - circleX;
		float startY = lineY1 - circleY;
		float dX = lineX2 - circleX - startX;
		float dY = lineY2 - circleY - startY;

		// With the circle at the origin, squared distance minus r squared is a*t*t+b*t+c for t in
		// 0..1. Example: start (0,-100), end (0,100), r 50 gives a 40000, b -40000, c 7500; -b is
		// under 2a, and 4ac-b*b is negative, so it hits.
		float a = dX * dX + dY * dY;
		float b = (dX * startX + dY * startY) * 2;
		float c = startX * startX + startY * startY - circleRadius*circleRadius;

		// ближайшая к центру точка отрезка: начало, середина или конец
		if (-b < 0) {
		    return c < 0;
		}
		if (-b < 2 * a) {
		    return a * 4 * c - b * b < 0;
		}
		return a + b + c < 0;
	}
}
