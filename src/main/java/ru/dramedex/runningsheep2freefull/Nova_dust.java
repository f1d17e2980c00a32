/*
 * A dust particle that moves along the given angle at speed 5 from a random rotation and removes
 * itself once its frame counter runs past the texture's last frame.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Nova_dust extends Paticle {

	public Nova_dust(float posX, float posY, float angleMove) {
		super(GlobalVar.getTexture(R.raw.dust), posX, posY, 7040);
		random_angle();
		this.angleMove = angleMove;
		spdMove = 5;
	}
	
	@Override
	public void enterFrame() {
		// Half a frame per tick, so the particle's lifetime is about twice the texture's frame
		// count in ticks.
		animpos+=0.5f;
		if(animpos>texture.frames) shutdown();
		nova();
		super.enterFrame();
	}

}
