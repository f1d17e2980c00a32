/*
 * Moves one background cloud from just beyond the right edge leftward at its own random speed
 * until it has fully left the screen.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.Texture;

public class BirdSkyCloud extends GameObject {
    /**
     * Speed lies between 1.5 and 3 units a frame.
     */
    private float spd = (float) ((Math.random() * 1.5d) + 1.5d);

    public BirdSkyCloud(Texture texture, float x, float y) {
        super(texture, x, y, 71);
        // Faster clouds are drawn larger: a speed of 1.5 gives scale 3.35 and a speed of 3 gives
        // 4.0.
        this.scaleX = 2.7f + (this.spd / 3.0f) * 1.3f;
        this.scaleY = this.scaleX;
        // The cloud starts with its left edge at x = 800, half its scaled width right of centre.
        this.posx = 800.0f + ((this.width * this.scaleX) / 2.0f);
    }

    @Override
    public void enterFrame() {
        // The cloud is shut down once its right edge is past x = 0.
        if (this.posx + ((this.width * this.scaleX) / 2.0f) < 0.0f) {
            shutdown();
        }
        this.posx -= this.spd;
        super.enterFrame();
    }
}
