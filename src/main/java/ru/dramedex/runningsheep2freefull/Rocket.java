/*
 * Runs a one-shot pickup: when the hero comes near, enterFrame changes hero fields, spawns a burst
 * of effects and starts a looping sound, then each frame carries the rocket beside the hero with
 * two flame sprites trailing it until a hero condition ends the ride. The sound id in id_loop is
 * shared by enterFrame and shutdown, so the loop is stopped both when the ride ends and when the
 * object is torn down.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Rocket extends GameObject {
    private Level lvl;

    /**
     * active is true while the rocket rides with the hero; used latches at the first pickup, so
     * the rocket can fire only once, even after active drops back to false.
     */
    private Boolean active = false;
    private Boolean used = false;
    private GameObject fire, fire_glow;

    private int id_loop = 0;

    /**
     * Set at pickup when hero mode is 11, 12 or 9; the ride then follows current_turtle and ends
     * when it becomes null, instead of ending when hero mode leaves 14.
     */
    private Boolean holy_shit = false;

    public Rocket(float posx, float posy, Level _lvl) {
        super(GlobalVar.getTexture(R.raw.rocket), posx, posy, 241);
        lvl = _lvl;
        enableCamera = true;

        fire = new GameObject(GlobalVar.getTexture(R.raw.fire), posx, posy, 240);
        fire.enableCamera = true;
        fire.visible = false;
        fire.blendmode = 2;
        // Pivot offset of -60 at scale 1; enterFrame recomputes it as -60 times scaleX so the
        // offset stretches with the flame.
        fire.pivx = -60;
        fire.colorA = 0.9f;

        fire_glow = new GameObject(GlobalVar.getTexture(R.raw.fire_glow), posx, posy, 242);
        fire_glow.enableCamera = true;
        fire_glow.visible = false;
        fire_glow.blendmode = 2;
        fire_glow.colorA = 0.85f;
    }

    public void enterFrame() {
        float dst = distance(lvl.hero.centerX, lvl.hero.centerY);

        if (dst < 70 && !active && !used) {
            active = true;
            if (lvl.hero.mode == 11 || lvl.hero.mode == 12 || lvl.hero.mode == 9) {
                holy_shit = true;
                lvl.hero.turtle_maxSpd = 35;
            } else lvl.hero.mode = 14;
            lvl.hero.spdY = 0;
            lvl.hero.oldY = lvl.hero.posy;
            used = true;

            lvl.hero.rocket_maxSpd = 20;
            GlobalVar.playSound(R.raw.pick_sound);

            float kof = 0;
            float r = 0;
            // Twenty dust particles at evenly spaced angles of i/20 of a full turn, one every 18
            // degrees, each linked to this rocket so they move with it.
            for (int i = 0; i < 20; i++) {
                kof = (float) i / 20f;
                r = (float) (Math.PI * 2 * kof);
                Nova_dust nd = new Nova_dust(0, 30, r);
                nd.linked = true;
                nd.linkObject = this;
            }

            Flash_blue fb = new Flash_blue(0, 30);
            fb.flash_maxScale = 2.4f;
            fb.linked = true;
            fb.linkObject = this;

            id_loop = GlobalVar.playSoundLoop(R.raw.jetpack);
        }

        if (active) {
            lvl.hero.camera_speed = 4;

            if (holy_shit && lvl.hero.current_turtle != null)
                lvl.hero.spdX = lvl.hero.current_turtle.spdX * 0.85f;

            GlobalVar.setRate(id_loop, lvl.hero.spdX / 20f + lvl.hero.angle * 0.15f);

            // Since cos(a+1.57) is about -sin(a) and sin(a+1.57) about cos(a), the rocket sits 110
            // units from the hero perpendicular to its heading; at angle 0 that is posy - 110,
            // plus a bob of at most 2 driven by hero posx.
            posx = (float) (lvl.hero.posx + Math.cos(lvl.hero.angle + 1.57f) * 110);
            posy = (float) (lvl.hero.posy - Math.sin(lvl.hero.angle + 1.57f) * 110 + Math.cos(lvl.hero.posx / 10) * 2);

            angle = lvl.hero.angle;

            fire.visible = true;
            // cos and sin of angle+3.14 point opposite the heading, so the flame sits 50 units
            // behind the rocket; at angle 0 it is at posx - 50.
            fire.posx = (float) (posx + Math.cos(angle + 3.14f) * 50);
            fire.posy = (float) (posy - Math.sin(angle + 3.14f) * 50);
            fire.angle = angle;

            float skof = lvl.hero.spdX / 20f;
            if (skof < 0.7) skof = 0.7f;

            fire.scaleX = (float) (Math.random() * 0.4f + 0.8f) * skof;
            fire.pivx = -60 * fire.scaleX;
            fire.scaleY = (float) (Math.random() * 0.2f + 0.5);

            if (Math.random() > 0.7f) fire.mirrorY = !fire.mirrorY;

            fire_glow.posx = fire.posx;
            fire_glow.posy = fire.posy;
            fire_glow.visible = true;
            fire_glow.scaleX = (float) (Math.random() * 0.6f + 2.5);
            fire_glow.scaleY = fire_glow.scaleX;

            // Two separate end conditions; used stays true after either one, so the pickup cannot
            // retrigger.
            if (lvl.hero.mode != 14 && !holy_shit) {
                GlobalVar.stopSound(id_loop);
                active = false;
            }
            if (holy_shit && lvl.hero.current_turtle == null) {
                GlobalVar.stopSound(id_loop);
                active = false;
            }
        } else {
            fire.visible = false;
            fire_glow.visible = false;
        }

        setVisibleOnCamera(600);
    }

    public void shutdown() {
        GlobalVar.stopSound(id_loop);

        super.shutdown();
    }
}
