/*
 * Builds the basement screen over two background layers and rebuilds each stored Zapas item from
 * the comma-separated game.zapas string. In the normal variant, it adds six PodvalButton shop
 * buttons scaled to the view width, a gold counter refreshed every frame and a next button that
 * loads the current scene. In the final variant, it shows an extra overlay instead and, after a
 * fixed delay, advances to the next level by itself. PodvalButton reads countZapas, game and info1
 * from this object.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Label;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Podval extends GameBatchObject {
	
	public static final float[] cell = {148.0F, 150.0F, 1.0F, 80.0F, 150.0F, 1.0F, 10.0F, 150.0F, 1.0F, 143.0F, 225.0F,
			1.0F, 76.0F, 225.0F, 1.0F, 7.0F, 225.0F, 1.0F, 146.0F, 305.0F, 1.0F, 78.0F, 305.0F, 1.0F, 8.0F, 305.0F,
			1.0F, 140.0F, 385.0F, 0.87F, 70.0F, 385.0F, 0.87F, 3.0F, 385.0F, 0.87F, 254.0F, 166.0F, 0.55F, 298.0F,
			166.0F, 0.55F, 344.0F, 166.0F, 0.55F, 253.0F, 223.0F, 0.52F, 297.0F, 223.0F, 0.52F, 342.0F, 223.0F, 0.52F,
			253.0F, 278.0F, 0.53F, 298.0F, 278.0F, 0.53F, 343.0F, 278.0F, 0.53F, 250.0F, 335.0F, 0.55F, 296.0F, 335.0F,
			0.55F, 340.0F, 335.0F, 0.55F, 285.0F, 106.0F, 0.5F, 330.0F, 106.0F, 0.6F, 672.0F, 200.0F, 1.0F, 750.0F,
			209.0F, 1.0F, 674.0F, 295.0F, 0.85F, 754.0F, 335.0F, 1.0F};
	
	public Game game;
	
	private Boolean isFinal;
	
	public int countZapas = 0;
	private Label mon = null;
	public LabelPopup info1 = null;
	
	public Podval(final Game game, Boolean isFinal) {
		super(GlobalVar.getTexture(R.raw.podval_bg1), 400, 240, 0);
		this.game = game;
		this.isFinal = isFinal;
		GameBatchObject bg2 = new GameBatchObject(GlobalVar.getTexture(R.raw.podval_bg2), 400, 240, 5);
		// Empty entries, such as the single one that comes from an empty string, are skipped. Each
		// remaining entry becomes a Zapas at its list index, and a non-numeric entry makes
		// Integer.parseInt throw NumberFormatException.
		String[] ssx = game.zapas.split(",");
		for(int i = 0; i < ssx.length; i++){
			if(!ssx[i].equals("")){
				Zapas z = new Zapas(this,Integer.parseInt(ssx[i]),i,false,0);
			}
		}
		// The scale factor is clamped to [0.4, 1]: a view width of 480 gives 0.6, and 1280 gives
		// 1.
		float w = GlobalVar.viewWidth/800f;
		if(w>1) w = 1;
		if(w<0.4) w = 0.4f;
		// b is the button pitch. Since xx = center − 3b + b/2, the six buttons sit at center ±
		// 0.5b, 1.5b and 2.5b. With w = 1 and a center of 400, b = 133 and the buttons land at x
		// 67, 200, 333, 466, 599 and 732.
		int b = (int)(133*w);
		int b3 = (int)(b*3);
		int yx = (int)(GlobalVar.sceneHeight-GlobalVar.borderHeight-68*w);
		float center = GlobalVar.sceneHalfWidth;
		// six shop buttons centred on the scene
		int xx = (int)(center-b3+b*0.5f);
		
		// Zeroes the camera, so the objects placed below in screen coordinates are drawn without a
		// camera offset.
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		
		if(!isFinal){
			// The last argument is the item's price in gold, which PodvalButton receives as coast.
			PodvalButton p0 = new PodvalButton(this, 0, xx+b*0, yx+2, 100);
			p0.width *= w; p0.height *= w;
			PodvalButton p1 = new PodvalButton(this, 1, xx+b*1, yx+2, 70);
			p1.width *= w; p1.height *= w;
			PodvalButton p2 = new PodvalButton(this, 2, xx+b*2, yx+2, 90);
			p2.width *= w; p2.height *= w;
			PodvalButton p3 = new PodvalButton(this, 3, xx+b*3, yx+2, 150);
			p3.width *= w; p3.height *= w;
			PodvalButton p4 = new PodvalButton(this, 4, xx+b*4, yx+2, 160);
			p4.width *= w; p4.height *= w;
			PodvalButton p5 = new PodvalButton(this, 5, xx+b*5, yx+2, 120);
			p5.width *= w; p5.height *= w;
			mon = new Label(game.gamefont1, " ", 400, yx-72, 340);
			mon.centerX = true;
			mon.scale = 0.8f;
			mon.borderHeight = 5;
			mon.borderWidth = 5;
			GameBatchObject ramka = new GameBatchObject(GlobalVar.getTexture(R.raw.podval_ramka), 400, yx+10, 12);
			ramka.width *= w; ramka.height *= w;
			
			ButtonText btn_next = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_next), R.raw.button2, 800-GlobalVar.borderWidth-140, GlobalVar.borderHeight + 47 , 1.4f, 569, new SimplyLoader(){public void onLoad(){
				game.loadCurrentScene();
			}});
			btn_next.width *= 0.8f;
			btn_next.height *= 0.8f;
			btn_next.attention = true;
		}
		else{
			GameBatchObject bgFinal = new GameBatchObject(GlobalVar.getTexture(R.raw.podval_final), 400, 240, 99989);
		}
	}
	private int timenext = 0;
	@Override
	public void enterFrame() {
		// mon is created only in the non-final branch, and this line runs only in that case.
		if(!isFinal) mon.text = GlobalVar.getString(R.string.total_gold) + ": "+game.current_gold;
		else {
			// The final variant waits 201 frames, then moves on. Setting timenext to −9999 keeps
			// the condition from firing again on the frames before the scene changes.
			timenext++;
			if(timenext>200) {
				timenext = -9999;
				game.nextLevel();
				game.loadCurrentScene();
			}	
		}
		super.enterFrame();
	}
}
