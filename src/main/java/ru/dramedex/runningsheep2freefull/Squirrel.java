/*
 * Runs a squirrel through three modes once the hero comes within 800 px of its left side. In mode
 * 0 it swings left and right around the hero while settling 85 px above him. Touching him switches
 * to mode 1, where it rides on the hero, turns with him and shows the black_rect sprite over him.
 * In mode 2 it spins away under gravity, and about 100 frames later it removes itself and
 * black_rect. hit() lets callers knock it from mode 0 straight into mode 2.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Squirrel extends GameObject {

    private Level lvl;
    private GameObject brect;
    private Texture squirrel_sheep;

    /**
     * These velocities are used only in mode 2.
     */
    private float spdX,  spdY;
    private Boolean active = false;
    private float time = 0;
    private float time2 = 0;
    private float time3 = 0;
    private float ampl = 0;
    private int mode = 0;

	public Squirrel(float X, float Y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.squirrel_fly), X, Y, 250);
		
		this.lvl = lvl; 
		
		enableCamera = true;
		
		autoanim = true;
		pinponganim = true;
		animspeed = 0.4f;

        // Created hidden and shown only while the squirrel holds the hero.
        brect = new GameBatchObject(GlobalVar.getTexture(R.raw.black_rect), X, Y, 500000);
        brect.visible = false;
        brect.enableCamera = true;
			

		interactive = true;
		objectRadius = 85;
		objectRadius_x = -60;
		objectRadius_y = +50;

        squirrel_sheep = GlobalVar.getTexture(R.raw.squirrel_sheep);
		
	}

    /**
     * Returns true only while the active squirrel is still in mode 0. It then flies off away from
     * the hero at 18 px per frame, both sideways and upward.
     */
    public Boolean hit()
    {

        if (mode == 0) {
            if (active) {
                mode = 2;

                if (posx > lvl.hero.posx) {
                    spdX = 18f;
                } else {
                    spdX = -18f;
                }

                spdY = -18f;
                return true;
            }
        }
        return false;

    }

	public void enterFrame()
	{
        // Activation happens once. It places the squirrel 520 px above the hero with a 300 px
        // swing.
        if (((lvl.hero.posx+800f)>posx)&&(!active)) {
            active = true;
            posy = lvl.hero.posy - 520f;
            time = 0;
            ampl = 300;
            mode = 0;
        }
        if (active) {
            if (mode == 0) {
                time+=0.03f;
                // With time rising 0.03 per frame, a full swing takes about 209 frames. mirrorX
                // follows which side of the hero the squirrel is on.
                float px = (float) (Math.cos(time) * ampl);
                if (px>0F) {
                    mirrorX = false;
                } else {
                    mirrorX = true;
                }
                if (posy<(lvl.hero.posy-85)) {
                    posy += 1.3f;
                } else {
                    posy -= 2.3f;
                }
                // The mode checks below are separate ifs, so mode 1 already runs in this same
                // frame.
                if (this.distance(lvl.hero.centerX, lvl.hero.centerY-30) < 40) {
                    mode = 1;
                    GlobalVar.playSound(R.raw.squirrel_cry);

                }
                posx = lvl.hero.posx + px;
            }
            if (mode == 1) {

                changeTexture(squirrel_sheep, 0, 0);

                // Holds the squirrel 60 px from the hero's centre at 1.8 rad past his angle. Y is
                // subtracted because screen y grows downward, so at angle 0 it sits about 14 px
                // left of and 58 px above the centre.
                posx = (float) (lvl.hero.centerX + Math.cos(lvl.hero.angle + 1.8f) * 60f);
                posy = (float) (lvl.hero.centerY - Math.sin(lvl.hero.angle + 1.8f) * 60f);
                angle = lvl.hero.angle;
                mirrorX = false;

                brect.visible = true;
                brect.posx = lvl.hero.centerX;
                brect.posy = lvl.hero.centerY;
                brect.scaleX = 2.0f;
                brect.scaleY = 2.0f;

                time2++;
                // Lets go after 600 frames or in any of hero modes 20, 18, 3, 4 or 6. Hero mode 7
                // instead flings it at 1.2 times the hero's speed.
                if ((time2>600) || (lvl.hero.mode == 20) || (lvl.hero.mode == 18) || (lvl.hero.mode == 3) || (lvl.hero.mode == 4) || (lvl.hero.mode == 6)) {
                    mode = 2;
                    spdY = -10F;
                    spdX = -7f;
                    brect.visible = false;
                }
                if (lvl.hero.mode == 7) {
                    mode = 2;
                    spdY = (lvl.hero.spdY * 1.2F);
                    spdX = (lvl.hero.spdX * 1.2F);
                    brect.visible = false;
                }
            }
            if (mode == 2) {

                changeTexture(squirrel_sheep, 0, 0);

                angle += 0.25f;
                // Gravity is 0.6 per frame, capped at 15.
                spdY = (float) (spdY + 0.6);
                if (spdY > 15) {
                    spdY = 15;
                }
                posx += spdX;
                posy += spdY;
                time3++;
                // time3 counts only mode-2 frames, so removal happens on the 101st of them.
                if (time3>100) {
                    shutdown();
                    brect.shutdown();
                }
            }
        }

        setVisibleOnCamera(600);
		
		
		super.enterFrame();

	}

	public void draw()
	{
		super.draw();		
	}
	
	
}
