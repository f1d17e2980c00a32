/*
 * Animated purchase screen. The constructor builds layered props, starts a looping sound and
 * music, and adds text plus a buy button that runs BuyApp. Each frame cross-fades the buy1–buy3
 * layers in turn and bounces a jumping character on a floor at y 460. The jumper's height tilts
 * g4, which carries g5; other props jitter and spin, and the g8 and g9 textures scroll. The loop
 * sound id is kept so enterFrame can restart it and shutdown can stop it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.ButtonText;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;

public class Buy_Frame extends GameObject {
	private float an = 0;
	private int fase = 0;
	private GameObject g1 = new GameObject(
			GlobalVar.getTexture(R.raw.buy1), 240, 169, 1);

	private GameObject g2 = new GameObject(
			GlobalVar.getTexture(R.raw.buy2), 240, 169, 2);

	private GameObject g3 = new GameObject(
			GlobalVar.getTexture(R.raw.buy3), 240, 169, 3);
	
	private GameObject g4;
	private GameObject g5;
	
	private GameObject g6;
	private GameObject g7;

	private GameObject g8;
	private GameObject g9;

	private GameObject jump;

	private float spdY = 0;
	
	private float kofan = 0;
	
	private int idloop = 0;
	

	public Buy_Frame(Game game) {
		super(GlobalVar.getTexture(R.raw.buy_bg), 400, 240, 0);

		g1.blendmode = 2;
		g2.blendmode = 2;
		g3.blendmode = 2;
		
		
		g4 = new GameObject (GlobalVar.getTexture(R.raw.buy4), 390, 410,5);
		g5 = new GameObject (GlobalVar.getTexture(R.raw.buy5), 390, 410,4);
		
		g6 = new GameObject (GlobalVar.getTexture(R.raw.buy6), 622, 248,7);
		
		
		
		
		g7 = new GameObject (GlobalVar.getTexture(R.raw.buy7), 675, 358,6);
		
		g8 = new GameObject (GlobalVar.getTexture(R.raw.buy8), 730, 250,3);
		
		g9 = new GameObject (GlobalVar.getTexture(R.raw.buy8), 620, 250,3);
		
		
		jump = new GameObject (GlobalVar.getTexture(R.raw.dramedex_jump), 270, 250,5000);
		jump.autoanim = true;
		jump.pinponganim = true;
		
		jump.pivy = -50;
		
		g5.pivx = 44;
		
		g8.angle = 1.8f;
		g8.scaleX = 2.1f;
		
		g9.angle = -1.8f;
		g9.scaleX = 2.1f;
		g9.textureScaleX = 1.5f;
		g8.textureScaleX = 1.5f;
		
		idloop = GlobalVar.playSoundLoop(R.raw.buy_snd1);
		
		GlobalVar.playMusic(R.raw.buy_snd2, true);

		
		
		
		Text txt1 = new Text (
				GlobalVar.getRender().systemfont,
				GlobalVar.getString(R.string.buy_text),
				60,
				120,
				1
				
				);
		
		txt1.scale = 0.55f;
		txt1.centerX = false;
		
		ButtonText btn1 = new ButtonText(game.gamefont2, GlobalVar.getString(R.string.btn_buy),
				R.raw.button2, 240-100.f, 480-252.f, 1, 1, new SimplyLoader() {

					@Override
					public void onLoad() {

						new BuyApp().execute();

						
						
						
					}
				});
		
		btn1.width *= 0.7f;
		btn1.attention = true;
		
	}

	@Override
	public void enterFrame() {
		
		// An id of 0 is treated as not playing, so starting the loop is retried every frame until
		// it succeeds.
		if (idloop==0)
			idloop = GlobalVar.playSoundLoop(R.raw.buy_snd1);

		// cross-fade the three background layers in turn
		if (fase == 0) {
			// an reaches past π after 16 steps of 0.2, moving cos·0.5+0.5 from 1 to 0. One layer
			// fades out as the next fades in, then the phase advances.
			an += 0.2f;
			g1.colorA = (float) (Math.cos(an) *0.5+0.5);
			g2.colorA = (float) (1-(Math.cos(an) *0.5+0.5));
			g3.colorA = 0;

			if (an > Math.PI) {
				an = 0;
				fase = 1;
			}

		
		}

		if (fase == 1) {
			an += 0.2f;
			g1.colorA = 0;
			g2.colorA = (float) (Math.cos(an) *0.5+0.5);
			g3.colorA = (float) (1-(Math.cos(an) *0.5+0.5));

			if (an > Math.PI) {
				an = 0;
				fase = 2;
			}
		}

		if (fase == 2) {
			an += 0.2f;
			g1.colorA = (float) (1-(Math.cos(an) *0.5+0.5));
			g2.colorA = 0;
			g3.colorA = (float) (Math.cos(an) *0.5+0.5);

			if (an > Math.PI) {
				an = 0;
				fase = 0;
			}
		}

		
		
		
		
		// Gravity is 0.55 per frame and each floor bounce restarts at -15, so a jump rises about
		// 200 px and lasts about 55 frames.
		spdY+=0.55f;
		
		
		
		jump.posy += spdY;
		
		if (jump.posy>460)
		{
			jump.posy = 460;
			spdY = -15;
			GlobalVar.playSound(R.raw.jump_sound);
		}
		
		// Near the apex, with speed between -5 and 5, the jump animation is held at frame 0.
		if (spdY<5 && spdY>-5)
			jump.animpos = 0;
		
		
		// The tilt is (posy-405)/140 radians, clamped to ±0.35. At the floor, y 460 gives 0.39,
		// which is clamped to 0.35.
		g4.angle = (((jump.posy-410)+5)/140) - 0;
		
		if (g4.angle>0.35f)
			g4.angle = 0.35f;
		
		if (g4.angle<-0.35f)
			g4.angle = -0.35f;
		
		
		jump.angle = g4.angle*0.9f;
		
		
		g7.angle -= 0.14f;
		
		// g5 sits 142 px from g4 along g4's angle; the sine is negated because y grows downward.
		g5.posx = (float) (g4.posx+Math.cos(g4.angle)*142);
		g5.posy = (float) (g4.posy+Math.sin(-g4.angle)*142);
		
		if (Math.random()>0.5)
		kofan = (float) (Math.random()*0.2f);
		
		g5.angle = 1-kofan;
		
		
		g6.angle = (float) (Math.random()*0.01f-0.005f);
		
		
		
		
		g9.textureDisplacementX += 0.033f;
		g8.textureDisplacementX += 0.033f;
		
		super.enterFrame();
	}
	
	
	@Override
	public void shutdown()
	{
		GlobalVar.stopSound(idloop);
		super.shutdown();
	}
	
	

}
