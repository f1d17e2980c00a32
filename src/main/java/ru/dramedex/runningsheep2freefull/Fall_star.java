/*
 * Glowing star particle that falls slowly and spins 0.02 per frame in a direction picked when it
 * is created. Above y 300 it twinkles and pulses in size; below that it fades out and shuts down.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Fall_star extends Paticle {
private float scl;
private float ph,ph2;
private boolean dir;
	public Fall_star(float posx, float posy) {
	super(GlobalVar.getTexture(R.raw.glowstar),posx, posy, 7100);
	
	blendmode = 2;
	enableCamera = true;
	spdY = (float) (0.35f+Math.random()*0.2f);
	scl = (float) (0.2f + Math.random()*0.3f);
	scaleX = scl;
	scaleY = scaleX;

	colorA = 0.8f;
	ph = (float) (Math.random()*4);
	ph2 = (float) (Math.random()*8);
	
	dir = Math.random()>0.5;
	
}

public void enterFrame() {
	posy+=spdY;
	
	if(posy > 300){
		colorA-=0.05f;
		if(colorA<0)shutdown();	
	}else{
		
	colorA = (float) Math.abs(Math.sin(posy/40+ph));
	// Scale swings between 0 and scl, and the random phases ph and ph2 keep the stars out of step
	// with each other.
	scaleX = (float) (0.5f*scl + 0.5f*scl*Math.sin(posy/20+ph2));
	scaleY = scaleX;
	}
	
	if(dir) angle+=0.02f;
	else angle -= 0.02f;
	
	if(posx<-25)shutdown();
	
	super.enterFrame();
}
}
