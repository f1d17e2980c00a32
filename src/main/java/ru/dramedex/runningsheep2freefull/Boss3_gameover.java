/*
 * Game-over screen for the third boss: the constructor adds a retry button, sends a GAME OVER
 * event and shows an ad. A press only sets mode 1. The next enterFrame moves to mode 2 and starts
 * a screen change whose loader unpauses rendering, shuts down every object and builds a new Boss3
 * with the same Game.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss3_gameover extends GameObject {

	private Game game;

	private int mode = 0;

	public Boss3_gameover(Game game, Texture tex) {
		super(tex, 400, 240, 170);
		this.game = game;

		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_retry),
				R.raw.button2, GlobalVar.borderWidth
						+ GlobalVar.getTexture(R.raw.button2).width / 2f + 5,
				GlobalVar.sceneHeight - GlobalVar.borderHeight - 35, 1, 180,
				new SimplyLoader() {

					@Override
					public void onLoad() {
						// The mode 0 guard turns repeated presses into a single restart.
						if (mode == 0)
							mode = 1;
					}
				});

		MainActivity.sendEvent("GAME OVER", "BOSS3");

		game.showAD();

	}

	@Override
	public void enterFrame() {

		if (mode == 1) {
			mode = 2;

			GlobalVar.getRender().changeScreen("", 0, new SimplyLoader() {

				@Override
				public void onLoad() {
					GLRender.PAUSE = false;
					GlobalVar.getRender().shutdownAll();
					new Boss3(game);

				}
			});

		}

		super.enterFrame();
	}
}
