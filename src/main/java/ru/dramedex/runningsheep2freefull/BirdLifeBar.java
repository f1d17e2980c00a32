/*
 * Draws the life counter as one bird icon per remaining life in the owning BirdSky's countLife, in
 * a row from its position.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.RectBuffer;

public class BirdLifeBar extends GameBatchObject {
    private BirdSky birdsky;
    private RectBuffer rectBuffer = null;

    public BirdLifeBar(float x, float y, BirdSky birdsky) {
        super(GlobalVar.getTexture(R.raw.bird_icon), x, y, 160);
        this.birdsky = birdsky;
        this.rectBuffer = GlobalVar.getRender().rectBuffer;
        this.pivy = this.height / 2.0f;
    }

    /**
     * Instead of calling the base draw, it adds one rectangle per life to the shared rect buffer.
     * Icons step one texture width apart after an 8 px offset. For example, with 5 lives icons sit
     * at posx+8, posx+8+w and so on up to posx+8+4w; with 0 lives nothing is drawn.
     */
    @Override
    public void draw() {
        for (int i = 0; i < this.birdsky.countLife; i++) {
            this.rectBuffer.AddRect(8.0f + (this.posx + this.width * i), this.posy, this.width, this.height, this.angle, this.pivx, this.pivy, this.texture.frames, this.animpos, this.colorA, this.mirrorX, this.mirrorY, this.scaleX, this.scaleY, 0.0f, 1.0f, 0.0f);
        }
    }
}
