/*
 * Implements a balloon the hero can ride. Touching it attaches the hero, who then follows the
 * balloon while swipes push it, block collisions stop it and helium drains. State is shared
 * through hero.mode: pickup sets 18, running out of helium sets 19 and complete() sets 0.
 * touchScreen only records where a swipe starts, and enterFrame turns it into a delayed speed
 * impulse.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Font;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Label;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Balls extends GameObject {

	private Level lvl;

	private Texture idle;
	private Texture forward;	
	private Texture back;
	private Texture up;
	private Texture down;
	private Texture burst;
	
	private Boolean active = false; //Находится в воздушном шаре?
	
	public float spdX = 0;
	public float spdY = 0;
	
	private int time_f = 0;
	
	/**
	 * Set on the first pickup and never cleared, so the balloon can be boarded only once.
	 */
	private Boolean used = false;
	
	private int timecolor = 0;
	
	private Label he_label = null;
	
	/**
	 * Starts at 100 and drops by 0.04 per riding frame, so a full balloon lasts 2500 frames.
	 */
	public float helium;
	
    public Balls(float posX, float posY, Level lvl) {
        super(GlobalVar.getTexture(R.raw.balls), posX, posY, 283);
        this.lvl = lvl;
        enableCamera = true;
        pinponganim = true;
    	autoanim = true;
    	animspeed = 0.15f;
    	mirrorX = true;
    	
    	idle = GlobalVar.getTexture(R.raw.balls_idle);
    	forward = GlobalVar.getTexture(R.raw.balls_forward);
    	back = GlobalVar.getTexture(R.raw.balls_back);
    	up = GlobalVar.getTexture(R.raw.balls_up);
    	down = GlobalVar.getTexture(R.raw.balls_down);
    	burst = GlobalVar.getTexture(R.raw.balls_burst);
    }
    
    /**
     * Checks four probe points, 70 units either way on y and 55 units either way on x. When a
     * probe is inside a block, the code steps back toward the centre up to 149 units until the
     * probe is clear, shifts the balloon by that step and zeroes speed on that axis. Example: the
     * posy + 70 probe first clears at i = 12, so posy drops by 12.
     */
    public void collide_platform() {
    	if (lvl.blockManager.testCollide(posx, posy + 70) != 0) {
			for(int i = 0; i < 150; i++) {
				if (lvl.blockManager.testCollide(posx, posy - i + 70) == 0) {
					spdY = 0;
					posy -= i;
					break;
				}
			}
		}
		if (lvl.blockManager.testCollide(posx, posy - 70) != 0) {
			for(int i = 0; i < 150; i++) {
				if (lvl.blockManager.testCollide(posx, posy + i - 70) == 0) {
					spdY = 0;
					posy += i;
					break;
				}
			}
		}

		if (lvl.blockManager.testCollide(posx + 55, posy) != 0) {
			for(int i = 0; i < 150; i++) {
				if (lvl.blockManager.testCollide(posx - i + 55, posy) == 0) {
					spdX = 0;
					posx -= i;
					break;
				}
			}
		}

		if (lvl.blockManager.testCollide(posx - 55, posy) != 0) {
			for(int i = 0; i < 150; i++) {
				if (lvl.blockManager.testCollide(posx + i - 55, posy) == 0) {
					spdX = 0;
					posx += i;
					break;
				}
			}
		}
    }
    
    public void enterFrame() {
    	
    	if (active == false) {
    		if (distance(lvl.hero.centerX, lvl.hero.centerY) < 60 && used == false) {
				used = true;
				mirrorX = false;
				active = true;
				lvl.hero.mode = 18;
				setIdle();
				lvl.hero.current_balls = this;
				helium = 100;
				he_label = new Label(lvl.game.gamefont1, "100%", GlobalVar.sceneWidth / 2, GlobalVar.borderHeight + 35, 284);
				he_label.scale = 0.8f;
				GlobalVar.playSound(R.raw.pick_sound);
				GlobalVar.playMusic(R.raw.ball_music, false);
				for(int q = 0; q < 20; q++) {
					new Nova_dust(posx, posy + 30, (float) (Math.PI * 2) * (q / 20f));
				}
				Flash_blue deth = new Flash_blue(posx, posy + 30);
				deth.flash_maxScale = 2f;
				if (lvl.game.current_level == 3) new LabelPopup(lvl.game.gamefont1, GlobalVar.getString(R.string.info9), 400, 180, 5000, 300);
			}
    	}
    	
    	//==============================================
    	
    	if (active && lvl.hero.mode == 18) {
    		
    		// The label jumps to scale 1 on each low-helium beat and shrinks by 0.05 per frame
    		// back to 0.8.
    		he_label.text = GlobalVar.getString(R.string.helium) + " " + (int) helium + "%";
    		he_label.scale -= 0.05f;
    		if (he_label.scale < 0.8f) he_label.scale = 0.8f;
    		
    		// The recorded touch is read six frames later, and only while the idle animation
    		// plays. A drag of 5 units or less is ignored. Example: a drag of (30, -40) has length
    		// 50, which gives an impulse of (1.08, -1.44) and the up animation because y
    		// dominates.
    		if (t_calck) {
    			t_time++;
    			if (t_time > 5) {
    				t_calck = false;
        			t_time = 0;
        			if (texture == idle) {
	        			float tX = GlobalVar.getRender().touchX - t_startX;
	        			float tY = GlobalVar.getRender().touchY - t_startY;
	        			float dis = distanceP2P(0, 0, tX, tY);
	        			if (dis > 5) {
		        			time_x = (tX / dis) * 1.8f;
		        			time_y = (tY / dis) * 1.8f;
	        				time_f = 15;
	        				if (Math.abs(tY) > Math.abs(tX)) {
	        					if (tY > 0) dirDown();
	        					if (tY < 0) dirUP();
	        				} else {
	        					if (tX > 0) dirRight();
	        					if (tX < 0) dirLeft();
	        				}
	        			}
        			}
    			}
    		}
    		
    		// The impulse lands 15 frames after the swipe is read, and then each speed component
    		// is clamped to ±5.
    		if (time_f > 0) {
    			time_f--;
    			if (time_f == 0) {
    				spdX += time_x;
    				spdY += time_y;
    				
    				if (spdX > 5) spdX = 5;
    				if (spdX < -5) spdX = -5;
    				if (spdY > 5) spdY = 5;
    				if (spdY < -5) spdY = -5;
    			}
    		}
    		
    		if (texture != idle) {
    			animpos += animspeed;
    			if (animpos > texture.frames) setIdle();
    		}
    		
			posx += spdX;
			posy += spdY;
			
			// Friction of 0.01 per frame pulls speed toward zero; a component already within 0.01
			// of zero is left unchanged.
			if (spdX - 0.01f > 0) spdX -= 0.01f;
			if (spdX + 0.01f < 0) spdX += 0.01f;
			
			if (spdY - 0.01f > 0) spdY -= 0.01f;
			if (spdY + 0.01f < 0) spdY += 0.01f;
			
			collide_platform();
    			
			lvl.hero.posx = posx;
			lvl.hero.posy = posy + 50;

			float old = helium;
			old_helium = (int)old;
			helium -= 0.04f;
			
			// Below 25 percent, the heart sound plays each time the integer part of helium drops,
			// which is every 25 frames.
			if (helium < 25 && old_helium != (int)helium) {
				GlobalVar.playSound(R.raw.heart_sound);	
				he_label.scale = 1;
			}
			
			if (helium < 0) {
				helium = 0;
				lvl.hero.mode = 19;
			}
    	}
    	
    	// In mode 19 the balloon follows the hero instead and shows the burst animation.
    	if (active && lvl.hero.mode == 19) {
			posx = lvl.hero.posx;
			posy = lvl.hero.posy - 50;
			changeTexture(burst, 0, 0);
			autoanim = true;
			pinponganim = true;
	    	animspeed = 0.15f;
    	}
    	
    	if (active) {
	    	// setCry sets timecolor to 50. Every fifth value swaps between a reddish tint and the
	    	// normal colour, and the colour ends normal at 0.
	    	if (timecolor > 0) {
				if (timecolor % 5 == 0) {
	    			if (colorR == 1.0f) {colorB = 0.7f; colorG = 0.7f; colorR = 1.2f;} else {colorB = 1; colorG = 1; colorR = 1;}
	    		}
				timecolor--;
				if (timecolor == 0) {colorB = 1; colorG = 1; colorR = 1;}
			}
    	}
    	
    	setVisibleOnCamera(600);
    	super.enterFrame();
    }
    
    private float time_x = 0;
    private float time_y = 0;
    private boolean t_calck = false;
    private int t_time = 0;
    private float t_startX = 0;
    private float t_startY = 0;
    
    /**
     * Records only the start of a touch; it is ignored while a swipe is pending or while the
     * balloon is not being ridden.
     */
    @Override
    public void touchScreen(float tX, float tY) {
    	if (t_calck == false && active) {
    		t_startX = tX;
    		t_startY = tY;
    		t_calck = true;
    		t_time = 0;
    	}
    }
    
    private int old_helium;
    
    /**
     * Ends the ride: the hero goes back to mode 0 and becomes visible, the pickup texture returns,
     * the label is removed and the hero's link is cleared. It needs he_label, which exists only
     * after a pickup.
     */
    public void complete() {
    	lvl.hero.mode = 0;
    	changeTexture(GlobalVar.getTexture(R.raw.balls), 0, 0);
    	active = false;
    	lvl.hero.visible = true;
    	he_label.shutdown();
    	lvl.hero.current_balls = null;
    	GlobalVar.stopMusic();
    	GlobalVar.playSound(R.raw.flag_sound);
    	for(int q = 0; q < 20; q++) {
			new Nova_dust(posx, posy + 30, (float) (Math.PI * 2) * (q / 20f));
		}
		Flash_blue deth = new Flash_blue(posx, posy + 30);
		deth.flash_maxScale = 2f;
    }
    
    public void dirRight() {
    	changeTexture(forward, -8, 0);
    	animspeed = 0.3f;
    	autoanim = false;
    	pinponganim = false;
    	GlobalVar.playSound(R.raw.balls_move);
    }
    
    public void dirLeft() {
    	changeTexture(back, 7, 0);
    	animspeed = 0.3f;
    	autoanim = false;
    	pinponganim = false;
    	GlobalVar.playSound(R.raw.balls_move);
    }
    
    public void dirUP() {
    	changeTexture(up, 3, -2);
    	animspeed = 0.3f;
    	autoanim = false;
    	pinponganim = false;
    	GlobalVar.playSound(R.raw.balls_move);
    }
    
    public void dirDown() {
    	changeTexture(down, -2, 2);
    	animspeed = 0.3f;
    	autoanim = false;
    	pinponganim = false;
    	GlobalVar.playSound(R.raw.balls_move);
    }

    private void setIdle() {
    	changeTexture(idle, 0, 0);
    	autoanim = true;
    	pinponganim = true;
    	animspeed = 0.15f;
    }
    
    /**
     * Starts the 50-frame red blink, snaps the hero to the balloon and runs one hero frame update
     * right away.
     */
    public void setCry() {
    	GlobalVar.playSound(R.raw.sheep_cry2);
		timecolor = 50;
		lvl.hero.posx = posx;
		lvl.hero.posy = posy + 50;
		lvl.hero.enterFrame();
    }
    
    public void draw() {
    	super.draw();
    }

}
