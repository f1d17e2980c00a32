/*
 * Crocodile that stays hidden until the hero is more than 600 ahead, then chases the hero with its
 * own speed, gravity and a floor at y 450. If the hero reaches a point 200 ahead of it, it
 * switches to the eating texture, puts the hero in mode 13 and carries the hero and camera along
 * as it slows to a stop. If a block is 200 ahead instead, it is knocked back and sets the hero's
 * noise_time.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Crocodile extends GameObject {
	private float spdX, spdY;
	private Level lvl;
	private Boolean active = false;
	private float maxSpd = 20;
	private float sdvigcam;
	private Texture run;
	private Texture eat;
	
	public Crocodile(float posx, float posy,Level lvl) {
		super(GlobalVar.getTexture(R.raw.crocodile), posx, posy, 220);
		sdvigcam = 0;
		this.lvl = lvl;
		this.enableCamera = true;
		this.mirrorX = true;
		this.autoanim = true;
		this.visible = false;
		this.pivy = -60;
		
		run = GlobalVar.getTexture(R.raw.crocodile);
		eat = GlobalVar.getTexture(R.raw.crocodile_eat);
	}
	
	public void enterFrame() {
		
		if(lvl.hero.posx>this.posx + 600 && !active){
			active = true;
			this.spdX = 20;
			this.visible = true; 
			this.maxSpd = 23;
		}
		
		if(active){
			// While running, it slows to 16 near the hero (within 240), roaring once as it does, and
			// goes back to 23 beyond 340. A maxSpd of 0 or less means it has crashed and blocks both.
			if(this.texture == this.run){
				if(Math.abs(lvl.hero.posx - this.posx)<240 && this.maxSpd > 16){
					GlobalVar.playSound(R.raw.crocodile_sound);
					this.maxSpd = 16;
				}
				
				if(this.maxSpd<23 &&(Math.abs(lvl.hero.posx - this.posx))>340 ) this.maxSpd = 23;
				
				if(this.distanceP2P(lvl.hero.posx, lvl.hero.posy, this.posx + 200 , this.posy - 30)<50 && this.maxSpd > 0){
					this.changeTexture(this.eat ,40, -5);
					lvl.hero.mode = 13;
					GlobalVar.playSound(R.raw.crocodile_sound2);
					GlobalVar.playSound(R.raw.crocodile_sound);
				}
			}
			
			if(this.texture == this.eat){
				sdvigcam += 1.1f;
				this.animspeed = 0.3f;
				maxSpd-=0.1f;
				if(maxSpd<0) maxSpd = 0;
				// While eating, the hero is pinned to the crocodile and hidden. The camera trails
				// 1.1 further behind each frame, and CAMERA_Y moves a quarter of the way toward
				// -70 each frame.
				lvl.hero.posx = this.posx;
				lvl.hero.posy = this.posy;
				lvl.hero.visible = false;
				GLRender.CAMERA_X = -lvl.hero.posx + 25 - sdvigcam;
				GLRender.CAMERA_Y = (GLRender.CAMERA_Y*3 + (-70))/4;
			}
			
			if(lvl.hero.posx - this.posx>1000){
				shutdown();
			}
			
			spdX+=0.1f;
			if(spdX > maxSpd){
				spdX = maxSpd;
			}
			spdY += 0.5f;
			if(spdY> 15) spdY = 15;
			
			
			
			posx+= spdX;
			posy+= spdY;
			if(posy>450){ posy = 450;
			}
			
			if(texture == run){
			// At the top speed of 23 this gives an animation speed of about 0.29; the 0.1 floor
			// keeps slow or backward runs animated.
			animspeed = spdX/80;
			
			if(animspeed < 0.1f) animspeed = 0.1f;
			}
			
			
			
			
			if(lvl.blockManager.testCollide(posx + 200, posy-40)!=0){
				for(int i=0;i<150;i++){
					if(lvl.blockManager.testCollide(posx - i + 200,posy-40)==0){
						
						
						GlobalVar.playSound(R.raw.crash_sound);
						maxSpd = -2;
						spdX = -1;
						posx -= i + 5;
						
						lvl.hero.noise_time = 85;
						
						break;
					}
					
				}
				
				
			}
			
			
				
		}
		
		super.enterFrame();
		
	}
	
	public void draw() {
		super.draw();
	}
	
	
	
	
	
	

}
