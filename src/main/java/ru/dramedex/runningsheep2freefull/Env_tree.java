/*
 * Tree decoration on layer 21, culled each frame by setVisibleOnCamera(500). On creation it spawns
 * ten glow wisps on layer 6000, scattered up to 50 sideways and 30 vertically around it; the wisps
 * copy the tree's visibility.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Env_tree extends GameObject {
	
	public Env_tree(Texture img,float posx,float posy){
		super(img, posx, posy, 21); //env layer
		this.enableCamera = true;
		
		for (int i = 0; i < 10; i++) {
			new Env_tree_wisp((float)(this.posx+Math.random()*100-50), (float)(this.posy+Math.random()*60-30),this,GlobalVar.getTexture(R.raw.simpleglow),6000);
		}
	
	}
	
	public void enterFrame(){
		setVisibleOnCamera(500);
		super.enterFrame();
	}

}
