/*
 * Drives a gold pickup and two blend-mode-2 glow copies through numbered modes. In mode 0 it shows
 * only near the camera, cross-fades the glows and emits red stars. When the hero comes within 75
 * px it pays 20 gold, sets lvl.tort and switches to mode 1, which spirals it outward from the
 * pickup point. Mode 2 eases it toward (440, borderHeight + 25) with the camera disabled while it
 * shrinks. After 51 frames, mode 3 leaves it still.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.TextPopup;

public class Tort extends GameBatchObject {

    private float dirglow = 1;
    private int timespwn = 0;
    private int mode = 0;

    /**
     * Hold the spiral centre plus the camera offset at pickup, and later the start point for mode
     * 2.
     */
    private float spx = 0;
    private float spy = 0;
    private double an = 0;
    private double rad = 0;
    private int time2 = 0;

    private GameObject glow, glow2;
    private Level lvl;

    public Tort(float X, float Y, Level lvl){
        super(GlobalVar.getTexture(R.raw.gold), X, Y, 15001);
        animpos = 3f;

        this.lvl = lvl;
        enableCamera = true;

        glow = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), X, Y, 15000);
        glow.enableCamera = true;
        glow.blendmode = 2;
        glow.scaleX = 1.3f;
        glow.scaleY = 1.3f;
        glow.animpos = 1f;

        glow2 = new GameBatchObject(GlobalVar.getTexture(R.raw.gold), X, Y, 15000);
        glow2.enableCamera = true;
        glow2.blendmode = 2;
        glow2.scaleX = 1.3f;
        glow2.scaleY = 1.3f;
        glow2.animpos = 1f;


    }

    @Override
    public void enterFrame() {


        if (mode == 0) {

            this.setVisibleOnCamera(500);
            glow.visible = visible;
            glow2.visible = visible;

            if (distance(lvl.hero.centerX,lvl.hero.centerY)<75)
            {
                new TextPopup(lvl.game.gamefont1, "+ 20", lvl.hero.posx+ GLRender.CAMERA_X, lvl.hero.posy+GLRender.CAMERA_Y-80, 274, 50);
                new Flash_red(posx,posy);
                GlobalVar.playSound(R.raw.bonus_sound);
                lvl.addGold(20);
                lvl.tort = true;

                mode = 1;
                spx = this.posx+GLRender.CAMERA_X;
                spy = this.posy+GLRender.CAMERA_Y;
            }

            if (visible) {
                timespwn++;
                if (timespwn>4) {
                    timespwn = 0;
                    new Nova_redStar(posx, posy, (float)(Math.random()*6.24f));
                }

                // glow goes from 0 to 1 and back at 0.06 per frame, about 17 frames each way,
                // while glow2 shows the complement. Each glow gets a new random angle while it is
                // faded out.
                glow.colorA += (dirglow*0.06f);
                glow2.colorA = 1-glow.colorA;
                if (glow.colorA>1) {
                    glow.colorA = 1;
                    dirglow = -1;
                    glow2.angle = (float) (Math.random()*6.25);
                }
                if (glow.colorA<0) {
                    glow.colorA = 0;
                    dirglow = 1;
                    glow.angle = (float) (Math.random()*6.25);
                }
            }


        }

        if (mode == 1) {

            this.visible = true;
            glow.visible = true;
            glow2.visible = true;

            // Subtracting the current camera offset from spx shifts the spiral centre by any
            // camera change since pickup.
            posx = (float) (spx-GLRender.CAMERA_X+Math.cos(an)*rad);
            posy = (float) (spy-GLRender.CAMERA_Y+Math.sin(an)*rad);

            Nova_redStar2 nova = new Nova_redStar2(posx, posy, (float)(Math.random()*6.24f));
            nova.random_spawn(28,1,1);
            nova.animpos = 1f;
            nova.flash_maxScale = (float)(Math.random()*0.5+0.2f);
            nova.flash_spdScaleOut = 0.01f;
            nova.flash_spdScaleIn = 0.04f;
            nova.spdMove = (float)(Math.random()*3.2f+0.4f);

            glow.posx = posx;
            glow.posy = posy;
            glow2.posx = posx;
            glow2.posy = posy;

            // rad reaches its 220 cap after 44 frames, and an passes 4.6 after about 93 frames,
            // which ends the spiral.
            an+=0.05f;
            rad+=5;
            if (rad>220) {
                rad=220;
            }
            if (an>4.6f){
               mode =2;
               // Adds the camera offset and disables the camera on the coin and both glows, so
               // mode 2 works in camera-free coordinates.
               spx = this.posx+GLRender.CAMERA_X;
               spy = this.posy+GLRender.CAMERA_Y;
               this.posx = spx;
               this.posy = spy;
               this.enableCamera = false;
               glow.enableCamera = false;
               glow2.enableCamera = false;

            }
        }

        if (mode == 2) {

            // Moves 1/11 of the remaining distance each frame. After 51 frames, less than 1% of
            // the starting distance is left.
            posx = (posx*10f+440f)/11f;
            posy = (posy*10f+GlobalVar.borderHeight+25f)/11f;

            glow.posx = posx;
            glow.posy = posy;
            glow2.posx = posx;
            glow2.posy = posy;

            // The glows shrink from 1.3 to about 0.79 over these 51 frames.
            glow.scaleX -= 0.01f;
            glow.scaleY -= 0.01f;

            glow2.scaleX -= 0.01f;
            glow2.scaleY -= 0.01f;

            scaleX -= 0.005f;
            scaleY -= 0.005f;


            time2++;
            // Mode 3 matches no branch, so the coin and glow stay where they are, with the glow at
            // full alpha.
            if (time2>50) {
               glow.colorA = 1;
               glow2.shutdown();
               mode = 3;
            }

        }

        super.enterFrame();
    }
}
