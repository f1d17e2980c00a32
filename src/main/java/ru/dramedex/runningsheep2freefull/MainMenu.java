/*
 * Builds the main menu screen: a background object, an animated banner, three text buttons and two
 * check-box toggles for music and sound, all created in the constructor, with only the banner and
 * the toggles kept in fields. The toggles copy their state into the GlobalVar flags when pressed
 * and start from those same flags. Each frame, enterFrame watches the banner's ping-pong
 * animation; when it has run back to the start, it picks one of two banner textures at random
 * before letting the base class advance it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonCheckBox;
import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class MainMenu extends GameObject {
	
	private final ButtonCheckBox b_music;
	private final ButtonCheckBox b_sound;	
	/**
	 * Kept in a field because enterFrame reads and changes its animation state and texture every
	 * frame.
	 */
	private GameObject animatedBanner;
	
	public MainMenu(final Game game) {
		super(GlobalVar.getTexture(R.raw.main_menu), 400, 240, 0);
		GlobalVar.playMusic(R.raw.zastavka,true);
		
			animatedBanner = new GameObject(GlobalVar.getTexture(R.raw.main_menu_b1), 285, 240, 0);
			animatedBanner.autoanim = true;
			animatedBanner.pinponganim = true;
			animatedBanner.animspeed = 0.3f;
		
		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_play), R.raw.button3, 590, 210, 1, 120, new SimplyLoader(){	
			public void onLoad(){ game.loadCurrentScene();	}}).textScale = 1.2f;
		
		new ButtonText(game.gamefont2, GlobalVar.getString(R.string.warp36lvl), R.raw.button3, 590, 320, 1, 120, new SimplyLoader(){	
			// Overwrites the game's current scene and level before loading, so this button always
			// opens level 36 instead of the scene the play button would load.
			public void onLoad(){ game.current_scene = "LEVEL"; game.current_level = 36; game.loadCurrentScene();	}}).textScale = 0.7f;
		
		ButtonText btn_last = new ButtonText(game.gamefont1, GlobalVar.getString(R.string.play_last_game), R.raw.banner, GlobalVar.borderWidth+110, 480-GlobalVar.borderHeight-60, 1, 120, new SimplyLoader(){	
			public void onLoad(){ new Playbar1().execute();	}});
		btn_last.textScale = 0.65f;
		btn_last.textCorrectX = 45;
		
		b_music =  new ButtonCheckBox(R.raw.btn_music, GlobalVar.sceneWidth - GlobalVar.borderWidth - 45, GlobalVar.borderHeight + 45, 1.5f, 125, new SimplyLoader(){	
			public void onLoad(){ 
				// Copies the toggle's current chk state into the global flag, then resumes or
				// pauses music to match it.
				GlobalVar.music = b_music.chk;
				if(GlobalVar.music) GlobalVar.resumeMusic(); else GlobalVar.pauseMusic();
			}});
		// Starts the toggle in the stored state, so the box shows the current setting when the
		// menu opens.
		b_music.chk = GlobalVar.music;
		
		b_sound =  new ButtonCheckBox(R.raw.btn_sound, GlobalVar.sceneWidth - GlobalVar.borderWidth - 45 - 90, GlobalVar.borderHeight + 45, 1.5f, 125, new SimplyLoader(){	
			public void onLoad(){ 
				GlobalVar.sound = b_sound.chk;
			}});
		b_sound.chk = GlobalVar.sound;
	}
	@Override
	public void enterFrame(){
		// A negative direction with animpos below 0.5 means the ping-pong cycle is returning to
		// frame 0. The code snaps it to 0, turns it forward and re-rolls the texture: about 65% of
		// cycles (random > 0.35) use the first banner at speed 0.3, and the rest use the second
		// banner with offset -5, 0 at speed 0.2.
		if(animatedBanner.animpos < 0.5f && animatedBanner.anim_direction<0){
			animatedBanner.animpos = 0;
			animatedBanner.anim_direction = 1;
			if(Math.random()>0.35) {
				animatedBanner.changeTexture(GlobalVar.getTexture(R.raw.main_menu_b1),0,0);
				animatedBanner.animspeed = 0.3f;
			}
			else{
				animatedBanner.changeTexture(GlobalVar.getTexture(R.raw.main_menu_b2),-5,0);
				animatedBanner.animspeed = 0.2f;
			}
		}
		super.enterFrame();
	}
}
