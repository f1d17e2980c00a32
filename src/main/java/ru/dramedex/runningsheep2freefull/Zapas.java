/*
 * Places a sprite at a numbered cell of Podval.cell and uses type as its frame. It resizes the
 * sprite for some cell ranges and counts it in pod.countZapas. With star set, it spawns a burst of
 * stars and then fades in from zero alpha.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Zapas extends GameBatchObject{
	public Zapas (Podval pod, int type, int blink, Boolean star, int delayed ) {
		super(GlobalVar.getTexture(R.raw.zapas), getposX(blink), getposY(blink), 2);
		scaleX = getScale(blink);
		scaleY = scaleX;
		animpos = type;
		correct(blink, type);
		pod.countZapas++;
		
		// Frames for the stars: types 1–5 map as listed, and any other type keeps frame 0.
		float animStar = 0;
		if (type == 1) animStar = 4;
		if (type == 2) animStar = 2;
		if (type == 3) animStar = 1;
		if (type == 4) animStar = 2;
		if (type == 5) animStar = 3;
		if (star){
			for (int i = 0; i < 20; i++){
				Nova_redStar item = new Nova_redStar (posx, posy -(height*scaleY*0.38f), (float) (Math.random()*(Math.PI*2)));
				item.animpos = animStar;
				// Star speed is between 0.5 and 1.8.
				item.spdMove = (float) (0.5 + (Math.random() * (1.3f) ));
			}
			for (int i = 0; i < 7; i++){
				Nova_redStar2 item2 = new Nova_redStar2(posx, posy -(height*scaleY*0.38f), (float) (Math.random()*(Math.PI*2)));
				item2.animpos = animStar;
			}
			colorA = 0;
		}
	}
	@Override
	public void enterFrame(){
		// Raises alpha 0.03 per frame, so a starred item reaches full opacity after about 34
		// frames.
		colorA += 0.03f;
		if (colorA > 1) colorA = 1;
		super.enterFrame();
	}
	private void correct(int blink, int type){
		// Example: blink 10 with type 1 falls in 9–11, so the cell scale is multiplied by 0.9.
		if (blink >= 0 && blink <= 8){
			if (type == 0){
				scaleX = scaleX*0.7f;
				scaleY = scaleX;
			}
			if (type == 1){
				scaleX = scaleX*0.8f;
				scaleY = scaleX;
			}
		}
		if (blink >= 9 && blink <= 11){
			if (type == 0 || type == 1 ){
				scaleX = scaleX*0.9f;
				scaleY = scaleX;
			}
		}
		if (blink >= 12 && blink <= 23){
			if (type == 3|| type == 4 || type == 5){
				scaleX = scaleX*1.2f;
				scaleY = scaleX;
			}
			
		}
		// Set after the scaling above so the pivot uses the final scaleY.
		pivx = 0;
		pivy = -(height*scaleY*0.5f);
	}
	public static float getposX(int id){
		// Each cell takes three floats (x, y, scale); blink 4 reads cell[12], cell[13] and
		// cell[14].
		return Podval.cell[id*3];
	}
	public static float getposY(int id){
		return Podval.cell[id*3+1];
	}
	public static float getScale(int id){
		return Podval.cell[id*3+2];
	}
}
