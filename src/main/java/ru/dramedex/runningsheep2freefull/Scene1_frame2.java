/*
 * Second chained screen: a background with four looping animated sprites, two of them drawn at 0.7
 * scale. After 201 frames enterFrame requests a screen change whose loader shuts this scene and
 * its children down and creates Scene1_frame3.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene1_frame2 extends GameObject {
    public Game game;

    private GameObject b1;
    private GameObject b2;
    private GameObject b3;
    private GameObject b4;

    private int nextframe = 0;

    public Scene1_frame2(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene1_frame2_bg), 400, 240, 0);
        game = gm;

        b1 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b1), 480, 185, 2);
        b1.autoanim = true;
        b1.pinponganim = true;
        b1.animspeed = 0.5f;

        b2 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b2), 480, 380, 3);
        b2.autoanim = true;
        b2.pinponganim = true;
        b2.animspeed = 0.35f;

        b3 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b3), 235, 410, 4);
        b3.autoanim = true;
        b3.pinponganim = true;
        b3.animspeed = 0.35f;
        b3.mirrorX = true;
        b3.scaleX = 0.7f;
        b3.scaleY = 0.7f;

        b4 = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame2_b4), 690, 240, 5);
        b4.autoanim = true;
        b4.pinponganim = true;
        b4.animspeed = 0.3f;
        b4.scaleX = 0.7f;
        b4.scaleY = 0.7f;
    }

    public void enterFrame() {
        nextframe++;
        if (nextframe > 200) {
            // Pushing the counter to -9999 stops the check from firing again before the loader
            // runs.
            nextframe = -9999;

            GlobalVar.getRender().changeScreen(
                    GlobalVar.getString(R.string.scene1_frame3), 250,
                    new SimplyLoader() {
                        public void onLoad() {
                            // Shutdown comes first, so the four children are released before the
                            // next screen's objects are created.
                            shutdown();
                            new Scene1_frame3(game);
                        }
                    }
            );
        }

        super.enterFrame();
    }

    /**
     * Each child is a separate GameObject held in a field, so each is shut down here before the
     * base.
     */
    public void shutdown() {
        b1.shutdown();
        b2.shutdown();
        b3.shutdown();
        b4.shutdown();

        super.shutdown();
    }
}
