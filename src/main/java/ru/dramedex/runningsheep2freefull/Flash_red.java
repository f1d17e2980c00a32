package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

/**
 * Red flash on layer 7000 that grows up to 2.4x, growing and shrinking at the same 0.4 rate.
 */
public class Flash_red extends Paticle{
	
	public Flash_red(float posx,float posy){
		super(GlobalVar.getTexture(R.raw.flash_red),posx, posy,7000);
		flash_maxScale = 2.4f;
		blendmode = 2;
		random_angle();
		flash_spdScaleIn = 0.4f;
		flash_spdScaleOut = 0.4f;
		alpha_factor = 0.8f;

	}
	
	public void enterFrame(){
		
		flash();
		alpha_fromSize();
		
		posx += spdX;
		
		super.enterFrame();
		
	}
	

}
