/*
 * Draws the coin counter in the UI pass: the coin icon through the renderer's shared Rect2D, then
 * the public text beside it in the given font. draw() is left empty, so the icon appears only
 * through drawUI.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Font;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Rect2D;

public class CoinInfo extends GameObject {
	public String text = "x 0";
	private Rect2D rect2d = null;
	private Font font;
	
	public CoinInfo(float posx, float posy,Font font) {
		super(GlobalVar.getTexture(R.raw.coin_icon), posx, posy, 310);
		rect2d = GlobalVar.getRender().rect2d;
		this.font = font;
		
	}
	
	public void drawUI(){
		if (visible) {
		
			rect2d.SetDrawParam(texture.id,blendmode,colorR,colorG,colorB,
						textureDisplacementX,textureDisplacementY,textureScaleX,textureScaleY
						);
				if(enableCamera){
					rect2d.DrawRect(
							posx+GLRender.CAMERA_X + textCorrectX, posy+GLRender.CAMERA_Y + textCorrectY, 
							width, height, 
							angle, 
							pivx, pivy, 
							texture.frames, animpos, colorA, 
							mirrorX, mirrorY, 
							scaleX, scaleY);
				}else
					rect2d.DrawRect(
							posx+textCorrectX, posy+textCorrectY, 
							width, height, 
							angle, 
							pivx, pivy, 
							texture.frames, animpos, colorA, 
							mirrorX, mirrorY, 
							scaleX, scaleY);
		
			
		}
		
		// The text is drawn even when visible is false, offset by (28, -20) from posx and posy,
		// with no camera offset added.
		font.DrawText(posx + 28, posy -20, text, 1, 1, false, false);
		
	}
	
	public void draw(){
	
	}
}
