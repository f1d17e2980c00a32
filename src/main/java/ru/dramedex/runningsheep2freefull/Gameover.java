/*
 * Shows the game-over screen at (400, 240) with a retry button and sends a "GAME OVER" event
 * naming the current level. Retry shows an ad, then switches screens, and in the switch callback
 * it unpauses rendering and reloads the level.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Gameover extends GameObject {

	private Level lvl;

	public Gameover(Level level, Texture texture) {
		super(texture, 400, 240, 170);
		this.lvl=level;
		// The button's centre sits half the button texture's width plus 5 in from the left border,
		// and 35 up from the bottom border.
		new ButtonText(lvl.game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2, 
				GlobalVar.borderWidth + GlobalVar.getTexture(R.raw.button2).width / 2 + 5, 
				GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, 1, 180, new SimplyLoader() {
			
					@Override
					public void onLoad() {
						retryClick();
					}
		
				});
		MainActivity.sendEvent("GAME OVER", "LEVEL "+level.game.current_level);
	}
	
	public void retryClick(){
				lvl.game.showAD();
				GlobalVar.getRender().changeScreen("", 0, new SimplyLoader() {
					
					@Override
					public void onLoad() {
						// PAUSE is cleared before reloadLevel() runs, so the reloaded level starts
						// out unpaused.
						GLRender.PAUSE = false;
						lvl.reloadLevel();
					}
				});
		
	}

}
