/*
 * Last chained screen: a background with four looping sprites. After 151 frames it advances the
 * game's level and loads the current scene directly through Game, without a renderer screen
 * change.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Scene1_frame3 extends GameObject {
    public Game game;

    private GameObject b1;
    private GameObject b2;
    private GameObject b3;
    private GameObject b4;

    private int nextframe = 0;

    public Scene1_frame3(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene1_frame3_bg), 400, 240, 0);
        game = gm;

        b1 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b1), 100, 280, 2);
        b1.autoanim = true;
        b1.pinponganim = true;
        b1.animspeed = 0.2f;

        b2 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b2), 260, 400, 3);
        b2.autoanim = true;
        b2.pinponganim = true;
        b2.animspeed = 0.15f;

        b3 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b3), 630, 320, 4);
        b3.autoanim = true;
        b3.pinponganim = true;
        b3.animspeed = 0.15f;
        b3.mirrorX = true;

        b4 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame3_b4), 420, 340, 5);
        b4.autoanim = true;
        b4.pinponganim = true;
        b4.animspeed = 0.18f;
        b4.mirrorX = true;
    }

    public void enterFrame() {
        // The first sprite moves at 0.1 over frames 0 and 1 and then at 0.25, which gives each
        // cycle a slow start.
        if (b1.animpos < 2) b1.animspeed = 0.1f; else b1.animspeed = 0.25f;

        nextframe++;
        if (nextframe > 150) {
            // -9999 keeps nextLevel from being called again on later frames before this object is
            // replaced.
            nextframe = -9999;

            game.nextLevel();
            game.loadCurrentScene();
        }

        super.enterFrame();
    }

    public void shutdown() {
        b1.shutdown();
        b2.shutdown();
        b3.shutdown();
        b4.shutdown();

        super.shutdown();
    }
}
