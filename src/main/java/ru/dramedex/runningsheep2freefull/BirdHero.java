/*
 * Drives the player's bird in the sky stage through its per-frame logic, damage handling and touch
 * input. While alive it plays idle animations and moves, either toward the last touch point
 * (controlMode 0) or by device tilt (controlMode 1). damage, called by other objects, costs a life
 * at most once per 40 frames. When the last life goes, lose turns the frame logic into a
 * spin-and-shrink and asks once for a screen change that builds BirdGameOver. controlMode is
 * static, so it carries over between sky games, and BirdSky toggles it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class BirdHero extends GameObject {
    public static int controlMode = 1;
    /**
     * Public static frame counters, zeroed by the constructor and increased by one every frame.
     */
    public static int delaySND1 = 0;
    public static int delaySND2 = 0;
    public static int delaySND3 = 0;
    /**
     * time counts up toward nexttime, the wait before the bird3 idle animation starts; time2 and
     * nexttime2 time how long bird3 plays.
     */
    private float time = 0.0f;
    private float nexttime = 60.0f;
    private float time2 = 0.0f;
    private float nexttime2 = 80.0f;
    /**
     * Frames left with no further damage; damage sets it to 40 and enterFrame counts it down,
     * never below 0.
     */
    private int timeDMG = 0;
    private Boolean lose = false;
    private boolean switchGameover = false;
    private Texture bird3 = GlobalVar.getTexture(R.raw.bird3);
    private Texture bird4 = GlobalVar.getTexture(R.raw.bird4);
    private Texture bird5 = GlobalVar.getTexture(R.raw.bird5);
    private Texture bird6 = GlobalVar.getTexture(R.raw.bird_lose);
    public BirdSky birdsky;
    private GameBatchObject glow;
    /**
     * Target point for controlMode 0, set by touchScreen. It starts at the spawn point, so the
     * bird does not move until the screen is touched.
     */
    public float moveX;
    public float moveY;

    public BirdHero(BirdSky birdsky, float x, float y) {
        super(GlobalVar.getTexture(R.raw.bird4), x, y, 80);
        delaySND1 = 0;
        delaySND2 = 0;
        delaySND3 = 0;
        this.angle = (float) (-Math.PI / 2);
        this.autoanim = true;
        this.pinponganim = true;
        this.animspeed = 0.3f;
        // Glow drawn over the bird, shown only with the bird5 damage texture or after a loss.
        this.glow = new GameBatchObject(GlobalVar.getTexture(R.raw.bird6), this.posx, this.posy, 14);
        this.glow.autoanim = true;
        this.glow.visible = false;
        this.glow.blendmode = 2;
        this.moveX = this.posx;
        this.moveY = this.posy;
        this.birdsky = birdsky;
    }

    @Override
    public void enterFrame() {
        new Trace_kapli(850.0f, (float) (Math.random() * 480.0d));
        delaySND1++;
        delaySND2++;
        delaySND3++;
        this.time += 1.0f;
        this.timeDMG--;
        if (this.timeDMG < 0) {
            this.timeDMG = 0;
        }
        // While alive, the idle animation switches to bird3 once time passes nexttime, a random 70
        // to 150 frames.
        if (!this.lose) {
            if (this.time > this.nexttime) {
                this.nexttime = (float) ((Math.random() * 80.0d) + 70.0d);
                this.time = 0.0f;
                changeTexture(this.bird3, 0.0f, 0.0f);
                this.time2 = 0.0f;
                this.animspeed = 0.3f;
            }
            // time is held at 0 while bird3 plays. The bird goes back to bird4 only after time2
            // passes nexttime2 (10 to 90 frames) and the animation is past frame 8, so a bird3
            // cycle is not cut short early.
            if (this.texture == this.bird3) {
                this.time = 0.0f;
                this.time2 += 1.0f;
                if (this.time2 > this.nexttime2 && this.animpos > 8.0f) {
                    this.time2 = 0.0f;
                    this.nexttime2 = (float) ((Math.random() * 80.0d) + 10.0d);
                    changeTexture(this.bird4, 0.0f, 0.0f);
                    this.animspeed = 0.3f;
                }
            }
            // With the damage texture the glow follows the bird. Its frame jumps to a random 0 to
            // 6 once past 5, and its width flickers between 1 and 1.25.
            if (this.texture == this.bird5) {
                this.glow.visible = true;
                if (this.glow.animpos > 5.0f) {
                    this.glow.animpos = (float) (Math.random() * 6.0d);
                }
                this.glow.posx = this.posx;
                this.glow.posy = this.posy;
                this.glow.angle = this.angle;
                this.glow.scaleX = (float) ((Math.random() * 0.25f) + 1.0f);
            } else {
                this.glow.visible = false;
            }
            if (controlMode == 0) {
                float distanceP2P = distanceP2P(this.posx, this.posy, this.moveX, this.moveY);
                // Within 10 px of the target the angle eases toward -π/2 by 1/11 of the gap each
                // frame. For example, from 0 it moves to about -0.143.
                if (distanceP2P <= 10.0f) {
                    this.angle = (float) ((this.angle * 10.0f - Math.PI / 2) / 11.0d);
                } else {
                    float heading = (float) Math.atan2(this.moveY - this.posy, this.moveX - this.posx);
                    // The bird moves at most 6 px a frame horizontally and 4 px vertically, split
                    // by cos and sin of the heading.
                    this.posx = (float) (this.posx + (Math.cos(heading) * 6.0d));
                    this.posy = (float) (this.posy + (Math.sin(heading) * 4.0d));
                    // cos(heading) > -0.5 holds while the target lies within 120° of straight
                    // right. The angle then eases toward -heading - π/2; when the target is
                    // further back it eases to -π/2 instead.
                    if (Math.cos(heading) > -0.5d) {
                        this.angle = (this.angle * 10.0f + (float) (-heading - Math.PI / 2)) / 11.0f;
                    } else {
                        this.angle = (float) ((this.angle * 10.0f - Math.PI / 2) / 11.0d);
                    }
                    // While the damage texture shows, moving does not replace it. Otherwise moving
                    // right gives the faster bird3 flap and moving left gives bird4.
                    if (this.texture != this.bird5) {
                        if (Math.cos(heading) > 0.0d) {
                            changeTexture(this.bird3, 0.0f, 0.0f);
                            this.time = 0.0f;
                            this.time2 = 0.0f;
                            this.animspeed = 0.4f;
                        } else {
                            changeTexture(this.bird4, 0.0f, 0.0f);
                            this.time = 0.0f;
                            this.time2 = 0.0f;
                            this.animspeed = 0.3f;
                        }
                    }
                }
            }
            if (controlMode == 1) {
                // Tilt moves the bird by twice each accelerometer value, with the sign flipped.
                this.posx += -(GLRender.ACCEL_V1 * 2.0f);
                this.posy += -(GLRender.ACCEL_V2 * 2.0f);
                float tilt = (float) (Math.atan2(GLRender.ACCEL_V2, -GLRender.ACCEL_V1) - Math.PI / 2);
                // The angle turns toward the tilt, with 1/16 weight, only when the tilt vector has
                // a length over 2 and does not point more than 120° back. Small or backward tilts
                // ease it to -π/2.
                if (Math.cos(tilt + Math.PI / 2) > -0.5d && distanceP2P(0.0f, 0.0f, GLRender.ACCEL_V1, GLRender.ACCEL_V2) > 2.0f) {
                    this.angle = ((this.angle * 15.0f) + tilt) / 16.0f;
                } else {
                    this.angle = (float) ((this.angle * 10.0f - Math.PI / 2) / 11.0d);
                }
                // The bird is kept inside the scene minus its borders; this clamp applies only in
                // tilt mode.
                if (this.posx < GlobalVar.borderWidth) {
                    this.posx = GlobalVar.borderWidth;
                }
                if (this.posx > GlobalVar.sceneWidth - GlobalVar.borderWidth) {
                    this.posx = GlobalVar.sceneWidth - GlobalVar.borderWidth;
                }
                if (this.posy < GlobalVar.borderHeight) {
                    this.posy = GlobalVar.borderHeight;
                }
                if (this.posy > GlobalVar.sceneHeight - GlobalVar.borderHeight) {
                    this.posy = GlobalVar.sceneHeight - GlobalVar.borderHeight;
                }
            }
        } else {
            // After a loss the bird spins 0.12 rad a frame and shrinks by 0.012 a frame. From the
            // 1.3 set by damage it reaches the 0.15 floor after about 96 frames.
            changeTexture(this.bird6, 0.0f, 0.0f);
            this.animspeed = 0.5f;
            this.pinponganim = true;
            this.angle += 0.12f;
            this.scaleX -= 0.012f;
            if (this.scaleX < 0.15f) {
                this.scaleX = 0.15f;
            }
            this.glow.visible = true;
            // The glow shrinks with the bird but keeps its random flicker, and its angle is turned
            // a quarter turn past the bird's.
            this.glow.scaleX = ((float) ((Math.random() * 0.25f) + 1.0f)) * this.scaleX;
            this.glow.posx = this.posx;
            this.glow.posy = this.posy;
            this.glow.pivx = 0.0f;
            this.glow.pivy = 0.0f;
            this.glow.angle = (float) (this.angle + Math.PI / 2);
            // switchGameover makes sure the screen change is asked for only once, though this
            // branch runs every frame.
            if (!this.switchGameover) {
                this.switchGameover = true;
                GlobalVar.getRender().changeScreen("", 0.0f, new SimplyLoader() {
                    @Override
                    public void onLoad() {
                        GLRender.PAUSE = false;
                        GlobalVar.getRender().shutdownActiveObjects();
                        new BirdGameOver(BirdHero.this.birdsky.bird);
                        GlobalVar.stopMusic();
                        GlobalVar.playSound(R.raw.lose);
                    }
                });
            }
            // scaleY follows scaleX only after a loss; while alive the scale is never changed
            // here.
            this.scaleY = this.scaleX;
        }
        super.enterFrame();
    }

    /**
     * Each call while lives remain shows the hurt texture. Setting nexttime to 20 makes the idle
     * switch to bird3 end that look about 20 frames later.
     */
    public void damage() {
        if (this.birdsky.countLife > 0) {
            changeTexture(this.bird5, 0.0f, 0.0f);
            this.time = 0.0f;
            this.time2 = 0.0f;
            this.nexttime = 20.0f;
            this.animspeed = 0.4f;
        }
        // A life is lost only when the 40-frame damage cooldown has run out. For example, hits on
        // two frames in a row cost one life.
        if (this.timeDMG == 0 && this.birdsky.countLife > 0) {
            GlobalVar.playSound(R.raw.elec8_sound);
            GlobalVar.playSound(R.raw.sheep_cry2);
            this.timeDMG = 40;
            this.birdsky.countLife--;
            // Losing the last life sets lose, which the next enterFrame acts on, and starts the
            // shrink from 1.3.
            if (this.birdsky.countLife == 0) {
                this.lose = true;
                this.scaleX = 1.3f;
                this.scaleY = 1.3f;
            }
        }
    }

    @Override
    public void touchScreen(float x, float y) {
        this.moveX = x;
        this.moveY = y;
    }
}
