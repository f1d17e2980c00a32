/*
 * Draws the water strip through a BolotoRect2D wave renderer and keeps a top overlay object beside
 * it. Both scroll 3.55 times faster than the Boss2 background. The wave phase grows 0.0075 per
 * frame and wraps at 2π.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss2_boloto extends GameObject
{
	private GameObject top;
	private Boss2 boss;
	private float wavephase=0;
	private BolotoRect2D rect2d;
	public Boss2_boloto(Boss2 bossGame, BolotoRect2D bolotoRect) 
	{
		super(GlobalVar.getTexture(R.raw.boss2_water), 400, 450, 50);
		boss=bossGame;
		
		rect2d = bolotoRect;
		
		top = new GameObject(GlobalVar.getTexture(R.raw.boss2_top), 400, 90, 51);
	}
	
	@Override
	public void enterFrame()
	{		
		textureDisplacementX = boss.textureDisplacementX*3.55f;
		
		// The overlay gets the full displacement, before the water's value is reduced to its
		// fractional part below.
		top.textureDisplacementX=textureDisplacementX;
		wavephase+=0.0075f;
		
		if (wavephase > Math.PI*2) wavephase-=Math.PI*2;
		
		// The cast truncates toward zero, so only the fractional part is kept: 2.7 becomes 0.7 and
		// -1.3 becomes -0.3.
		float t = textureDisplacementX;
		int x = (int)t;
		textureDisplacementX-=x;
		
		super.enterFrame();
	}
	
	@Override
	public void draw() 
	{
		// Replaces the default draw, so the water is drawn only by the wave renderer using the
		// phase and the wrapped offset.
		rect2d.SetDrawParam(texture.id, 0);
		rect2d.DrawRect(posx, posy, width, height, wavephase, textureDisplacementX);
	}
}
