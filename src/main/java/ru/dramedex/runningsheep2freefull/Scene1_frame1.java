/*
 * Shows the first of three chained screens: a background at 400,240 with four looping animated
 * sprites layered at depths 2 to 5. enterFrame adjusts two animation speeds and, after a fixed
 * frame count, asks the renderer to change screen; the loader callback tears this scene down and
 * builds Scene1_frame2. shutdown releases the four children before the base object.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Scene1_frame1 extends GameObject {
    public Game game;

    private GameObject baran;
    private GameObject leyka;
    private GameObject grabli;
    private GameObject baby;

    private int time = 0;
    private int nextframe = 0;

    public Scene1_frame1(Game gm) {
        super(GlobalVar.getTexture(R.raw.scene1_frame1), 400, 240, 0);
        game = gm;

        baran = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_repa), 235, 185, 2);
        baran.autoanim = true;
        baran.pinponganim = true;
        baran.animspeed = 0.15f;

        leyka = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_leyka), 295, 345, 5);
        leyka.autoanim = true;
        leyka.pinponganim = false;
        leyka.animspeed = 0.25f;
        leyka.mirrorX = true;

        grabli = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_grabli), 545, 360, 4);
        grabli.autoanim = true;
        grabli.pinponganim = true;
        grabli.animspeed = 0.15f;

        baby = new GameObject(GlobalVar.getTexture(R.raw.scene1_frame1_baby), 235, 410, 3);
        baby.autoanim = true;
        baby.pinponganim = true;
        baby.animspeed = 0.3f;
    }

    public void enterFrame() {
        // leyka runs at only 0.01 while on frame 0, so it holds there for many frames before
        // cycling at 0.25.
        if (leyka.animpos < 1) leyka.animspeed = 0.01f; else leyka.animspeed = 0.25f;

        time++;
        // Every 41 frames baby toggles; it starts at 0.3, above 0.2, so the first toggle freezes
        // it on frame 0 and the next resumes it at 0.25.
        if (time > 40) {
            time = 0;
            if (baby.animspeed > 0.2f) {
                baby.animspeed = 0;
                baby.animpos = 0;
            } else baby.animspeed = 0.25f;
        }

        nextframe++;
        if (nextframe > 300) {
            // -9999 keeps the counter far below 300, so the transition is requested once while the
            // screen change runs.
            nextframe = -9999;

            GlobalVar.getRender().changeScreen(
                    GlobalVar.getString(R.string.scene1_frame2), 200,
                    new SimplyLoader() {
                        public void onLoad() {
                            shutdown();
                            new Scene1_frame2(game);
                        }
                    }
            );
        }

        super.enterFrame();
    }

    public void shutdown() {
        baran.shutdown();
        leyka.shutdown();
        grabli.shutdown();
        baby.shutdown();

        super.shutdown();
    }
}
