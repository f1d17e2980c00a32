/*
 * Runs the sky stage's background and flow. The constructor builds the hero, has the level place
 * its objects via loadSky, puts the camera near the last checkpoint, and adds a tip, an aim mark,
 * a countdown and the restart, pause and control buttons. Each frame it fades lightning flashes
 * and spawns drifting clouds. Until the stage has started it counts down while the hero holds near
 * the screen centre; after that it scrolls the camera. countLife is read and lowered by BirdHero
 * and BirdLifeBar.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Button;
import ru.dramedex.CANDY.candy.lite.ButtonCheckBox;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Label;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;

public class BirdSky extends GameObject {
    public Bird bird;
    private Label messageAlign = null;
    private Text label_time = null;
    private GameObject aim = null;
    private BirdHero hero = null;
    /**
     * false until the hero has held the centre long enough; the camera scrolls only once it is
     * true.
     */
    private boolean alignToCenter = false;
    private float timeAim = 0.0f;
    public LabelPopup labelp1 = null;
    public LabelPopup labelp0 = null;
    private float time = 0.0f;
    private float nexttime = 0.0f;
    public int countLife = 5;
    /**
     * timemoln counts frames up to nextimemoln, the gap before the next lightning flash.
     */
    public int nextimemoln = 500;
    private int timemoln = 0;
    private ButtonCheckBox btnPause = null;
    private ButtonCheckBox btnOption = null;

    public BirdSky(Bird bird) {
        super(GlobalVar.getTexture(R.raw.skybg), 0.0f, 0.0f, 70);
        this.bird = bird;
        this.pivx = this.width / 2.0f;
        this.pivy = this.height / 2.0f;
        this.hero = new BirdHero(this, 100.0f, 240.0f);
        bird.lvl.loadSky(this.hero);
        // checkpointX is written by Bird_checkpoint as it fades out, so a restart puts the camera
        // at 400 minus the last passed checkpoint's x plus 50.
        GLRender.CAMERA_X = (-bird.checkpointX) + 400.0f;
        GLRender.CAMERA_Y = 0.0f;
        this.messageAlign = new Label(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.tip_bird), 400.0f, 345.0f, 100);
        this.messageAlign.centerX = true;
        this.messageAlign.centerY = false;
        this.messageAlign.scale = 0.75f;
        this.aim = new GameObject(GlobalVar.getTexture(R.raw.aim), 400.0f, 240.0f, 81);
        this.label_time = new Text(this.bird.lvl.game.gamefont1, "", 400.0f, 240.0f, 110);
        this.label_time.centerX = true;
        this.label_time.centerY = true;
        this.label_time.scale = 1.0f;
        // The sky starts tinted: red and green at 0.5.
        this.colorG = 0.5f;
        this.colorR = 0.5f;
        new Button(R.raw.restart, (GlobalVar.sceneWidth - GlobalVar.borderWidth) - 37.5f - 10.0f, GlobalVar.borderHeight + 42.5f, 1.5f, 120, new SimplyLoader() {
            @Override
            public void onLoad() {
                GLRender.PAUSE = false;
                GlobalVar.getRender().shutdownActiveObjects();
                BirdSky.this.bird.initSkyGame();
                GlobalVar.stopMusic();
            }
        });
        this.btnPause = new ButtonCheckBox(R.raw.pause_play, ((GlobalVar.sceneWidth - GlobalVar.borderWidth) - 112.5f) - 20.0f, GlobalVar.borderHeight + 42.5f, 1.5f, 130, new SimplyLoader() {
            @Override
            public void onLoad() {
                // The pause flag follows the checkbox state, so pressing it again resumes.
                GLRender.PAUSE = BirdSky.this.btnPause.chk;
            }
        });
        this.btnOption = new ButtonCheckBox(R.raw.controls, ((GlobalVar.sceneWidth - GlobalVar.borderWidth) - 187.5f) - 30.0f, GlobalVar.borderHeight + 42.5f, 1.5f, 140, new SimplyLoader() {
            @Override
            public void onLoad() {
                if (BirdHero.controlMode == 0) {
                    BirdHero.controlMode = 1;
                } else {
                    BirdHero.controlMode = 0;
                }
                // Resetting the target to the hero's position stops the bird flying to an old
                // touch point when touch control is turned on. The popup for the other mode is
                // shut down before the new one is made, so only one shows.
                BirdSky.this.hero.moveX = BirdSky.this.hero.posx;
                BirdSky.this.hero.moveY = BirdSky.this.hero.posy;
                float f = GlobalVar.getRender().UIScale;
                if (BirdHero.controlMode == 1) {
                    if (BirdSky.this.labelp0 != null) {
                        BirdSky.this.labelp0.shutdown();
                        BirdSky.this.labelp0 = null;
                    }
                    BirdSky.this.labelp1 = new LabelPopup(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.option_bird1), (GlobalVar.sceneWidth - GlobalVar.borderWidth) - (f * 125.0f) - 30.0f, GlobalVar.borderHeight + ((f * 75.0f) + 5.0f), 150, 60.0f);
                    BirdSky.this.labelp1.centerY = false;
                }
                if (BirdHero.controlMode == 0) {
                    if (BirdSky.this.labelp1 != null) {
                        BirdSky.this.labelp1.shutdown();
                        BirdSky.this.labelp1 = null;
                    }
                    BirdSky.this.labelp0 = new LabelPopup(GlobalVar.getRender().systemfont, GlobalVar.getString(R.string.option_bird0), (GlobalVar.sceneWidth - GlobalVar.borderWidth) - (125.0f * f) - 30.0f, (f * 75.0f) + 5.0f + GlobalVar.borderHeight, 150, 60.0f);
                    BirdSky.this.labelp0.centerY = false;
                }
            }
        });
        // The checkbox starts checked when touch control (mode 0) is already chosen.
        this.btnOption.chk = BirdHero.controlMode != 1;
        new BirdLifeBar(GlobalVar.borderWidth + 20.0f, GlobalVar.borderHeight + 5.0f, this);
    }

    @Override
    public void enterFrame() {
        // Between flashes the tint fades back: blue is floored at 1 and red and green drop from 1
        // to 0.5 in one frame, so each flash shows white for one frame.
        this.colorB -= 0.5f;
        if (this.colorB < 1.0f) {
            this.colorB = 1.0f;
        }
        this.colorR -= 0.5f;
        if (this.colorR < 0.5f) {
            this.colorR = 0.5f;
        }
        this.colorG = this.colorR;
        this.timemoln++;
        if (this.timemoln > this.nextimemoln) {
            this.timemoln = 0;
            this.colorR = 1.0f;
            this.colorG = 1.0f;
            this.colorB = 1.0f;
            // About 70% of flashes are followed by another after 3 or 4 more frames, the rest by a
            // 400-frame gap, so flashes come in short bursts.
            if (Math.random() > 0.3f) {
                this.nextimemoln = (int) ((Math.random() * 2.0d) + 3.0d);
            } else {
                this.nextimemoln = 400;
            }
        }
        if (!this.alignToCenter) {
            // The countdown runs only while the hero is within 90 px of the centre (400,240);
            // leaving resets it.
            if (distanceP2P(400.0f, 240.0f, this.hero.posx, this.hero.posy) < 90.0f) {
                this.timeAim += 1.0f;
                // Shown number is (int)((150 - timeAim)/50) + 1. For example, timeAim 1 shows 3,
                // 100 shows 2 and 150 shows 1; the stage starts after frame 151.
                this.label_time.text = "" + (((int) ((150.0f - this.timeAim) / 50.0f)) + 1);
                if (this.timeAim > 150.0f) {
                    this.alignToCenter = true;
                    GlobalVar.playMusic(R.raw.orel_music, true);
                    this.messageAlign.shutdown();
                    this.aim.shutdown();
                    this.label_time.shutdown();
                }
            } else {
                this.label_time.text = "";
                this.timeAim = 0.0f;
            }
        } else {
            // Once started, the camera moves 1 unit left each frame.
            GLRender.CAMERA_X -= 1.0f;
        }
        this.textureDisplacementX += 0.0005f;
        this.time += 1.0f;
        if (this.time > this.nexttime) {
            // A cloud of either texture spawns at a random height every 100 to 200 frames. Its x
            // of 0 is replaced by the cloud's own constructor.
            this.nexttime = (float) ((Math.random() * 100.0d) + 100.0d);
            this.time = 0.0f;
            if (Math.random() > 0.5d) {
                new BirdSkyCloud(GlobalVar.getTexture(R.raw.cloud1), 0.0f, (float) (Math.random() * 480.0d));
            } else {
                new BirdSkyCloud(GlobalVar.getTexture(R.raw.cloud2), 0.0f, (float) (Math.random() * 480.0d));
            }
        }
    }

    @Override
    public void draw() {
        super.draw();
    }
}
