/*
 * Shows the bird game-over panel with a retry button and restarts the sky game once retry is
 * pressed. The button callback only moves mode from 0 to 1. The next enterFrame then asks the
 * render for a screen change and moves mode to 2, so the change is asked for once. Building the
 * panel also sends a game-over event tagged with the current level and calls showAD on the game.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class BirdGameOver extends GameObject {
    private Bird bird;
    /**
     * 0 waits for retry, 1 means retry was pressed and the screen change is still to be asked for,
     * 2 means it has been asked for; later taps change nothing.
     */
    private int mode = 0;

    public BirdGameOver(Bird bird) {
        super(GlobalVar.getTexture(R.raw.bird_gameover), 400.0f, 240.0f, 170);
        this.bird = bird;
        // The button is built without keeping a reference. Its x puts the button's centre half a
        // button width plus 5 inside the left border, and its y is 35 above the bottom border.
        new ButtonText(bird.lvl.game.gamefont2, GlobalVar.getString(R.string.btn_retry), R.raw.button2, GlobalVar.borderWidth + (GlobalVar.getTexture(R.raw.button2).width / 2.0f) + 5.0f, (GlobalVar.sceneHeight - GlobalVar.borderHeight) - 35.0f, 1.0f, 180, new SimplyLoader() {
            @Override
            public void onLoad() {
                if (BirdGameOver.this.mode == 0) {
                    BirdGameOver.this.mode = 1;
                }
            }
        });
        MainActivity.sendEvent("GAME OVER", "BIRD " + bird.lvl.game.current_level);
        bird.lvl.game.showAD();
    }

    @Override
    public void enterFrame() {
        if (this.mode == 1) {
            GlobalVar.getRender().changeScreen("", 0.0f, new SimplyLoader() {
                @Override
                public void onLoad() {
                    GLRender.PAUSE = false;
                    // Active objects are shut down before initSkyGame builds the new scene, so the
                    // old panel and its button do not stay on screen with it.
                    GlobalVar.getRender().shutdownActiveObjects();
                    BirdGameOver.this.bird.initSkyGame();
                }
            });
            this.mode = 2;
        }
        super.enterFrame();
    }
}
