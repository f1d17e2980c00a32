/*
 * Shows a still picture with music and two buttons, and has no timer, so it waits for the player.
 * The next button calls loadCurrentScene on Game and the rate button calls rateApp.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene3_frame1 extends GameObject {
    public Game game;

    public Scene3_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene3_frame1), 400, 240, 0);
        game = gm;

        GlobalVar.playMusic(R.raw.zastavka, true);

        // The position anchors the button at the bottom right inside the border: 130 from the
        // right edge of an 800-wide area and 40 from the bottom of 480.
        ButtonText btn = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2,
                800 - GlobalVar.borderWidth - 130, 480 - GlobalVar.borderHeight - 40,
                1, 100, new SimplyLoader() {
            @Override
            public void onLoad() {
                game.loadCurrentScene();
            }
        });
        btn.attention = false;

        // Same row as the next button, 250 units further left.
        btn = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_rate), R.raw.button2,
                800 - GlobalVar.borderWidth - 130 - 250, 480 - GlobalVar.borderHeight - 40,
                1, 100, new SimplyLoader() {
            @Override
            public void onLoad() {
                game.rateApp();
            }
        });
        btn.attention = true;
    }

    public void enterFrame() {
        super.enterFrame();
    }
}
