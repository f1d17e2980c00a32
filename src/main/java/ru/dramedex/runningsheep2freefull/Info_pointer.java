/*
 * Shows a one-time message box when the hero's posx/posy comes within 230 units. While the box is
 * open, the hero's mode is set to 1. Pressing OK closes the box and sets the mode back to 0.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.MessageBox;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Info_pointer extends GameObject {
	private String stext;
	public MessageBox mb;
	private Level lvl;
	/**
	 * Stays true once set, so the box never reopens, even after it is closed.
	 */
	private Boolean activate=false;

	public Info_pointer(Texture texture, float x, float y, String otext, Level lvl2) {
		super(texture, x, y,25);
		this.lvl=lvl2;
		this.stext=otext;
		this.enableCamera=true;
	}
	
	@Override
	public void enterFrame()
	{
		if(this.distance(lvl.hero.posx, lvl.hero.posy)<230&&!activate)
		{
			activate=true;
			lvl.hero.mode=1;
			
			
			mb = new MessageBox(lvl.game.gamefont1, lvl.game.gamefont2, stext, GlobalVar.getString(R.string.btn_ok), 400, GlobalVar.borderHeight+70, 8350, new SimplyLoader() {
			@Override
			public void onLoad() {
				mb.shutdown();
				lvl.hero.mode=0;
				
			}
			},R.raw.button2);
			
			
		}
		
		this.setVisibleOnCamera(600);
		super.enterFrame();
	}

}
