/*
 * Shows a still picture with a caption in the system font at 0.8 scale and plays music; after 401
 * frames a screen change's loader shuts it down and sets the scene state to BOSS2.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;

public class Scene4_frame1 extends GameObject {
    private int nextframe = 0;
    public Game game;

    public Scene4_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene4_frame1), 400, 240, 0);
        game = gm;

        GlobalVar.playMusic(R.raw.zastavka, true);

        Text t = new Text(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.scene4_frame1_1), 400, 435, 2);
        t.scale = 0.8f;
    }

    public void enterFrame() {
        nextframe++;
        if (nextframe > 400) {
            // -400 means a repeat trigger would need 801 more frames.
            nextframe = -400;

            GlobalVar.getRender().changeScreen("", 100, new SimplyLoader() {
                public void onLoad() {
                    shutdown();

                    GlobalVar.getRender().scene.SetState("BOSS2");
                }
            });
        }

        super.enterFrame();
    }
}
