/*
 * Builds a standalone scene with a background, five sprites b1–b5, four captions, looping music
 * and a rate button. Each enterFrame fades the captions in one after another and drops four
 * confetti pieces every 11 frames. It also varies b1's ping-pong animation speed. Whenever b1's
 * forward animation reaches frame 1 while the bounced sprite is falling or resting, it launches a
 * random one of b2–b5 upward. Only the sprite in currentObject is moved: gravity pulls it back to
 * y 350, where it stops spinning.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;

public class Scene8_frame1 extends GameObject {
    public Game game;
    private float spdY = 0;
    /**
     * Last random pick. It starts outside 0..3, so the first draw is always accepted.
     */
    private int oldr = 5555;
    private GameObject b1,b2,b3,b4,b5;
    private Text txt1,txt2,txt3,txt4;
    private int timek = 0; //конфетти

    public Scene8_frame1(Game game) {
        super(GlobalVar.getTexture(R.raw.scene8_frame1), 400, 240, 0);
        this.game = game;
        GlobalVar.playMusic(R.raw.zastavka, true);

        b1 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b1), 400, 380, 10);
        b1.autoanim = true;
        b1.pinponganim = true;

        b2 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b2), 400, 380, 5);
        b3 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b3), 400, 380, 6);
        b4 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b4), 400, 380, 7);
        b5 = new GameObject(GlobalVar.getTexture(R.raw.scene8_b5), 400+30, 380, 8);

        txt1 = new Text(game.gamefont1, GlobalVar.getString(R.string.scene8_t1), 400, GlobalVar.borderHeight+25, 1);
        txt2 = new Text(game.gamefont1, GlobalVar.getString(R.string.scene8_t2), 400, GlobalVar.borderHeight+25+35, 2);
        txt3 = new Text(game.gamefont1, GlobalVar.getString(R.string.scene8_t3), 400, GlobalVar.borderHeight+25+70, 3);
        txt4 = new Text(game.gamefont3, GlobalVar.getString(R.string.scene8_t4)+":"+game.total_gold, 400, 175, 4);
        txt1.alpha = 0;
        txt2.alpha = 0;
        txt3.alpha = 0;
        txt4.alpha = 0;

        currentObject = b2;

        // Resets the static camera offset so that no offset left by earlier code shifts this
        // scene.
        GLRender.CAMERA_X = 0;
        GLRender.CAMERA_Y = 0;

        // Placed at the bottom-right of the 800 by 480 layout, inset by the border. A click calls
        // game.rateApp() through the SimplyLoader callback.
        ButtonText btnRate = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_rate), R.raw.button2, 800-GlobalVar.borderWidth-130, 480-GlobalVar.borderHeight-40, 1, 100, new SimplyLoader() {
            @Override
            public void onLoad() {
                game.rateApp();
            }
        });

        btnRate.attention = true;

    }

    private GameObject currentObject;

    @Override
    public void enterFrame() {

        // At 0.005 per frame each caption takes about 200 frames. The next caption only starts
        // once the previous one has passed 1 and been clamped.
        txt1.alpha += 0.005f;
        if (txt1.alpha>1) {
            txt1.alpha = 1;
            txt2.alpha += 0.005f;
            if (txt2.alpha>1) {
                txt2.alpha = 1;
                txt3.alpha += 0.005f;
                if (txt3.alpha>1) {
                    txt3.alpha = 1;
                }
            }
        }


        // The gold line starts once the third caption passes 0.9, a little before that caption is
        // fully shown.
        if (txt3.alpha>0.9f) {
            txt4.alpha += 0.005f;
            if (txt4.alpha>1) {
                txt4.alpha = 1;
            }
        }


        timek++;
        // timek runs 1..11, so four confetti pieces fall from random x positions above the top
        // edge every 11 frames.
        if (timek>10) {
            timek = 0;
            new Fall_konfeti(GlobalVar.getTexture(R.raw.konf1), (float) (Math.random()*800), -30, 8000);
            new Fall_konfeti(GlobalVar.getTexture(R.raw.konf2), (float) (Math.random()*800), -30, 8001);
            new Fall_konfeti(GlobalVar.getTexture(R.raw.konf3), (float) (Math.random()*800), -30, 8002);
            new Fall_konfeti(GlobalVar.getTexture(R.raw.konf4), (float) (Math.random()*800), -30, 8003);
        }

        if (b1.animpos>2) {
            b1.animspeed = 0.06f;
        } else if (b1.anim_direction<0 && ((int)b1.animpos)==0) {
            b1.animspeed = 0.04f;
        } else {
            b1.animspeed = 0.3f;
        }

        // Gravity is 0.6 per frame, so a launch at -17 rises about 240 px before it falls back.
        spdY+=0.6f;
        if (b1.anim_direction>0 && (((int)b1.animpos)==1)) {
            // The launch needs positive speed, so a sprite cannot be kicked again while it is
            // still rising.
            if (spdY>0) {

                spdY = -17;

                double rand = Math.random();
                int r;

                // Redraws until r differs from the last pick, so the same sprite is never launched
                // twice in a row.
                while (true) {
                    r = (int) (rand * 4.0);
                    if (r != oldr)
                        break;
                    else
                        rand = Math.random();
                }
                oldr = r;

                if (r==0) currentObject = b2;
                if (r==1) currentObject = b3;
                if (r==2) currentObject = b4;
                if (r==3) currentObject = b5;
            }
        }

        // Sprites that have not been picked yet sit at y 380. Their first move after a pick ends
        // below 350, which clamps them there.
        currentObject.posy += spdY;

        if (currentObject.posy>350) {
            currentObject.angle = 0;
            currentObject.posy = 350;
        } else {
            currentObject.angle += 0.1f;
        }


        super.enterFrame();
    }

}
