/*
 * Boss game-over screen. Building it logs an event and asks the Game to show an ad. The retry
 * button only sets mode 1. The next enterFrame moves to mode 2 and starts a screen change whose
 * callback unpauses, clears all objects and builds a new Boss1. Because of the mode steps,
 * repeated taps or later frames cannot start a second change.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss1_Gameover extends GameObject
{
	public Boss1_Gameover(final Game game)
	{
		super(GlobalVar.getTexture(R.raw.boss1_gameover), 400, 240, 170);
		this.game = game;
		
		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2, GlobalVar.borderWidth + 
				GlobalVar.getTexture(R.raw.button2).width / 2f + 5,
				GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, 1, 180, new SimplyLoader()
		{
			@Override
			public void onLoad()
			{
				// Only the first tap counts; later taps find mode already 1 or 2.
				if (mode == 0) mode = 1;
			}
		});
		
		MainActivity.sendEvent("GAME OVER", "BOSS1");
		
		game.showAD();
	}
	
	private int mode = 0;
	private Game game;
	
	@Override
	public void enterFrame()
	{
		if (mode == 1)
		{
			// Set before changeScreen so the transition starts on just one frame.
			mode = 2;
			GlobalVar.getRender().changeScreen("", 0, new SimplyLoader()
			{
				@Override
				public void onLoad()
				{
					GLRender.PAUSE = false;
					GlobalVar.getRender().shutdownAll();
					new Boss1(Boss1_Gameover.this.game);
				}
			});
		}
		
		super.enterFrame();
	}
	
	
}
