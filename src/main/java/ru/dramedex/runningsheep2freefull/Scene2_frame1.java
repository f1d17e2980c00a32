/*
 * Shows a still picture, starts music with the flag set to true, and after 401 frames requests a
 * screen change whose loader replaces it with Scene2_frame2.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene2_frame1 extends GameObject {
    private int nextframe = 0;
    private Game game;

    public Scene2_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene2_frame1), 400, 240, 0);
        game = gm;

        GlobalVar.playMusic(R.raw.zastavka, true);
    }

    public void enterFrame() {
        nextframe++;
        if (nextframe > 400) {
            // Resetting to -400 means a repeat trigger would need 801 more frames.
            nextframe = -400;

            GlobalVar.getRender().changeScreen(
                    GlobalVar.getString(R.string.scene2_frame2), 200, new SimplyLoader() {
                        public void onLoad() {
                            shutdown();

                            new Scene2_frame2(game);
                        }
            });
        }

        super.enterFrame();
    }
}
