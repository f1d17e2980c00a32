/*
 * A cloud that, once the camera passes the 600 threshold, switches screens and resumes the main
 * game through returnGame. The switchReturn flag makes this happen once.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Bird_cloud_end extends Bird_cloud_custom{
	
	private boolean switchReturn=false;
	public Bird_cloud_end(BirdHero hero, float x, float y){
		super(hero, x, y);
	}
	
	public void enterFrame(){
		// The base update runs first, so damage and sounds still apply on the switching frame.
		super.enterFrame();
		if(-GLRender.CAMERA_X+600-GlobalVar.borderWidth>posx && !switchReturn){
			switchReturn = true;
			GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){
				@Override
				public void onLoad(){
					// The loader callback unpauses rendering before handing control back.
					GLRender.PAUSE = false;
					hero.birdsky.bird.returnGame();
				}
			});
		}
	}

}
