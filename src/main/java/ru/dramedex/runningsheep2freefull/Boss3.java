/*
 * Runs one boss stage as a single scene object: the constructor builds the scenery, HUD, buttons,
 * enemy crowd and music, then enterFrame drives a state machine on mode each frame. Mode 1 pans
 * the camera out to a catapult, plays its launch and flies a runner back. Mode 0 spawns enemies on
 * a timer until count_onScene, which this class never lowers, reaches zero. Mode 5 pans back and
 * removes the home scenery, and mode 6 is a chase that swipes steer through touchScreen and the
 * dir methods. Game over and finish each trigger one screen change, guarded by the switch flags.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Button;
import ru.dramedex.CANDY.candy.lite.ButtonCheckBox;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Label;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss3 extends GameObject
{
	/**
	 * Frame counter for spawning: an enemy appears when it exceeds timeSpawn, so about one every
	 * 116 frames. It resets only on a spawn.
	 */
	private int borodakaSpawn=0;
	private float timeSpawn=115;
	
	/**
	 * countBorodaka counts enemies spawned so far, capped at max_countBorodaka. The label shows
	 * the remainder, e.g. after 3 spawns it reads [22/25].
	 */
	public int countBorodaka=0;
	public int max_countBorodaka=25;
	
	public int count_onScene=25;
	public int life=5;
	private boolean gameover1=false;
	public boolean gameover2=false;
	private boolean fade_show=false;
	
	/**
	 * Starts at 1 (intro pan). The code moves it 1 → 0 → 5 → 6 and never back.
	 */
	private int mode=1;
	//--- последовательность кадров:
	// mode=0:
	// (1) -- Бородаки с кулаками(на площади)
	//
	
	private float spdCamX=0;
	
	private int timem1=0;
	
	private boolean kata_activate=false;
	
	private float spdKataBorY=0;
	private float spdKataBorX=0;
	/**
	 * mainbor_defY is the boss's current ground line and is eased toward mainbor_defY_new. It also
	 * sets the boss scale in mode 6.
	 */
	private float mainbor_defY=400;
	private float mainbor_defY_new=400;
	
	/**
	 * While dognal is set, timeBigJump counts frames; a lane change is chosen on a landing only
	 * once it passes timeBigJump_max.
	 */
	private float timeBigJump=0;
	private float timeBigJump_max=100;
	/**
	 * Set when the mount gets within 550 px of the boss; from then on lanes change and galop_time
	 * runs.
	 */
	private boolean dognal=false;
	private int new_posjump=0;
	/**
	 * 0 holds the mount on the lower track at y 390, 1 on the upper at 290, and 5 locks it to
	 * follow the boss lane; swipes are ignored in 5.
	 */
	private float galop_mode=0;
	public boolean galop_jump=false;
	private float galopspdY=0;
	
	private int noise_time=0;
	private float noise_camx=0;
	private float noise_camy=0;
	
	private int galop_time=0;
	
	private boolean finish=false;
	
	private boolean playsoundkata=false;
	
	/**
	 * Starts above the 400 limit so the gallop sound plays on the first frame the mount is
	 * visible.
	 */
	private int timeplaygalop=99999;
	private int id_galop_sound=0;
	
	private int finishtime=0;
	
	/**
	 * One-shot guards so each changeScreen call happens once even though its trigger flag stays
	 * true on later frames.
	 */
	private boolean switchGameover1=false;
	private boolean switchGameover2=false;
	private boolean switchLastframe=false;
	
	private GameObject ground;
	private Texture tex_attack;
	private Game game;
	private GameObject home;
	public	GameObject door;
	private ButtonCheckBox btnPause;
	public		Boss3_defer wife;
	private GameObject shadow_wife;
	public		Boss3_defer child;
	private GameObject shadow_child;
	public		Boss3_defer baran;
	private GameObject shadow_baran;
	
	public Label info;
	public GameObject icon;
	public Text info2;
	
	private GameObject kata;	
	private GameObject shadow_kata; 
	private GameObject kata_bor;
	public	GameObject kata_mainbor;
	private GameObject kata_wire;
	public GameObject galop;
	private GameObject mainbor_shadow;
	private GameObject galop_shadow;
	
	public Boss3(Game game)
	{
	    super(GlobalVar.getTexture(R.raw.boss3_bg),400,240,1);
	    
	    ground=new GameObject(GlobalVar.getTexture(R.raw.boss3_ground),400,0,2);
	    
	    // One life per comma-separated entry of game.zapas, e.g. three entries give 3; the clamp
	    // keeps at least one.
	    life=game.zapas.split(",").length;
	    if (life<1) life=1;
	    
	    if (true){
		ground.posx=400;
		// Centres the ground so its bottom edge sits at 484, 4 px past 480.
		ground.posy=480-(ground.height/2)+4;	    
	    }
	    	    
	    tex_attack=GlobalVar.getTexture(R.raw.dramedex_attack);
	    
		this.game=game;
				
		home=new GameObject(GlobalVar.getTexture(R.raw.boss3_home),200,255,5);
		home.enableCamera=true;
		
		door=new GameObject(GlobalVar.getTexture(R.raw.boss3_door),210,358,6);
		door.enableCamera=true;
		door.visible=false;
		
		
		if (true){
		    // Camera state is static, so it is reset here; a restart builds a new Boss3 and must
		    // not inherit the old pan.
		    GLRender.CAMERA_X=0;
		    GLRender.CAMERA_Y=0;
		}
		
		
	    new Button(R.raw.restart,
				GlobalVar.sceneWidth-GlobalVar.borderWidth-37.5F-10,
				42.5F+GlobalVar.borderHeight,
				1.5F,
				120,
				new SimplyLoader(){
				@Override
				public void onLoad() {
				    // PAUSE is static and is cleared before rebuilding, otherwise the new stage
				    // would start paused.
				    GLRender.PAUSE=false;
				    
				    GlobalVar.getRender().shutdownAll();
				    new Boss3(Boss3.this.game);
				    }
				    });
				
	btnPause = new ButtonCheckBox(R.raw.pause_play,
				GlobalVar.sceneWidth-GlobalVar.borderWidth-112.5F-20,
				42.5F+GlobalVar.borderHeight,
				1.5F,
				130,
				new SimplyLoader(){
				@Override
				public void onLoad() {
				    GLRender.PAUSE = btnPause.chk;
				}
			});
	

		
		
		if (true){
		    // Home scenery (wife, child, ram), each with a flattened shadow (scaleY 0.3, alpha
		    // 0.8) below it; all are shut down when mode 5 ends.
		    wife=new Boss3_defer(GlobalVar.getTexture(R.raw.boss3_wife),
		    			GlobalVar.getTexture(R.raw.boss3_wife_a),
		    			0.3F,0.5F,
		    			140,120);
		    wife.enableCamera=true;
		    shadow_wife=new GameObject(GlobalVar.getTexture(R.raw.shadow),
						wife.posx,wife.posy+85-20,9);
		    shadow_wife.scaleY=0.3F;
		    shadow_wife.colorA=0.8F;
		    shadow_wife.enableCamera=true;
		}
		
		if (true){
		    child=new Boss3_defer(GlobalVar.getTexture(R.raw.boss3_child),
		    			GlobalVar.getTexture(R.raw.boss3_child_a),
		    			0.2F,0.8F,
		    			540,400);
		    child.angle=0.1F;
		    child.enableCamera=true;
		    shadow_child=new GameObject(GlobalVar.getTexture(R.raw.shadow),
						child.posx,child.posy+50,9);
		    shadow_child.scaleX=1.5F;
		    shadow_child.scaleY=0.3F;
		    shadow_child.colorA=0.8F;
		    shadow_child.enableCamera=true;
		    shadow_child.angle=0.05F;
		}		    
		
		if (true){
		    baran=new Boss3_defer(GlobalVar.getTexture(R.raw.dramedex_idle),
				GlobalVar.getTexture(R.raw.dramedex_attack),
				0.25F,0.3F,
				310,400);
		    baran.enableCamera=true;
		    shadow_baran=new GameObject(GlobalVar.getTexture(R.raw.shadow),
						baran.posx,baran.posy+50,9);
		    shadow_baran.scaleY=0.3F;		
		    shadow_baran.colorA=0.8F;		
		    shadow_baran.enableCamera=true;
		}		
		
	    
	    info=new Label(game.gamefont1,GlobalVar.getString(R.string.boss3_info)+" ["+
					(max_countBorodaka-countBorodaka)+"/"+max_countBorodaka+"]",
				GlobalVar.sceneWidth-GlobalVar.borderWidth-300,GlobalVar.borderHeight+30,1000);
	    info.scale=0.9F;
	    info.borderHeight=10;
	    info.borderWidth=10;
				    
	    if (true){
	    icon=new GameObject(GlobalVar.getTexture(R.raw.boss3_foodicon),GlobalVar.borderWidth+32,GlobalVar.borderHeight+32,1010);
	    icon.scaleX=0.7F;
	    icon.scaleY=0.7F;
	    }
		
	    info2=new Text(game.gamefont1,"x "+life,GlobalVar.borderWidth+64,GlobalVar.borderHeight+8,1050);
	    info2.centerX=false;
	    info2.centerY=false;
				    
	    // The catapult sits at x 2300, so the camera must reach about -1500 before it is in view.
	    kata=new GameObject(GlobalVar.getTexture(R.raw.boss3_kata2),2300,360,500);
	    kata.enableCamera=true;
	    
	    shadow_kata=new GameObject(GlobalVar.getTexture(R.raw.shadow),
				kata.posx-30,kata.posy+85,9);
	    shadow_kata.scaleX=2.6F;
	    shadow_kata.scaleY=0.5F;
	    shadow_kata.colorA=0.8F;
	    shadow_kata.enableCamera=true;
	    
	    kata_bor=new GameObject(GlobalVar.getTexture(R.raw.borodaka_run),2265,255,505);
	    kata_bor.enableCamera=true;
	    kata_bor.autoanim=true;
	    kata_bor.pinponganim=true;
	    kata_bor.animspeed=0.5F;
	    kata_bor.mirrorX=true;
	    kata_bor.visible=false;
	    
	    kata_mainbor=new GameObject(GlobalVar.getTexture(R.raw.boss3_mainboss),2515,380,510);
	    kata_mainbor.enableCamera=true;
	    kata_mainbor.mirrorX=true;
	    
	    kata_wire=new GameObject(GlobalVar.getTexture(R.raw.boss3_wire),2437,383,509);
	    kata_wire.enableCamera=true;
	    // Pivot at the wire's left end, so changing angle swings it about that end as the boss
	    // slides.
	    kata_wire.pivx=-kata_wire.width/2F;
	    kata_wire.angle=-0.3F;
	    	    
		if (true) {
		    new Boss3_massBorodaka(2150,340);
		    new Boss3_massBorodaka(2100,230);
		    new Boss3_massBorodaka(2050,16);
		    new Boss3_massBorodaka(2000,380);
		    new Boss3_massBorodaka(1950,180);
		    new Boss3_massBorodaka(1900,80);
		}
		
		if (true) {
		    // The mount starts hidden at x 2800 and is revealed in mode 6 once the boss is far
		    // enough ahead.
		    galop=new GameObject(GlobalVar.getTexture(R.raw.boss3_galop),2800,390,580);
		    galop.enableCamera=true;
		    galop.autoanim=true;
		    galop.visible=false;
		}
		
		if (true){
		    mainbor_shadow=new GameObject(GlobalVar.getTexture(R.raw.shadow),
				2515,380,508);
		    mainbor_shadow.enableCamera=true;
		    mainbor_shadow.scaleY=0.4F;
		    mainbor_shadow.scaleX=1.9F;
		    
		    galop_shadow=new GameObject(GlobalVar.getTexture(R.raw.shadow),
				2800,390,579);
		    galop_shadow.enableCamera=true;
		    galop_shadow.visible=false;
		    galop_shadow.scaleY=0.3F;		    
		}
	    
	    // The music loops from this position; mode 5 restarts it non-looping from a later
	    // position.
	    GlobalVar.playMusicPos(R.raw.boss3_music,true,24000);

new LabelPopup(game.gamefont1,GlobalVar.getString(R.string.boss3_info1),
			400,240,55000,250);	    
	}
	
	/**
	 * Each call costs one life and refreshes the counter; at zero or below, gameover1 is set,
	 * which enterFrame turns into one screen change.
	 */
	public void decLife(){
	    life--;
	    info2.text="x "+life;
	    if (life<=0){
		gameover1=true;
	    }
	}
	
	@Override
	public void enterFrame() {
	    
		// Mode 0 hides the catapult group every frame and spawns while under the cap.
		if (mode==0){
		    kata.visible=false;
		    shadow_kata.visible=false;
		    kata_mainbor.visible=false;
		    mainbor_shadow.visible=false;

		    borodakaSpawn++;
		    if (borodakaSpawn>timeSpawn){
			if (countBorodaka<max_countBorodaka){
			    countBorodaka++;
			    info.text=GlobalVar.getString(R.string.boss3_info)+" ["+
					(max_countBorodaka-countBorodaka)+"/"+max_countBorodaka+"]";
			    borodakaSpawn=0;
			    new Boss3_borodaka(this);
			}
		    }
		    // The wave ends only when count_onScene hits exactly zero; the boss is then shown and
		    // the pan back starts from rest.
		    if (count_onScene==0){
			kata_mainbor.visible=true;
			mainbor_shadow.visible=true;
			spdCamX=0;
			mode=5;
			info.shutdown();
		    }
		}
		// Intro: after 150 frames the camera speeds leftward at 0.3 per frame up to 16. Past -1500
		// it brakes by 0.3 per frame to exactly 0, about 53 frames and some 430 px further on.
		if (mode==1){
		    timem1++;
		    if (!kata_activate){		    
		    if (GLRender.CAMERA_X<-1500){		
			spdCamX+=0.3F;
			if (spdCamX>0) spdCamX=0;
			GLRender.CAMERA_X+=spdCamX;
		    } else {
		    if (timem1>150) {
		    spdCamX-=0.3F;
		    if (spdCamX<-16) spdCamX=-16;

		    }
		    GLRender.CAMERA_X+=spdCamX;
		    }		    
		    } else {
		    // run kata_bor
			kata_bor.posx-=20;
			kata_bor.posy-=8;
			spdCamX+=1.2F;
			if (spdCamX>34) spdCamX=34;
			GLRender.CAMERA_X+=spdCamX;
			
			// Damping after the speed-up settles the pan at s = (s+1.2)*0.9, about 10.8 px per
			// frame, until the camera passes 0.
			if (GLRender.CAMERA_X>-500){
			    spdCamX*=0.9F;
			}
						
			if (GLRender.CAMERA_X>0){
			    GLRender.CAMERA_X=0;
			    mode=0;
			    // A value of 200 is already above timeSpawn, so the first enemy spawns on the next
			    // frame.
			    borodakaSpawn=200;
			    kata_bor.shutdown();
			    GlobalVar.getRender().startActionGameObject(777);
			}
		    }
		    if (true){
			// The clamps set spdCamX to exactly 0, so this test holds only once the pan has
			// stopped out past -1500, not at the start where the camera is at 0.
			if (spdCamX==0){		
			    if (GLRender.CAMERA_X<-1500){
				//если вышли в этот кадр уровня
				if (!playsoundkata){
				    GlobalVar.playSound(R.raw.catapulta_sound);
				    playsoundkata=true;
				}
				// The launch animation advances 0.2 frames per tick; once past its frame count the
				// texture is swapped and the wire hidden, and the same condition arms the runner
				// below.
				kata.animpos+=0.2F;
				if (kata.animpos > kata.texture.frames) {
				    kata.changeTexture(GlobalVar.getTexture(R.raw.boss3_kata1), 0, 0);
				    kata_wire.visible=false;
				}
				// The boss slides 0.5 px per frame up to 2535, about 40 frames, while the wire
				// follows and tilts 0.007 rad per frame.
				if (kata_mainbor.posx<2535){
				    kata_mainbor.posx+=0.5F;
				    kata_wire.posx+=0.5F;
				    kata_wire.angle+=0.007F;
				}
				if (kata.animpos>kata.texture.frames && !kata_activate){
				    kata_bor.visible=true;
				    kata_activate=true;
				}
			    }
			}
		    }
		    mainbor_shadow.posx=kata_mainbor.posx;
		    mainbor_shadow.posy=kata_mainbor.posy+100;
		}
		// Same pan as mode 1 but braking at 0.35. spdCamX starts at 0 and is changed before the
		// test below, so that test cannot pass on the first frame.
		if (mode==5){
		    kata.visible=true;
		    shadow_kata.visible=true;
		    if (GLRender.CAMERA_X<-1500){
			spdCamX+=0.35F;
			if (spdCamX>0) spdCamX=0;
			GLRender.CAMERA_X+=spdCamX;
		    } else {
			spdCamX-=0.3F;
			if (spdCamX<-16) spdCamX=-16;
			GLRender.CAMERA_X+=spdCamX;
		    }
		    
		    if (spdCamX==0){
			GlobalVar.stopMusic();
			GlobalVar.playMusicPos(R.raw.boss3_music,false,57000);
		        mode=6;
			// Snapping the camera here stops the chase from starting wherever the braking pan
			// happened to end.
			GLRender.CAMERA_X=-1855;
new LabelPopup(game.gamefont1,GlobalVar.getString(R.string.boss3_info2),
			400,240,55000,350);			
			door.shutdown();
			baran.shutdown();
			wife.shutdown();
			child.shutdown();
			home.shutdown();
			kata_wire.shutdown();
			kata_mainbor.pinponganim=true;
			kata_mainbor.autoanim=true;
			shadow_baran.shutdown();
			shadow_child.shutdown();
			shadow_wife.shutdown();			
		    }
		    mainbor_shadow.posx=kata_mainbor.posx;
		    mainbor_shadow.posy=kata_mainbor.posy+100;
		}
		
		// Chase physics: gravity 0.7 per frame and forward speed growing by 0.05 per frame.
		// Forward speed caps at 16 (after 320 frames) and at 20 once galop_time reaches 1300.
		if (mode==6) {
		    spdKataBorY+=0.7F;
		    spdKataBorX+=0.05F;
		    if (galop_time<1300)
		    {
		    if (spdKataBorX>16) spdKataBorX=16;
		    } else {
		    if (spdKataBorX>20) spdKataBorX=20;
		    }
		    kata_mainbor.posx+=spdKataBorX;
		    kata_mainbor.posy+=spdKataBorY;
		    kata_mainbor.mirrorX=false;
		    // After catch-up the ground line moves 4 px per frame toward the chosen lane and stops
		    // within 4 px. Before that it creeps up 0.2 per frame to 330, and the target follows
		    // it.
		    if (dognal){
			if (mainbor_defY-4>mainbor_defY_new) mainbor_defY-=4;
			if (mainbor_defY+4<mainbor_defY_new) mainbor_defY+=4;
		    } else {
			if (mainbor_defY-0.2F>330) mainbor_defY_new=mainbor_defY-=0.2F;
		    }
		    kata_mainbor.scaleX=0.5F+((mainbor_defY/400)*0.5F);
		    kata_mainbor.scaleY=kata_mainbor.scaleX;
		    
		    if (dognal) timeBigJump+=1F;
		    if (dognal) galop_time+=1;
		    
		    // On landing, a crater, sound and 40-frame shake come only if falling faster than 9.
		    // The normal -8 bounce lands at about +8, so only the stronger lane jumps make
		    // craters.
		    if (kata_mainbor.posy>mainbor_defY){
			if (spdKataBorY > 9){
			    if (new_posjump==2){
				new Boss3_proval(kata_mainbor.posx+0+150,334,GlobalVar.getTexture(R.raw.boss3_proval1),1.4F,this);
			    }
			    if (new_posjump==0){
				new Boss3_proval(kata_mainbor.posx+0+50,384,GlobalVar.getTexture(R.raw.boss3_proval3),1F,this);
			    }
			    if (new_posjump==1){
				new Boss3_proval(kata_mainbor.posx+0+150,430,GlobalVar.getTexture(R.raw.boss3_proval2),1.4F,this);
			    }
			    GlobalVar.playSound(R.raw.groundhit_sound);
			    
			    if (true){
				noise_time=40;				
			    }
			}
			kata_mainbor.posy=mainbor_defY;
			spdKataBorY=-8;
			// Lane schedule by galop_time: below 800 a random upper lane every 70 frames; up to
			// 1300 lane 0 every 50; up to 1450 lane 0 on every landing; up to 2300 any lane on
			// every landing; after that the 3000 interval effectively stops changes.
			if (timeBigJump>timeBigJump_max && dognal){
			    timeBigJump=0;
			    
			    int last_posJump=new_posjump;
			    
			    if (galop_time<800){
				timeBigJump_max=70;
				if (Math.random()>0.5){
				    new_posjump=2;
				} else {
				    new_posjump=1;
				}
			    }			    
			    if (galop_time>=800 && galop_time<1300){
				timeBigJump_max=50;
				new_posjump=0;
			    }
			    if (galop_time>=1300 && galop_time<1450){
				timeBigJump_max=0;
				new_posjump=0;
			    }
			    if (galop_time>=1450 && galop_time<2300){
				timeBigJump_max=0;
				new_posjump=(int)(Math.random()*3);
			    }
			    if (galop_time>=2300){
				timeBigJump_max=3000;
				new_posjump=(int)(Math.random()*3);
			    }
			    
			if (new_posjump==2) mainbor_defY_new=240;
			if (new_posjump==0) mainbor_defY_new=315;
			if (new_posjump==1) mainbor_defY_new=380;

			// The jump impulse overrides the -8 bounce and depends on the lane pair; the climb
			// from 380 to 240 needs the strongest, -22.
			if (last_posJump==0 && new_posjump==0) spdKataBorY=-15;
			if (last_posJump==0 && new_posjump==2) spdKataBorY=-20;
			if (last_posJump==0 && new_posjump==1) spdKataBorY=-15;
			if (last_posJump==2 && new_posjump==2) spdKataBorY=-15;			
			if (last_posJump==2 && new_posjump==0) spdKataBorY=-15;
			if (last_posJump==2 && new_posjump==1) spdKataBorY=-15;
			if (last_posJump==1 && new_posjump==1) spdKataBorY=-15;
			if (last_posJump==1 && new_posjump==0) spdKataBorY=-19;
			if (last_posJump==1 && new_posjump==2) spdKataBorY=-22;
			    
		    		    	    	    
			}
			GlobalVar.playSound(R.raw.ground_hit);
		    }
		    
			// Camera x is -boss.x+670 from the previous frame, so this holds once the boss is more
			// than 730 px ahead of the mount.
			if (GLRender.CAMERA_X<-galop.posx-60) {
			    galop.visible=true;
			}

		    
		    if (galop.visible){
			if (!galop_jump){
			    if (true){
				new Trace_stonedust(galop.posx+15,
					galop.posy+50,
					(float)(Math.random()+0.2F),
					2,0.6F);
			    }
			}
			
			// The gallop sound is stopped and replayed every 401 frames, keeping its id so
			// shutdown can stop it.
			timeplaygalop++;
			if (timeplaygalop>400){
			    GlobalVar.stopSound(id_galop_sound);			    
			    timeplaygalop=0;
			    id_galop_sound=GlobalVar.playSound(R.raw.galop_sound);
			}
		    
			// Animation speed follows the chase speed, e.g. 16/43 ≈ 0.37.
			galop.animspeed=spdKataBorX/43;
			// Before catch-up the mount runs 3% faster than the boss, closing 0.48 px per frame at
			// speed 16. After it, it matches speed until galop_time 2300, then runs 8% faster.
			if (!dognal){
			    galop.posx+=spdKataBorX*1.03F;
			    if (Math.abs(galop.posx-kata_mainbor.posx)<=550){
				dognal=true;
			    }
			} else {
			    if (galop_time<2300) galop.posx+=spdKataBorX*1F;
				else {
				    galop.posx+=spdKataBorX*1.08F;
			    
			    if (Math.abs(galop.posx-kata_mainbor.posx)<300) galop_mode=5;
			    
			    // Within 110 px the attack texture plays once by hand; passing its last frame
			    // fires the explosion and finish exactly once.
			    if (Math.abs(galop.posx-kata_mainbor.posx)<110){
				galop.changeTexture(tex_attack, 0, 0);
				galop.autoanim=false;
				galop.pinponganim=false;
				
				galop.animpos+=0.2F;
				if (galop.animpos > galop.texture.frames && !finish) {
				    GlobalVar.playSound(R.raw.explosion_sound);
				    finish=true;
				    hit_effect(galop.posx+40,galop.posy-40);									    
				}
			    }
				}
						    				
			}
			
			if (galop_mode==1){
			    if (galop.posy>400-110) galop.posy-=5;
			    if (galop.posy<400-110) galop.posy=400-110;
			}
			if (galop_mode==0){
			    if (galop.posy<390)  galop.posy+=5;
			    if (galop.posy>390)  galop.posy=390;
			}
			// Locked mode eases 1/21 of the remaining distance per frame toward 30 px below the
			// boss lane.
			if (galop_mode==5){
			    galop.posy=(galop.posy*20+mainbor_defY_new+30)/21;
			}
			
			// A jump only moves the drawn offset: it starts at -8 with gravity 0.7 capped at 16
			// and ends after about 22 frames when the offset returns to 0.
			if (galop_jump){
			    galop.animspeed=0.2F;
			    galopspdY+=0.7F;
		    	    if (galopspdY>16) galopspdY=16;
		    	    
		    	    galop.textCorrectY+=galopspdY;				
			    if (galop.textCorrectY>0){
			    galop.textCorrectY=0;
			    galop_jump=false;
			    }		    
			}
			
			galop_shadow.visible=true;
			galop_shadow.posx=galop.posx-10;
			galop_shadow.posy=galop.posy+55;
			galop_shadow.colorA=0.8F;
		    }
			
		    
		    // swipe direction is evaluated 5 frames after touch
		    if (t_calck){
			t_time++;
			if (t_time>5){
			    t_calck=false;
			    t_time=0;
			    // Drags of 5 px or less are ignored; the larger axis decides, with vertical swipes
			    // changing track and horizontal ones jumping.
			    float dragX=((float)GlobalVar.getRender().touchX-t_startX);
			    float dragY=((float)GlobalVar.getRender().touchY-t_startY);
			    if (distanceP2P(0,0,dragX,dragY)>5){
				if (Math.abs(dragY)>Math.abs(dragX)){
					if (dragY>0) dirDown();
					if (dragY<0) dirUP();
				} else {
					if (dragX>0) dirRight();
					if (dragX<0) dirLeft();
				}
			    }
			}		    
		    }		    
		    
			mainbor_shadow.posx=kata_mainbor.posx;
			mainbor_shadow.posy=mainbor_defY+85;
			// Shadow alpha fades with height above the ground line, e.g. 250 px up gives 1-0.8 =
			// 0.2.
			mainbor_shadow.colorA=1-(((mainbor_defY-kata_mainbor.posy)/250F)*0.8F);

			if (noise_time>0){
			    noise_time--;
			    // noise_time/5 is integer division, so force steps down by whole numbers from 7 to
			    // 0. Offsets fall within ±force, scaled to 0.3 for x.
			    float force=noise_time/5;
			    noise_camx=((float)(force-(force*(Math.random()*2))))*0.3F;
			    noise_camy=(float)(force-(force*(Math.random()*2)));
			} else
			{
			    noise_camx=0;
			    noise_camy=0;
			}
			    
		    GLRender.CAMERA_Y=0+noise_camy;
		    // Keeps the boss at screen x 670 while adding the shake.
		    GLRender.CAMERA_X=-kata_mainbor.posx+670+noise_camx;
		}
		
		    ground.posy=480-(ground.height/2)+4+noise_camx;
		    
		    GLRender.info="time="+galop_time;
		    
		    // Parallax: at camera -1855 the background shifts by about 0.337 and the ground by
		    // 6.86 times that, about 2.31.
		    textureDisplacementX=-GLRender.CAMERA_X / 5500F;
		    ground.textureDisplacementX=textureDisplacementX*6.86F;
		    
		    	    
		kata.setVisibleOnCamera(600); 
		shadow_kata.visible=kata.visible;		
	    
	    
	    
	    // Base update runs after this frame's state and camera changes.
	    super.enterFrame();
	    
	    if (gameover1 && switchGameover1 == false) {
		switchGameover1 = true;
		// gameover..
		GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){
			@Override
			public void onLoad() {
				gameover();
			}
		});
	}
	    
	    if (gameover2 && switchGameover2 == false) {
		switchGameover2 = true;
		GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){
			@Override
			public void onLoad() {
				gameover2();
			}
		});
	}
	
	    // After the explosion, 31 frames pass before the single switch to the next level and its
	    // final scene.
	    if (finish){
		finishtime++;
		if (finishtime>30 && switchLastframe==false){
		    switchLastframe = true;
		    GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){
			@Override
			public void onLoad() {
			    game.nextLevel();

			GlobalVar.getRender().shutdownAll();
			new Boss3_LastFrame();			    
			}
		    });
		}
	    }
	}
	
	/**
	 * The flash moves at the boss's forward speed so it stays with the impact.
	 */
	public void hit_effect(float posX,float posY){
	    Flash_blue flash=new Flash_blue(posX,posY);
			flash.flash_maxScale=30;
			flash.alpha_factor=0.7F;
			flash.flash_spdScaleIn=1.58F;
			flash.flash_spdScaleOut=0;
			flash.spdX=spdKataBorX;
	}
	
	/**
	 * Left and right both jump; ignored mid-jump or while locked in mode 5.
	 */
	private void dirLeft(){
		if (!galop_jump){
		    if (galop_mode!=5){    		
			galop_jump=true;
			galopspdY=-8;
			GlobalVar.playSound(R.raw.jump_sound);
		    }
		}
	}
	private void dirRight(){
		if (!galop_jump){
		    if (galop_mode!=5){    		
			galop_jump=true;
			galopspdY=-8;
			GlobalVar.playSound(R.raw.jump_sound);
		    }
		}
	}	
	/**
	 * The hit sound plays only when the track actually changes.
	 */
	private void dirUP(){
		if (galop_mode!=5){
		    if (galop_mode!=1) GlobalVar.playSound(R.raw.simple_hit);
		    galop_mode=1;
		}
	}
	private void dirDown(){
		if (galop_mode!=5){
		    if (galop_mode!=0) GlobalVar.playSound(R.raw.simple_hit);
		    galop_mode=0;
		}
	}
	
	/**
	 * Swipe state: start point and frame count, filled by touchScreen and read in mode 6 of
	 * enterFrame.
	 */
	private boolean t_calck=false;
	private float t_startX;
	private float t_startY;
	private int t_time;
    
	@Override
	public void touchScreen(float x, float y)
	{		
	    // Touches are recorded only in mode 6 and only when no swipe is being measured.
	    if (!t_calck && mode==6){
		t_startX=x;
		t_startY=y;
		t_calck=true;
		t_time=0;
	    }
	}
	
	@Override
	public void shutdown() {
		// Stops the looping gallop sound by its id before the base shutdown.
		GlobalVar.stopSound(id_galop_sound);
		super.shutdown();
	}	 
	
	/**
	 * The two game-over paths differ only in the texture passed to Boss3_gameover.
	 */
	public void gameover(){
	    GlobalVar.getRender().shutdownAll();
	    new Boss3_gameover(game,
	    			GlobalVar.getTexture(R.raw.boss3_gameover1));
	    GlobalVar.stopMusic();
	    GlobalVar.playSound(R.raw.lose);								    
	}
	public void gameover2(){
	    GlobalVar.getRender().shutdownAll();
	    new Boss3_gameover(game,
	    			GlobalVar.getTexture(R.raw.boss3_gameover2));
	    GlobalVar.stopMusic();
	    GlobalVar.playSound(R.raw.lose);								    
	}	
}
