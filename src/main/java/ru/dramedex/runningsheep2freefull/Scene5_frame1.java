/*
 * Same layout as Scene3_frame1: a still picture, music and two buttons, with no timer. The next
 * button calls loadCurrentScene on Game; the rate button calls rateApp and is the one marked with
 * attention.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene5_frame1 extends GameObject {
    public Game game;

    public Scene5_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene5_frame1), 400, 240, 0);
        game = gm;

        GlobalVar.playMusic(R.raw.zastavka, true);

        // x is 130 in from the right border of the 800-wide area and y is 40 up from the bottom
        // border of 480.
        ButtonText btn = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2,
                800 - GlobalVar.borderWidth - 130, 480 - GlobalVar.borderHeight - 40,
                1, 100, new SimplyLoader() {
            @Override
            public void onLoad() {
                game.loadCurrentScene();
            }
        });
        btn.attention = false;

        // Placed 250 to the left of the next button on the same row.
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
