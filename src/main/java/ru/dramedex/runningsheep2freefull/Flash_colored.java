package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

/**
 * Large additive glow on layer 25060. The int argument picks the animation frame, and it shrinks
 * twice as fast as it grows.
 */
public class Flash_colored extends Paticle{
	
	public Flash_colored(float posx,float posy,int i){
		super(GlobalVar.getTexture(R.raw.simpleglow),posx, posy,25060);
		flash_maxScale = 8.4f;
		blendmode = 2;
		random_angle();
		flash_spdScaleIn = 1;
		flash_spdScaleOut = 2;
		alpha_factor = 0.2f;
		animpos = i;


	}
	
	public void enterFrame(){
		
		flash();
		alpha_fromSize();
		
		posx += spdX;
		
		super.enterFrame();
		
	}
	

}
