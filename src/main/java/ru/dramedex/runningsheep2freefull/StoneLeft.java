/*
 * Rolls a stone that stays hidden until the hero comes within distanceActivate of it. It then
 * accelerates along stonedir, falls under gravity, rests on blocks found by blockManager, and
 * leaves dust and sound. It knocks the hero at most once and splashes when it drops below y 470.
 * It removes itself when it is too far behind or ahead of the hero. StoneRight reuses it by
 * changing the two protected fields.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class StoneLeft extends GameObject {

    private Level lvl;
	
	private float spdX,  spdY;
	private Boolean active = false;
    private Boolean lowed = false;

    protected int distanceActivate = 800;
    protected float stonedir = 1;

	public StoneLeft(float X, float Y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.stone), X, Y+0, 260);

		this.lvl = lvl; 
        enableCamera = true;
        visible = false;
        scaleX = 0.8f;
        scaleY = 0.8f;
		
	}

    private int timedust = 0;
    private int timesnd = 0;

	public void enterFrame()
	{

        if (((lvl.hero.posx + distanceActivate)>posx)&&(!active)){
            active = true;
            visible = true;
        }
		if (active) {

            lvl.hero.noise_time = 20f;

            angle += stonedir*0.3f;
            spdX-=0.2f;
            if (spdX < -7F) {
                spdX = -7F;
            }
            spdY+=0.8f;
            if (spdY > 15F) {
                spdY = 15F;
            }
            posx += spdX*stonedir;
            posy += spdY;

            timedust++;
            if (timedust>3) {
                timedust = 0;
                new Trace_stonedust(posx, posy+20, 1.3f, 0, 0.7f);
            }

            timesnd++;
            if (timesnd>19) {
                timesnd = 0;
                GlobalVar.playSound(R.raw.stone_roll2);
            }
			
			// When the point 36 px below the centre is inside a block, this scans upward up to 149
			// px for the first free point and lifts the stone by that much. If no free point is
			// found, the stone is left where it is.
			if (lvl.blockManager.testCollide(posx, posy+36)!=0) {
 				for (int i=0; i<150; i++){
					if (lvl.blockManager.testCollide(posx, posy-i+36)==0) {
                        spdY = 0;
						posy-=i;
						break;
					}
				}
				
			}

            // lowed makes the knock happen only once per stone. It bounces the stone up and sets
            // hero mode 15.
            if ((distance(lvl.hero.centerX,lvl.hero.centerY)<36)&&(!lowed)){
                spdY = -8f;
                lowed = true;
                lvl.hero.mode = 15;
                GlobalVar.playSound(R.raw.sheep_cry2);
            }

			if (lvl.hero.posx - posx>600)
			{
                shutdown();
			}
            if (posx-lvl.hero.posx>1100)
            {
                shutdown();
            }
            if (posy>470) {
                spdY *= 0.2F;
                GlobalVar.playSound(R.raw.water_sound);
                for (int i=0; i<30; i++) {
                    new Spark_water(this.posx,470);
                }
                shutdown();
            }
			
		}
		
		
		super.enterFrame();

		
	}
	
	
	
}
