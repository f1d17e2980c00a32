/*
 * Animates one glowing spark that flies in a random direction at a speed that decays by 0.1 per
 * frame down to a floor of 0.3. After a random life of 20 to 27 frames it fades out in one of
 * three ways chosen by mode; for any other mode nothing here ends it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Salut_win extends Paticle {
    private int time = 0;
    private int mode = 0;

    private boolean fade = false;

    private float kofa = 1;

    public Salut_win(float x, float y, float cr, int _mode) {
        super(GlobalVar.getTexture(R.raw.simpleglow), x, y, 25050);

        spdMove = (float) (Math.random() * 4 + 2);
        maxLife = (float) (Math.random() * 7 + 20);
        angleMove = (float) (Math.PI * 2 * Math.random());
        blendmode = 2;
        animpos = cr;
        scaleX = (float) (Math.random() * 0.1f + 0.1f);
        scaleY = scaleX;

        mode = _mode;
        spdY = 0;

        // A random start of 0 to 2 staggers the blink phase between sparks.
        time = (int)(Math.random() * 3);
    }

    public void enterFrame() {
        life++;

        if (life > maxLife) {
            if (mode == 0) {
                time++;
                if (time > 3) {
                    visible = !visible;
                    time = 0;
                }

                // Alpha runs from 2 down by 0.06 a frame; kofa goes below 0 after 34 frames past
                // maxLife, which ends the spark.
                colorA = kofa * 2;
                kofa -= 0.03f;
                if (kofa < 0) shutdown();
            }
            if (mode == 1) {
                if (!fade) {
                    // Alpha rises 0.2 a frame until it is above 2.8, then falls by the same step
                    // and the spark shuts down once alpha is below 0.
                    colorA += 0.2f;
                    if (colorA > 2.8f) fade = true;
                    scaleX += 0.01;
                    scaleY += 0.01;
                } else {
                    colorA -= 0.2f;
                    if (colorA < 0) shutdown();
                }
            }
            if (mode == 2) {
                time++;
                if (time > 3) {
                    visible = !visible;
                    time = 0;

                    if (Math.random() > 0.5) animpos = 2; else animpos = 3;
                }

                colorA = kofa * 1.2f;
                kofa-=0.015f;
                if (kofa < 0) shutdown();

                // Combined with the decay below, the net speed change in mode 2 is -0.05 a frame;
                // kofa at 0.015 a step lasts about 67 frames.
                spdMove+=0.05f;
            }
        }

        if (mode == 2) {
            posy += 1.1;
        }

        spdMove -= 0.1f;
        if (spdMove < 0.3f) spdMove = 0.3f;

        nova();
        super.enterFrame();
    }
}
