/*
 * Game-over screen for the second boss, with a retry button; it also reports a "GAME OVER" event
 * and shows an ad. A tap on retry sets mode 1. The next enterFrame moves to mode 2 and starts a
 * screen change that rebuilds Boss2. Mode 2 stops the restart from running again.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss2_Gameover extends GameObject
{
	private int mode=0;
	private Game game;
	public Boss2_Gameover(Game newgame)
	{
		super(GlobalVar.getTexture(R.raw.boss2_gameover), 400, 240, 170);
		game = newgame;
		
		new ButtonText(game.gamefont2,GlobalVar.getString(R.string.btn_retry), R.raw.button2,GlobalVar.borderWidth+GlobalVar.getTexture(R.raw.button2).width/2.0f+5,GlobalVar.sceneHeight-GlobalVar.borderHeight-35,1.0f,180,new SimplyLoader()
		{
			@Override
			public void onLoad() 
			{
				// Only a press in mode 0 counts, so repeated taps cannot queue a second restart.
				if (mode==0) mode=1;
			}
		});
		
		MainActivity.sendEvent("GAME OVER", "BOSS2");
		game.showAD();
	}
	
	
	@Override
	public void enterFrame() 
	{
		if (mode==1)
		{
			mode=2;
			GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){
				@Override
				public void onLoad() 
				{
					GLRender.PAUSE=false;
					GlobalVar.getRender().shutdownAll();
					new Boss2(game);
				}
			});
		}
		super.enterFrame();
	}
}
