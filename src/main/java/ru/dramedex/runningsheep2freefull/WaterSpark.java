/*
 * Animates a droplet particle. The constructor picks its heading, lifetime and speed at random
 * within ranges, and enterFrame ages, fades, slows, steers and moves it each frame.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class WaterSpark extends GameBatchObject{
	private int life;
	private float maxlife;
	private float speed,spdX,elipsX,angleMove;
	private double  spdY, elipsY;
	public WaterSpark(float x, float y, float lifeMax, float lifeMin, float sx, float sy, float ex, float ey, float angleMoveOffs, float angleMoveRad, float spdMove) {
		super(GlobalVar.getTexture(R.raw.kapli), x, y, 10);
		spdX = sx;
		spdY = sy;
		elipsX = ex;
		elipsY = ey;
		// Heading falls between angleMoveOffs and angleMoveOffs + angleMoveRad; speed on the next
		// lines lies between spdMove and twice spdMove.
		angleMove = (float) (angleMoveOffs + (Math.random() * angleMoveRad));
		maxlife = (float) (lifeMin + (Math.random() * (lifeMax - lifeMin)));
		speed = (float) (spdMove + (Math.random() * (spdMove )));
		blendmode = 0;
		animpos = (float) (Math.random() * 5);
		life = 0;
		enableCamera = true;
	}
	@Override
	public void enterFrame(){
		life++;
		if (life >= maxlife){
			// Past its lifetime, alpha drops 0.1 per frame, so a fully opaque spark takes about 10
			// frames to shut down.
			colorA -= 0.1f;
			if (colorA <= 0){
				shutdown();
			}
		}
		if (speed > 0.1){
			speed *= 0.98f;
		}
		// Pulls the heading toward -π/2, where sin is -1 and the posy update adds speed * elipsY.
		angleMove -= 0.03f * Math.cos(angleMove);
		angle = (float) (angleMove + (Math.PI/2  ));
		posx += (spdX +  ((Math.cos(angleMove) * speed) * elipsX));
		posy -= (spdY + (Math.sin(angleMove) * speed) * elipsY);
	}
}
