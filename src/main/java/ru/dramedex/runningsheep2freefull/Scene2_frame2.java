/*
 * Shows a still picture for 301 frames, then requests a screen change with an empty caption whose
 * loader shuts it down and sets the scene state to BOSS1.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene2_frame2 extends GameObject {
    private int nextframe = 0;
    public Game game;

    public Scene2_frame2(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene2_frame2), 400, 240, 0);
        game = gm;
    }

    public void enterFrame() {
        nextframe++;
        if (nextframe > 300) {
            // -800 puts any repeat trigger 1101 frames away.
            nextframe = -800;

            GlobalVar.getRender().changeScreen("", 50, new SimplyLoader() {
                public void onLoad() {
                    shutdown();

                    GlobalVar.getRender().scene.SetState("BOSS1");
                }
            });
        }

        super.enterFrame();
    }
}
