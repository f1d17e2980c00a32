/*
 * Draws the level backdrop, picking its texture from the current level number and following the
 * camera each frame. The texture slides horizontally by a small fraction of the camera x, and the
 * sprite moves vertically with one eighth of the camera y, clamped to a fixed band.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Background extends GameObject {

	public Game game;
	
	public Background(Game game) {
		super(getText(game), 400, 240, 1);
		pivy = height / 2;
		this.game = game;
	}
	
	/**
	 * Defaults to bg2, and only the listed level numbers override it; for example level 3 gives
	 * bg4 and level 6 falls through to bg2. It is static because it runs as an argument to the
	 * super constructor call, where instance methods cannot be used yet.
	 */
	public static Texture getText(Game game) {
		Texture forIn = GlobalVar.getTexture(R.raw.bg2);
		if (game.current_level == 2) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 3) forIn = GlobalVar.getTexture(R.raw.bg4);
		if (game.current_level == 4) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 5) forIn = GlobalVar.getTexture(R.raw.bg1);
		if (game.current_level == 7) forIn = GlobalVar.getTexture(R.raw.bg1);
		if (game.current_level == 9) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 10) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 11) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 12) forIn = GlobalVar.getTexture(R.raw.bg1);
		if (game.current_level == 15) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 17) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 19) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 20) forIn = GlobalVar.getTexture(R.raw.bg4);
		if (game.current_level == 22) forIn = GlobalVar.getTexture(R.raw.bg1);
		if (game.current_level == 26) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 28) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 29) forIn = GlobalVar.getTexture(R.raw.bg3);
		if (game.current_level == 33) forIn = GlobalVar.getTexture(R.raw.bg4);
		if (game.current_level == 35) forIn = GlobalVar.getTexture(R.raw.bg1);
		if (game.current_level == 36) forIn = GlobalVar.getTexture(R.raw.bg3);
		return forIn;
	}
	
	public void enterFrame() {
		textureDisplacementX = -GLRender.CAMERA_X / 3000;
		
		float power = GLRender.CAMERA_Y / 8;
		// Example: a CAMERA_Y of -800 gives -100, so posy is -950 and is clamped to -920; a
		// CAMERA_Y of 8000 gives 150, which is clamped to 0.
		posy = -850 + power;
        
        if (posy < -920) posy = -920;
        if (posy > 0) posy = 0;
		
		super.enterFrame();
	}

}
