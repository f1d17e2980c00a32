/*
 * A cloud sprite that hurts the hero within 50 units, sometimes plays a crackle sound, and flashes
 * a lightning sprite at a random angle on about one frame in ten. Visibility comes from
 * setVisibleOnCamera(500), and the lightning is hidden with it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Bird_cloud_custom extends GameBatchObject{
	public float time=0;

	protected BirdHero hero;
	public Bird_cloud_custom(BirdHero hero, float x, float y){
		super(GlobalVar.getTexture(R.raw.bird_cloud), x, y, 10);

		// A random starting frame in [0,3) desynchronises the clouds; stanim keeps it as the base
		// for the flash offset.
		animpos=(float)(Math.random()*3);
		stanim=animpos;
		
		enableCamera= true;
		this.hero = hero;
		
		lightning = new GameBatchObject(GlobalVar.getTexture(R.raw.ligning), x, y, 12);
		lightning.enableCamera = true;
		lightning.autoanim=true;
		lightning.angle = (float) (Math.random()*Math.PI*2);
		
		lightning.pivy = height/4;
		lightning.blendmode=2;

	}
	
	private float stanim;
	private GameBatchObject lightning;
	
	public void enterFrame(){
		// Shared delaySND2 throttles sound across all clouds; vibor is 0..19, so only 7 values in
		// 20 play anything.
		if(BirdHero.delaySND2>30 && visible){
			BirdHero.delaySND2=0;
			int vibor = (int) (Math.random()*20);
			
			if(vibor==0) GlobalVar.playSound(R.raw.elec2_sound);
			if(vibor==1) {
				GlobalVar.playSound(R.raw.elec3_sound);
				// Sounds 1 and 2 also reset hero.birdsky.nextimemoln to 0.
				hero.birdsky.nextimemoln=0;
			}
			if(vibor==2) {
				GlobalVar.playSound(R.raw.elec4_sound);
				hero.birdsky.nextimemoln=0;
			}
			if(vibor==3) GlobalVar.playSound(R.raw.elec5_sound);
			if(vibor==4) GlobalVar.playSound(R.raw.elec6_sound);
			if(vibor==5) GlobalVar.playSound(R.raw.elec5_sound);
			if(vibor==6) GlobalVar.playSound(R.raw.elec6_sound);
		}
		
		time++;
		if(hero.distance(posx+GLRender.CAMERA_X, posy+GLRender.CAMERA_Y)<50){
			hero.damage();
		}
		
		// A flash shifts the frame by 3 and gives the lightning a new random angle.
		if(Math.random()>0.9f){
			animpos=stanim+3;
			lightning.visible=true;
			lightning.angle = (float) (Math.random()*Math.PI*2);
		}else {
			animpos=stanim;
			lightning.visible=false;
		}
		lightning.posx=posx;
		lightning.posy=posy;
		
		setVisibleOnCamera(500);
		// The lightning never stays visible once its cloud is off camera.
		if(!visible) lightning.visible=false;
		
	}
	

    }
