/*
 * Decoration drawn from the given texture on environment layer 21; it follows the camera and is
 * culled each frame by setVisibleOnCamera(500).
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Env_penek extends GameBatchObject {

	
	public Env_penek(Texture img,float posx,float posy){
		super(img, posx, posy, 21); //env layer
		this.enableCamera = true;

	
	}
	
	public void enterFrame(){
		setVisibleOnCamera(500);
		super.enterFrame();
	}
	
	

}
