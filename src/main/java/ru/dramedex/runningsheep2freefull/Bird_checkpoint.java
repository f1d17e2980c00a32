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
        float f = this.hero.posx;
        float f2 = GLRender.CAMERA_X;
        float f3 = this.posx;
        // Activates once the hero, in world coordinates, passes the checkpoint's x; the sound
        // plays only once.
        if (f - f2 > f3 && !this.activate) {
            GlobalVar.playSound(R.raw.helium_sound);
            this.activate = true;
        }
        if (this.activate) {
            float f4 = this.colorA - 0.08f;
            this.colorA = f4;
            // After fading for about 13 frames it is removed and the respawn point is set 50 units
            // past it.
            if (f4 < 0.0f) {
                shutdown();
                this.hero.birdsky.bird.checkpointX = 50.0f + f3;
            }
        }
        super.enterFrame();
    }
}
