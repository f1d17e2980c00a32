/*
 * Checkpoint marker that plays a sound once the hero passes it, fades out, and then stores its x
 * in the Bird object for BirdSky to start the camera from.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Bird_checkpoint extends GameObject {
    private boolean activate = false;
    private BirdHero hero;

    public Bird_checkpoint(BirdHero hero, float x, float y) {
        super(GlobalVar.getTexture(R.raw.chekpoint), x, y, 99999);
        this.enableCamera = true;
        this.blendmode = 2;
        this.hero = hero;
    }

    @Override
    public void enterFrame() {
        setVisibleOnCamera(500.0f);
        // hero.posx - CAMERA_X turns the hero's screen x into level x. For example, with CAMERA_X
        // -1000 and hero x 100, the level x is 1100.
        if (this.hero.posx - GLRender.CAMERA_X > this.posx && !this.activate) {
            GlobalVar.playSound(R.raw.helium_sound);
            this.activate = true;
        }
        if (this.activate) {
            // Fading 0.08 a frame takes about 13 frames from full alpha before checkpointX is
            // stored.
            this.colorA -= 0.08f;
            if (this.colorA < 0.0f) {
                shutdown();
                this.hero.birdsky.bird.checkpointX = 50.0f + this.posx;
            }
        }
        super.enterFrame();
    }
}
