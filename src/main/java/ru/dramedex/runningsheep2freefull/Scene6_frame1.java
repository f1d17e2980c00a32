/*
 * Shows a still picture for 451 frames, then requests a screen change whose loader shuts it down
 * and sets the scene state to BOSS3.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene6_frame1 extends GameObject {
    public Game game;
    private int nextframe = 0;

    public Scene6_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene6_frame1), 400, 240, 0);
        game = gm;
    }

    public void enterFrame() {
        nextframe++;
        if (nextframe > 450) {
            // -400 stops the check from firing on the following frames; a repeat would need 801
            // more.
            nextframe = -400;

            GlobalVar.getRender().changeScreen(
                    GlobalVar.getString(R.string.scene6_frame2), 350, new SimplyLoader() {
                        public void onLoad() {
                            shutdown();

                            GlobalVar.getRender().scene.SetState("BOSS3");
                        }
                    });
        }

        super.enterFrame();
    }
}
