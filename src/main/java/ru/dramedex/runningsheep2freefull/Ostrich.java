/*
 * An ostrich that captures the hero and plays a scripted sequence driven by the public mode field.
 * activate() links it to the hero through hero.current_ostrich and starts mode 0. Each enterFrame
 * then steps through the stages: 0 pulls the hero in, 1 plays a one-shot animation with the hero
 * hidden, 2 loops a cry animation with a feather shown at the hero, and 3 plays a hit animation,
 * then throws the hero and ends in mode 4. Throughout, it writes directly into lvl.hero fields and
 * may also throw the hero's current_borodaka.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Ostrich extends GameObject {
	
	/**
	 * Nothing in this class sets this back to false, so activate() runs its setup only on the
	 * first call.
	 */
	private boolean active = false;
	private Level lvl;
	private float time = 0;
	private Texture texture_ostrich,texture_ostrich2,texture_ostrich3;
	private GameObject feather;
	
	public int mode = 0;

	public Ostrich(float x, float y, Level lvl) {
		super(GlobalVar.getTexture(R.raw.ostrich), x, y, 200);
		autoanim = true;
		pinponganim = true;
		enableCamera = true;
		mirrorX = true;
		this.lvl = lvl;
		interactive = true;
		objectRadius = 70;
		objectRadius_x = -100;
		objectRadius_y = 50;
		texture_ostrich = GlobalVar.getTexture(R.raw.ostrich2);
		texture_ostrich2 = GlobalVar.getTexture(R.raw.ostrich_cry);
		texture_ostrich3 = GlobalVar.getTexture(R.raw.ostrich_hit);
		
		feather = new GameObject(GlobalVar.getTexture(R.raw.feather), x, y, 49);
		feather.enableCamera = true;
		feather.visible = false;
	}
	
	public void activate(){
		if(!active) {
			active = true;
			lvl.hero.current_ostrich = this;
			time = 0;
			mode = 0;
			GlobalVar.playSound(R.raw.hmm);
		}
	}
	/**
	 * Places the feather relative to the hero, so modes 2 and 3 call it every frame to follow the
	 * hero. The angle swings by ±0.3 rad around π − 0.5 as the hero's animpos advances.
	 */
	public void setfeather(){
		feather.visible = true;
		feather.posx = lvl.hero.posx + 25;
		feather.posy = lvl.hero.posy - 50;
		feather.pivx = -30;
		feather.angle = (float) ((Math.PI)+(Math.sin(lvl.hero.animpos/3.82f)*0.3f)-0.5);
		feather.mirrorX = false;
		feather.mirrorY = true;
	}
	
	@Override
	public void enterFrame() {
		super.enterFrame();
		setVisibleOnCamera(600);
		if(active){
			if(mode==0) {
				autoanim = true;
				pinponganim = true;
				// Exponential easing: each frame the hero keeps 20/21 of its x and moves 1/21 of
				// the way to posx − 80. For example, with the hero at 0 and a target of 210, it
				// reaches 10 after one frame.
				lvl.hero.posx = (lvl.hero.posx*20 + posx - 80) / 21;
				lvl.hero.mode = 1;
				lvl.hero.visible = true;
				time++;
				// time reaches 61 before this fires; the hero is then snapped exactly onto the
				// target and stopped, because the easing alone never quite arrives.
				if(time>60){
					mode = 1;
					lvl.hero.posx = posx - 80;
					lvl.hero.spdX = 0;
					lvl.hero.spdY = 0;
					GlobalVar.playSound(R.raw.pop_feather);
				}
			}
			if(mode==1) {
				changeTexture(texture_ostrich, -8, -2);
				mirrorX = true;
				lvl.hero.visible = false;
				autoanim = false;
				pinponganim = false;
				// The first two frames play slowly at 0.15 per tick, the rest at 0.3. Past the
				// last frame, animpos is clamped to the frame count and mode 2 begins.
				if(animpos<2) animpos+=0.15f; else animpos+=0.3f;
				if(animpos>texture.frames){
					GlobalVar.playSound(R.raw.bird_cry_sound);
					mode = 2;
					animpos = texture.frames;
					lvl.hero.spdX = 0.5f;
				}
			}
			if(mode==2) {
				changeTexture(texture_ostrich2, 19, -27);
				autoanim = true;
				pinponganim = true;
				lvl.hero.visible = true;
				lvl.hero.mode = 8;
				setfeather();
				// In the ping-pong loop, dropping below frame 3 while running backwards ends the
				// cry and starts the hit stage at frame 3.
				if(animpos<3 && anim_direction<0){
					mode = 3;
					animpos = 3;
					GlobalVar.playSound(R.raw.kick_sound);
				}
			}
			if(mode==3) {
				changeTexture(texture_ostrich3, 46, -27);
				setfeather();
				autoanim = false;
				pinponganim = false;
				animpos+=0.3f;
				// At the end of the hit animation, the code clears current_ostrich so the hero is
				// released and hides the feather. It then sets the hero's angle to π/2, jumps it
				// by (30, −20), switches it to mode 7 and subtracts 65 from its y.
				if(animpos>texture.frames){
					lvl.hero.current_ostrich = null;
					mode = 4;
					feather.visible = false;
					lvl.hero.spdan7 = 0;
					lvl.hero.angle = (float) (Math.PI / 2);
					lvl.hero.jumpXY(30, -20);
					lvl.hero.mode = 7;
					lvl.hero.posy-=65;
					// A current_borodaka held in mode 6 is thrown along with the hero: it is
					// switched to mode 2 with speed (25, −20).
					if(lvl.hero.current_borodaka!=null && lvl.hero.current_borodaka.mode == 6){
						lvl.hero.current_borodaka.mode = 2;
						lvl.hero.current_borodaka.spdX = 25f;
						lvl.hero.current_borodaka.spdY = -20f;
					}
					// Two flashes, white and yellow, are spawned at the same point offset (20, 25)
					// from the hero. They share scale and speed settings but differ in opacity and
					// peak size.
					Flash_white f = new Flash_white(lvl.hero.posx+20,lvl.hero.posy+25);
					f.alpha_factor = 0.9f;
					f.flash_maxScale = 3.3f;
					f.scaleX = 0.5f;
					f.flash_spdScaleIn = 0.5f;
					f.flash_spdScaleOut = 0.9f;
					
					Flash_yellow f2 = new Flash_yellow(lvl.hero.posx+20,lvl.hero.posy+25);
					f2.alpha_factor = 0.2f;
					f2.flash_maxScale = 2.8f;
					f2.scaleX = 0.5f;
					f2.flash_spdScaleIn = 0.5f;
					f2.flash_spdScaleOut = 0.9f;
					
					GlobalVar.playSound(R.raw.sheep_cry);
				}
			}
		}
	}
	@Override
	public void draw(){
		super.draw();
	}
}
