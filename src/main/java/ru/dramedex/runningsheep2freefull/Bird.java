/*
 * Runs an eagle that carries the hero to a sky scene. It bobs in place until the hero is near,
 * then climbs with the hero hidden. Above y -1400 a screen change loads BirdSky and freezes every
 * other object. mode then steps through 1 to 4: descend, slow down near a block, drop the hero,
 * then idle.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Bird extends GameObject {

	private Texture bird;
	private Texture bird2;

	public Level lvl = null;
	private float birdX = 0;
	private float birdY = 0;
	private boolean active = false;
	private float spdX = 0;
	private float spdY = 0;
	private int mode = 0;
	private float camx = 0;
	private float camy = 0;
	private boolean switchSky = false;
	
	public float checkpointX = 0;

	public Bird(float birdX, float birdY, Level lvl) {
		super(GlobalVar.getTexture(R.raw.bird), birdX, birdY, 60);
		this.lvl = lvl;
		autoanim = true;
		pinponganim = true;
		enableCamera = true;
		animspeed = 0.4f;

		this.birdX = birdX;
		this.birdY = birdY;
		
		bird = GlobalVar.getTexture(R.raw.bird);
		bird2 = GlobalVar.getTexture(R.raw.bird2);
	}
	
	/**
	 * Runs when the screen change completes. It saves the camera so that returnGame can restore
	 * it, starts the sky scene and switches to the descent mode.
	 */
	private SimplyLoader loader = new SimplyLoader() {
		
		@Override
		public void onLoad() {
			camx = GLRender.CAMERA_X;
			camy = GLRender.CAMERA_Y;
			GlobalVar.stopMusic();
			initSkyGame();
			mode = 1;
			spdY = 0;
		}
	};
	
	public void initSkyGame() {
		GlobalVar.getRender().freezALL();
		new BirdSky(this);
	}
	
	public void returnGame() {
		GlobalVar.getRender().shutdownActiveObjects();
		GlobalVar.getRender().unfreezALL();
		GlobalVar.stopMusic();
		GLRender.CAMERA_X = camx;
		GLRender.CAMERA_Y = camy;
	}

	public void enterFrame() {
		posx = birdX;
		// Bobbing: the cosine of animpos / 6.14 swings posy up to 40 units either side of birdY.
		posy = (float) (birdY + (Math.cos(animpos / 6.14f) * 40));
		if (distance(lvl.hero.centerX, lvl.hero.centerY - 50) < 80 && !active) {
			active = true;
			changeTexture(bird2, 0, 0);
			lvl.hero.mode = 4;
			lvl.hero.visible = false;
			GlobalVar.playSound(R.raw.eagle_sound);
			GlobalVar.playSound(R.raw.pick_sound);
			for (int q = 0; q < 20; q++) {
				new Nova_dust(posx, posy + 20, (float) (Math.PI * 2)
						* (q / 20f));
			}
			Flash_blue deth = new Flash_blue(posx, posy + 20);
			deth.flash_maxScale = 3;
			deth.flash_spdScaleIn = 0.4f;
			deth.flash_spdScaleOut = 0.4f;
		}
		if (active && mode == 0) {
			animspeed = 0.5f;
			spdX += 0.05f;
			spdY -= 0.03f;
			
			if (spdX > 10) spdX = 10;
			if (spdY < -10) spdY = -10;
			
			birdX += spdX;
			birdY += spdY;
			
			lvl.hero.posx = posx;
			lvl.hero.posy = posy;
			
			// switchSky keeps the screen change from being requested again on later frames before
			// the loader runs.
			if (posy < -1400 && !switchSky) {
				switchSky = true;
				GlobalVar.getRender().changeScreen("", 0f, loader);
			}
		}
		
		if (active && mode == 1) {
			spdX += 0.04f;
			spdY += 0.04f;
			
			if (spdX > 10) spdX = 10;
			if (spdY > 10) spdY = 10;
			
			birdX += spdX;
			birdY += spdY;
			if (birdY > 0) birdY = 0;
			
			lvl.hero.posx = posx;
			lvl.hero.posy = posy;
			lvl.hero.camy = 35;
			
			// Scans 60 points spaced 15 units apart, reaching up to 885 units along y; any block
			// found there starts the slowdown.
			for(int q = 0; q < 60; q++) {
				if (lvl.blockManager.testCollide(posx, posy + (q * 15)) != 0) mode = 2;
			}
		}
		
		if (active && mode == 2) {
			spdX -= 0.1f;
			spdY -= 0.1f;
			
			if (spdX < 1) spdX = 1;
			if (spdY < 2) spdY = 2;
			
			birdX += spdX;
			birdY += spdY;
			
			lvl.hero.posx = posx;
			lvl.hero.posy = posy;
			
			// This closer scan, with points 5 units apart up to 295, ends the carry. Speed here
			// never drops below 1 on x or 2 on y.
			for(int q = 0; q < 60; q++) {
				if (lvl.blockManager.testCollide(posx, posy + (q * 5)) != 0) mode = 3;
			}
		}
		
		if (active && mode == 3) {
			changeTexture(bird, 0, 0);
			lvl.hero.visible = true;
			lvl.hero.mode = 0;
			lvl.hero.camy = 335;
			lvl.hero.spdX = 0;
			lvl.hero.spdY = 0;
			lvl.hero.posx = posx;
			lvl.hero.posy = posy + 140;
			// Mode 4 runs none of the branches above, so the bird only bobs at its last birdX and
			// birdY.
			mode = 4;
		}
		
		setVisibleOnCamera(600);
		
		if (lvl.hero.posx - posx > 400) shutdown();
		
		super.enterFrame();
	}

}
