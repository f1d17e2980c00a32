package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

/**
 * Blue flash on layer 7000; its alpha follows its size.
 */
public class Flash_blue extends Paticle{
	
	
	
	public Flash_blue(float posx,float posy){
		super(GlobalVar.getTexture(R.raw.flash_blue),posx, posy,7000);
		flash_maxScale = 1.4f;
		blendmode = 2;
		random_angle();
		alpha_factor = 0.8f;

	}
	
	/**
	 * flash() scales the sprite in and out, and alpha_fromSize then derives alpha from that scale.
	 */
	public void enterFrame(){
		
		flash();
		alpha_fromSize();
		
		posx += spdX;
		
		super.enterFrame();
		
	}
	

}
