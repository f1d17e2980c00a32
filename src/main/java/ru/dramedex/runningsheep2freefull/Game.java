/*
 * Registers every game state with the renderer's scene manager, keeps the player's progress, and
 * moves through the story between states. The constructor adds an enter loader and an exit loader
 * for each named state, reads the saved progress, and switches to the main menu. Each enter loader
 * creates the textures and sounds its state uses, then builds that state's screen object and
 * passes it this Game, so screens can read and change the shared progress fields. nextLevel
 * advances current_scene and current_level one step and saves them. loadCurrentScene then switches
 * the renderer to whatever state current_scene names.
 */
package ru.dramedex.runningsheep2freefull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ru.dramedex.CANDY.candy.lite.Font;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

/**
 * Holds the progress fields that every screen shares, and the loaders that build and tear down
 * each state.
 */
public class Game {
	
	/**
	 * Both rectangles are built once in the constructor and are held here across every scene
	 * change.
	 */
	public BolotoRect2D bolotoRect;
	public WaterRect2D waterRect;
	
	/**
	 * Key of the state to load next. It must equal one of the names registered in the constructor.
	 * readStats overwrites this default, and falls back to SCENE1 when nothing has been saved.
	 */
	public String current_scene="SCENE1";
	/**
	 * One-based level number. The LEVEL loader turns it into the name Level receives, and
	 * nextLevel compares it with 16, 26 and 37 to leave the level run.
	 */
	public int current_level=1;
	/**
	 * Saved under the key "gold". nextLevel resets it to 0 when a new run starts from SCENE1.
	 */
	public int current_gold=0;
	/**
	 * Saved under the key "totalgold". Like current_gold, it is reset to 0 only when nextLevel
	 * leaves SCENE1.
	 */
	public int total_gold=0;
	
	/**
	 * Saved under the key "zapas". It is cleared at the start of a new run.
	 */
	public String zapas="";
	
	/**
	 * The LVL_END enter loader reads this when it runs, not when it is registered. Assign it
	 * before switching to LVL_END.
	 */
	public int resulttype;
	
	public Font gamefont1, gamefont2, gamefont3;
	
	/**
	 * Order matters here: all loaders are registered first, then progress is read, and only then
	 * is the first state set.
	 */
	public Game(){		
		GlobalVar.getRender().showinfo=false;
		
		waterRect=new WaterRect2D();
		bolotoRect=new BolotoRect2D();
		
		gamefont1=new Font(30, "bar.ttf",0xFFFFFF55,true, 2,0xFF000000,0,0,0,0);
		gamefont2=new Font(30, "bar.ttf",0xFF603913,true, 0,0xFFB16E25,5,0,0,0xFFB16E25);
		gamefont3=new Font(55, "bar.ttf",0xFFFFFF55,true, 6,0xFF440077,0,0,0,0);
		
		
		
		// The LEVEL state needs the largest resource set, because one Level object can use any of
		// these textures and sounds. As in every enter loader, the screen object is constructed
		// only after all its resources have been created.
		GlobalVar.getRender().scene.AddEnter("LEVEL", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				new Texture(R.raw.controls,2,false);
				
				new Texture(R.raw.bg1,1,true);
				new Texture(R.raw.bg2,1,true);
				new Texture(R.raw.bg3,1,true);
				new Texture(R.raw.bg4,1,true);
				new Texture(R.raw.water,1,false);
				new Texture(R.raw.block,11,false);
				new Texture(R.raw.env_flower,5,false);
				new Texture(R.raw.env_tree,1,false);
				new Texture(R.raw.home_final,1,false);
				
				new Texture(R.raw.wite_dust,16,false);
				new Texture(R.raw.level_complete,1,false);
				new Texture(R.raw.info1,1,false);
				new Texture(R.raw.info2,1,false);
				new Texture(R.raw.info3,1,false);
				new Texture(R.raw.info4,1,false);
				new Texture(R.raw.info5,1,false);
				new Texture(R.raw.info6,1,false);
				new Texture(R.raw.info7,1,false);
				
				new Texture(R.raw.gold,4,false);
				
				new Texture(R.raw.coin,6,false);
				new Texture(R.raw.coin_glow,1,false);
				new Texture(R.raw.coin_icon,1,false);
				new Texture(R.raw.flash_blue,1,false);
				new Texture(R.raw.flash,1,false);
				new Texture(R.raw.kapli,5,false);
				new Texture(R.raw.flag,1,false);
				new Texture(R.raw.dust,16,false);
				new Texture(R.raw.wind,1,false);
				new Texture(R.raw.flash_red,1,false);
				
				new Texture(R.raw.simpleglow,5,false);
				new Texture(R.raw.glowstar2,1,false);
				new Texture(R.raw.hit_star,1,false);
				new Texture(R.raw.stone_dust,16,false);
				new Texture(R.raw.chekpoint,1,false);
				new Texture(R.raw.simpleglow2,4,false);
				
				
				
				new Texture(R.raw.dramedex_run,12,false);
				new Texture(R.raw.dramedex_stop,1,false);
				new Texture(R.raw.dramedex_fontan,6,false);
				new Texture(R.raw.dramedex_fall,4,false);
				new Texture(R.raw.dramedex_heron,20,false);
				new Texture(R.raw.dramedex_heron2,10,false);
				new Texture(R.raw.dramedex_crack,1,false);
				new Texture(R.raw.dramedex_fish,4,false);
				new Texture(R.raw.dramedex_octfoot,5,false);
				new Texture(R.raw.dramedex_attack,3,false);
				new Texture(R.raw.dramedex_low,6,false);
				new Texture(R.raw.dramedex_idle,6,false);
				new Texture(R.raw.dramedex_run2,5,false);
				new Texture(R.raw.dramedex_love,8,false);
				
				new Texture(R.raw.fontan,1,false);
				new Texture(R.raw.fontan_top,6,false);
				new Texture(R.raw.fontan_water,1,true);
				
				new Texture(R.raw.bird,10,false);
				new Texture(R.raw.bird2,10,false);
				new Texture(R.raw.heron,4,false);
				new Texture(R.raw.heron2,1,false);
				new Texture(R.raw.heron4,6,false);
				new Texture(R.raw.ostrich,4,false);
				new Texture(R.raw.ostrich2,11,false);
				new Texture(R.raw.ostrich_cry,7,false);
				new Texture(R.raw.ostrich_hit,7,false);
				new Texture(R.raw.feather,1,false);
				new Texture(R.raw.turtle,12,false);
				new Texture(R.raw.turtle_idle,5,false);
				new Texture(R.raw.fish,1,false);
				new Texture(R.raw.octfoot,1,false);
				new Texture(R.raw.arrow,1,false);
				new Texture(R.raw.attention,1,false);
				new Texture(R.raw.crocodile,4,false);
				new Texture(R.raw.crocodile_eat,4,false);
				new Texture(R.raw.rocket,1,false);
				new Texture(R.raw.fire,1,false);
				new Texture(R.raw.fire_glow,1,false);
				new Texture(R.raw.squirrel_sheep,6,false);
				new Texture(R.raw.squirrel_fly,5,false);
				new Texture(R.raw.black_rect,1,false);
				new Texture(R.raw.stone,1,false);
				new Texture(R.raw.borodaka_sleep,3,false);
				new Texture(R.raw.borodaka_z,1,false);
				new Texture(R.raw.borodaka_idle,3,false);
				new Texture(R.raw.borodaka_hit,4,false);
				new Texture(R.raw.borodaka_run,7,false);
				new Texture(R.raw.balls,3,false);
				new Texture(R.raw.cactus150,1,false);
				new Texture(R.raw.cactus100,1,false);
				new Texture(R.raw.cactus50,1,false);
				new Texture(R.raw.balls_idle,3,false);
				new Texture(R.raw.balls_back,9,false);
				new Texture(R.raw.balls_forward,8,false);
				new Texture(R.raw.balls_down,6,false);
				new Texture(R.raw.balls_up,7,false);
				new Texture(R.raw.balls_burst,3,false);
				new Texture(R.raw.helium,1,false);
				new Texture(R.raw.turtle_gameover,1,false);
				new Texture(R.raw.bird_gameover,1,false);
				new Texture(R.raw.cactus_gameover,1,false);
				new Texture(R.raw.water_gameover,1,false);
				new Texture(R.raw.rocket_gameover,1,false);
				
				new Texture(R.raw.bird3,10,false);
				new Texture(R.raw.bird4,10,false);
				new Texture(R.raw.bird5,4,false);
				new Texture(R.raw.bird6,6,false);
				new Texture(R.raw.skybg,1,true);
				new Texture(R.raw.cloud1,1,false);
				new Texture(R.raw.cloud2,1,false);
				new Texture(R.raw.bird_cloud,6,false);
				new Texture(R.raw.ligning,2,false);
				new Texture(R.raw.moln,12,false);
				new Texture(R.raw.aim,1,false);
				new Texture(R.raw.bird_icon,1,false);
				new Texture(R.raw.bird_lose,5,false);
				
				
				
							
				GlobalVar.addSound(R.raw.coin_sound);
				GlobalVar.addSound(R.raw.water_sound);
				GlobalVar.addSound(R.raw.pick_sound);
				GlobalVar.addSound(R.raw.flag_sound);
				GlobalVar.addSound(R.raw.jump);
				GlobalVar.addSound(R.raw.ground_hit);
				GlobalVar.addSound(R.raw.bonus_sound);
				GlobalVar.addSound(R.raw.hit_sound);
				GlobalVar.addSound(R.raw.jump_sound);
				GlobalVar.addSound(R.raw.jetpack);
				GlobalVar.addSound(R.raw.stone_roll2);
				GlobalVar.addSound(R.raw.fireworks);
				GlobalVar.addSound(R.raw.gamewin);
				GlobalVar.addSound(R.raw.squirrel_cry);
				GlobalVar.addSound(R.raw.lose);
				GlobalVar.addSound(R.raw.touch_sound);
				GlobalVar.addSound(R.raw.cach_sound);
				GlobalVar.addSound(R.raw.borodaka_sound);
				GlobalVar.addSound(R.raw.borodaka_sound2);
				GlobalVar.addSound(R.raw.borodaka_sound3);
				GlobalVar.addSound(R.raw.heron1_sound);
				GlobalVar.addSound(R.raw.heron2_sound);
				GlobalVar.addSound(R.raw.heron3_sound);
				GlobalVar.addSound(R.raw.simple_hit);
				GlobalVar.addSound(R.raw.eagle_sound);
				GlobalVar.addSound(R.raw.elec1_sound);
				GlobalVar.addSound(R.raw.elec2_sound);
				GlobalVar.addSound(R.raw.elec3_sound);
				GlobalVar.addSound(R.raw.elec4_sound);
				GlobalVar.addSound(R.raw.elec5_sound);
				GlobalVar.addSound(R.raw.elec6_sound);
				GlobalVar.addSound(R.raw.elec7_sound);
				GlobalVar.addSound(R.raw.elec8_sound);
				GlobalVar.addSound(R.raw.earthquake);
				GlobalVar.addSound(R.raw.geyser);
				GlobalVar.addSound(R.raw.geyser2);
				GlobalVar.addSound(R.raw.sheep_cry);
				GlobalVar.addSound(R.raw.beep);
				GlobalVar.addSound(R.raw.crash_sound);
				GlobalVar.addSound(R.raw.water_splat);
				GlobalVar.addSound(R.raw.water_splat2);
				GlobalVar.addSound(R.raw.bubbling);
				GlobalVar.addSound(R.raw.crocodile_sound);
				GlobalVar.addSound(R.raw.crocodile_sound2);
				GlobalVar.addSound(R.raw.hmm);
				GlobalVar.addSound(R.raw.pop_feather);
				GlobalVar.addSound(R.raw.bird_cry_sound);
				GlobalVar.addSound(R.raw.kick_sound);
				GlobalVar.addSound(R.raw.balls_move);
				GlobalVar.addSound(R.raw.helium_sound);
				GlobalVar.addSound(R.raw.sheep_cry2);
				GlobalVar.addSound(R.raw.heart_sound);
				GlobalVar.addSound(R.raw.balloon_pop);
				
			
				// current_level is read when the loader runs. For example, a value of 12 gives the
				// name "level12".
				Level level=new Level("level"+current_level,Game.this);
			}
		});
		
		
		// This teardown is the same for every state. Because nothing survives it, each enter
		// loader creates its own full set again, which is why restart, pause_play and button2
		// appear in several loaders.
		GlobalVar.getRender().scene.AddExit("LEVEL", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		
		
		// nextLevel has no branch that sets a BOSS state. loadCurrentScene switches to BOSS1,
		// BOSS2 and BOSS3 directly when current_scene already holds one of those names.
		GlobalVar.getRender().scene.AddEnter("BOSS1", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
			
				
				new Texture(R.raw.boss1_bg,1,true);
				new Texture(R.raw.boss1_ground,1,true);
				new Texture(R.raw.boss1_top,1,true);
				new Texture(R.raw.boss1_stone,1,false);
				new Texture(R.raw.boss1_run,7,false);
				new Texture(R.raw.boss1_tachka,1,false);
				new Texture(R.raw.boss1_wheel,1,false);
				new Texture(R.raw.boss1_watermelon,1,false);
				new Texture(R.raw.borodaka_run,7,false);
				new Texture(R.raw.borodaka_stun,7,false);
				new Texture(R.raw.boss1_stone2,3,false);
				new Texture(R.raw.boss1_seed,1,false);
				new Texture(R.raw.stone_dust,16,false);
				new Texture(R.raw.boss1_stone3,3,false);
				new Texture(R.raw.flash,1,false);
				new Texture(R.raw.boss1_lose,1,false);
				new Texture(R.raw.boss1_gameover,1,false);
				new Texture(R.raw.boss1_head,7,false);
				new Texture(R.raw.boss1_head2,1,false);
				new Texture(R.raw.boss1_head3,9,false);
				new Texture(R.raw.level_complete,1,false);
				new Texture(R.raw.flash_blue,1,false);

										
				GlobalVar.addSound(R.raw.groundhit_sound);
				GlobalVar.addSound(R.raw.boss1_jump_sound);
				GlobalVar.addSound(R.raw.steps_sound);
				GlobalVar.addSound(R.raw.break_stone);
				GlobalVar.addSound(R.raw.stone_roll_sound);
				GlobalVar.addSound(R.raw.wood_break_sound);
				GlobalVar.addSound(R.raw.wood_break_sound);
				GlobalVar.addSound(R.raw.sheep_cry2);
				GlobalVar.addSound(R.raw.hit_sound);
				GlobalVar.addSound(R.raw.blowgun);
				GlobalVar.addSound(R.raw.seed_hit);
				GlobalVar.addSound(R.raw.eat);
				GlobalVar.addSound(R.raw.arrow_sound);
				GlobalVar.addSound(R.raw.gamewin);
				GlobalVar.addSound(R.raw.lose);
				
				// Boss1 receives this Game and so reaches the same progress fields and the
				// nextLevel and loadCurrentScene methods.
				Boss1 boss1=new Boss1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("BOSS1", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		
		// The BOSS2 loader builds its own resource set, repeating the shared button and run
		// textures that the BOSS1 exit teardown released.
		GlobalVar.getRender().scene.AddEnter("BOSS2", new SimplyLoader(){
			public void onLoad(){
			
				
				
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				
				new Texture(R.raw.boss2_bg,1,true);
				new Texture(R.raw.boss2_water,1,true);
				new Texture(R.raw.boss2_top,1,true);
				new Texture(R.raw.boss2_babka,9,false);
				new Texture(R.raw.dramedex_run,12,false);
				
				new Texture(R.raw.boss2_frog,21,false);
				new Texture(R.raw.boss2_frog_idle,3,false);
				new Texture(R.raw.boss2_spider,4,false);
				new Texture(R.raw.boss2_spider2,4,false);
				new Texture(R.raw.boss2_net,1,false);
				new Texture(R.raw.shadow,1,false);
				new Texture(R.raw.boss2_gameover,1,false);
				new Texture(R.raw.boss2_end,1,false);
				new Texture(R.raw.level_complete,1,false);
				new Texture(R.raw.flash_blue,1,false);
				new Texture(R.raw.glowstar,1,false);
								
				GlobalVar.addSound(R.raw.boss2_babka_sound);
				GlobalVar.addSound(R.raw.boss2_baran_sound);
				GlobalVar.addSound(R.raw.frog_sound);
				GlobalVar.addSound(R.raw.frog_jump_sound);
				GlobalVar.addSound(R.raw.spider_sound);
				GlobalVar.addSound(R.raw.lose);
				GlobalVar.addSound(R.raw.gamewin);
				
				Boss2 boss2=new Boss2(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("BOSS2", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		
		
		
		
		
		// The BOSS3 loader has the largest of the three boss resource sets. It still recreates the
		// button textures and the stone_dust texture that the LEVEL loader also creates.
		GlobalVar.getRender().scene.AddEnter("BOSS3", new SimplyLoader(){
			public void onLoad(){
			
				new Texture(R.raw.restart,1,false);
				new Texture(R.raw.pause_play,2,false);
				new Texture(R.raw.button2,1,false);
				
				new Texture(R.raw.boss3_bg,1,true);
				new Texture(R.raw.boss3_ground,1,true);
				new Texture(R.raw.boss3_home,1,false);
				new Texture(R.raw.boss3_wife,3,false);
				new Texture(R.raw.boss3_wife_a,8,false);
				new Texture(R.raw.boss3_child,3,false);
				new Texture(R.raw.boss3_child_a,8,false);
				new Texture(R.raw.dramedex_idle,6,false);
				new Texture(R.raw.dramedex_attack,3,false);
				new Texture(R.raw.borodaka_run,7,false);
				new Texture(R.raw.flash,1,false);
				
				new Texture(R.raw.hit_star,1,false);
				new Texture(R.raw.flash_blue,1,false);
				new Texture(R.raw.boss3_door,1,false);
				
				new Texture(R.raw.boss3_bor1,1,false);
				new Texture(R.raw.boss3_bor2,1,false);
				new Texture(R.raw.boss3_bor3,1,false);
				new Texture(R.raw.boss3_foodicon,1,false);
				new Texture(R.raw.boss3_gameover1,1,false);
				new Texture(R.raw.boss3_gameover2,1,false);
				
				new Texture(R.raw.dramedex_run,12,false);
				new Texture(R.raw.boss3_kata1,3,false);
				new Texture(R.raw.boss3_kata2,8,false);
				
				new Texture(R.raw.boss3_mainboss,3,false);
				new Texture(R.raw.boss3_wire,1,false);
				new Texture(R.raw.boss3_galop,5,false);
				
				new Texture(R.raw.shadow,1,false);
				new Texture(R.raw.boss3_proval1,1,false);
				new Texture(R.raw.boss3_proval2,1,false);
				new Texture(R.raw.boss3_proval3,1,false);
				new Texture(R.raw.stone_dust,16,false);
				
				new Texture(R.raw.kosmos,1,false);
  										
				GlobalVar.addSound(R.raw.metal_hit);
				GlobalVar.addSound(R.raw.simple_hit);
				GlobalVar.addSound(R.raw.stretch_sound);
				GlobalVar.addSound(R.raw.batut);
				GlobalVar.addSound(R.raw.hit_sound);
								
				GlobalVar.addSound(R.raw.catapulta_sound);
				GlobalVar.addSound(R.raw.ground_hit);
				GlobalVar.addSound(R.raw.groundhit_sound);
				GlobalVar.addSound(R.raw.galop_sound);
				GlobalVar.addSound(R.raw.explosion_sound);
				GlobalVar.addSound(R.raw.sheep_cry2);
				GlobalVar.addSound(R.raw.lose);
				GlobalVar.addSound(R.raw.jump_sound);
				GlobalVar.addSound(R.raw.simple_hit);
				
											
				Boss3 boss3=new Boss3(Game.this);
								
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("BOSS3", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		
		
		
		// All three frames' textures are created here, before Scene1_frame1 is built. This is the
		// state that nextLevel treats as the start of a new run.
		GlobalVar.getRender().scene.AddEnter("SCENE1", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.scene1_frame1,1,false);
				new Texture(R.raw.scene1_frame1_repa,4,false);
		
				new Texture(R.raw.scene1_frame1_leyka,11,false);
			
				new Texture(R.raw.scene1_frame1_grabli,9,false);
			
				new Texture(R.raw.scene1_frame1_baby,3,false);
								
				new Texture(R.raw.scene1_frame2_bg,1,false);
				new Texture(R.raw.scene1_frame2_b1,11,false);
				new Texture(R.raw.scene1_frame2_b2,5,false);
				new Texture(R.raw.scene1_frame2_b3,5,false);
				new Texture(R.raw.scene1_frame2_b4,4,false);
				
				new Texture(R.raw.scene1_frame3_bg,1,false);
				new Texture(R.raw.scene1_frame3_b1,5,false);
				new Texture(R.raw.scene1_frame3_b2,5,false);
				new Texture(R.raw.scene1_frame3_b3,3,false);
				new Texture(R.raw.scene1_frame3_b4,6,false);
				
				
								
				
				
				
				Scene1_frame1 sc=new Scene1_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE1", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		// nextLevel sets SCENE2 when the level counter reaches 16. The next nextLevel call from
		// SCENE2 returns to LEVEL with the counter unchanged.
		GlobalVar.getRender().scene.AddEnter("SCENE2", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.scene2_frame1,1,false);
				new Texture(R.raw.scene2_frame2,1,false);
				
				Scene2_frame1 sc=new Scene2_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE2", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		// nextLevel has no branch that leads to SCENE3.
		GlobalVar.getRender().scene.AddEnter("SCENE3", new SimplyLoader(){
			public void onLoad(){
			
				new Texture(R.raw.scene3_frame1,1,false);
				new Texture(R.raw.button2,1,false);
				
				Scene3_frame1 sc=new Scene3_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE3", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		
		
		
		
		
		// nextLevel sets SCENE4 when the level counter reaches 26. The next nextLevel call from
		// SCENE4 returns to LEVEL.
		GlobalVar.getRender().scene.AddEnter("SCENE4", new SimplyLoader(){
			public void onLoad(){
			
				new Texture(R.raw.scene4_frame1,1,false);
				
				Scene4_frame1 sc=new Scene4_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE4", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
		// nextLevel has no branch that leads to SCENE5.
		GlobalVar.getRender().scene.AddEnter("SCENE5", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.scene5_frame1,1,false);
				new Texture(R.raw.button2,1,false);
				
				Scene5_frame1 sc=new Scene5_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE5", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		
		
// nextLevel reaches SCENE6 from FINAL_PODVAL. When loadCurrentScene switches here, it starts music
// first.
GlobalVar.getRender().scene.AddEnter("SCENE6", new SimplyLoader(){
			public void onLoad(){
				
				new Texture(R.raw.scene6_frame1,1,false);
				
				Scene6_frame1 sc=new Scene6_frame1(Game.this);
			}
		});
		
		
		GlobalVar.getRender().scene.AddExit("SCENE6", new SimplyLoader(){
			public void onLoad(){
				//release all
				GlobalVar.getRender().clearAndReleaseTextures();
				GlobalVar.getRender().shutdownAll();
				GlobalVar.releaseAllSounds();
			}
		});
		

// nextLevel never sets SCENE8, but loadCurrentScene switches to it when current_scene holds that
// name.
GlobalVar.getRender().scene.AddEnter("SCENE8", new SimplyLoader(){
	public void onLoad(){
		
		new Texture(R.raw.scene8_frame1,1,false);
		new Texture(R.raw.scene8_b1,3,false);
		new Texture(R.raw.scene8_b2,1,false);
		new Texture(R.raw.scene8_b3,1,false);
		new Texture(R.raw.scene8_b4,1,false);
		new Texture(R.raw.scene8_b5,1,false);
		
		new Texture(R.raw.konf1,11,false);
		new Texture(R.raw.konf2,11,false);
		new Texture(R.raw.konf3,11,false);
		new Texture(R.raw.konf4,11,false);
		
		new Texture(R.raw.button2,1,false);
		
		Scene8_frame1 sc=new Scene8_frame1(Game.this);
	}
});


GlobalVar.getRender().scene.AddExit("SCENE8", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});
		
		
		
// The constructor's last statement enters this state, so the main menu is the first screen built.
GlobalVar.getRender().scene.AddEnter("MAIN_MENU", new SimplyLoader(){
	public void onLoad(){
		
		new Texture(R.raw.button2,1,false);
		new Texture(R.raw.main_menu,1,false);
		new Texture(R.raw.main_menu_b1,9,false);
		new Texture(R.raw.main_menu_b2,8,false);
		new Texture(R.raw.btn_music,2,false);
		new Texture(R.raw.btn_sound,2,false);
		new Texture(R.raw.button3,1,false);
		new Texture(R.raw.banner,1,false);
		
		MainMenu mmenu=new MainMenu(Game.this);
	}
});


GlobalVar.getRender().scene.AddExit("MAIN_MENU", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});
				
		
		

// PODVAL and FINAL_PODVAL load the same textures and sound. The only difference is the flag passed
// to Podval: false here, true in the final one.
GlobalVar.getRender().scene.AddEnter("PODVAL", new SimplyLoader(){
	public void onLoad(){
		
		new Texture(R.raw.podval_bg1,1,false);
		new Texture(R.raw.podval_bg2,1,false);
		new Texture(R.raw.zapas,6,false);
		new Texture(R.raw.simpleglow,5,false);
		new Texture(R.raw.simpleglow2,4,false);
		new Texture(R.raw.coin_icon,1,false);
		new Texture(R.raw.podval_ramka,1,false);
		new Texture(R.raw.button2,1,false);
		new Texture(R.raw.podval_final,1,false);
		
		
		GlobalVar.addSound(R.raw.bonus_sound);
		
		Podval mmenu=new Podval(Game.this,false);
	}
});


GlobalVar.getRender().scene.AddExit("PODVAL", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});
		
// nextLevel reaches this state when the level counter hits 37. Its next call moves on to SCENE6.
GlobalVar.getRender().scene.AddEnter("FINAL_PODVAL", new SimplyLoader(){
	public void onLoad(){
		
		new Texture(R.raw.podval_bg1,1,false);
		new Texture(R.raw.podval_bg2,1,false);
		new Texture(R.raw.zapas,6,false);
		new Texture(R.raw.simpleglow,5,false);
		new Texture(R.raw.simpleglow2,4,false);
		new Texture(R.raw.coin_icon,1,false);
		new Texture(R.raw.podval_ramka,1,false);
		new Texture(R.raw.button2,1,false);
		new Texture(R.raw.podval_final,1,false);
		
		
		GlobalVar.addSound(R.raw.bonus_sound);
		
		Podval mmenu=new Podval(Game.this,true);
	}
});


GlobalVar.getRender().scene.AddExit("FINAL_PODVAL", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});		
		
		
// All three result backgrounds are loaded whatever resulttype holds. Level_result receives
// resulttype so it can choose among them.
GlobalVar.getRender().scene.AddEnter("LVL_END", new SimplyLoader(){
	public void onLoad(){
		
		new Texture(R.raw.levelend1_bg,1,false);
		new Texture(R.raw.levelend1_b1,7,false);
		new Texture(R.raw.levelend1_b2,3,false);
		new Texture(R.raw.levelend1_b3,6,false);
		new Texture(R.raw.levelend1_b4,3,false);
		
		new Texture(R.raw.levelend2_bg,1,false);
		new Texture(R.raw.levelend2_b1,5,false);
		new Texture(R.raw.levelend2_b2,3,false);
		new Texture(R.raw.levelend2_b3,9,false);
		new Texture(R.raw.levelend2_b4,6,false);
		
		
		new Texture(R.raw.levelend3_bg,1,false);
		new Texture(R.raw.levelend3_b1,6,false);
		
		
		new Texture(R.raw.button2,1,false);
		
		
		
		Level_result mmenu=new Level_result(resulttype,Game.this);
	}
});


GlobalVar.getRender().scene.AddExit("LVL_END", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});
		
		
		
// BUY is the only state that loadCurrentScene switches to with an empty caption.
GlobalVar.getRender().scene.AddEnter("BUY", new SimplyLoader(){
	public void onLoad(){
			
		new Texture(R.raw.button2,1,false);
		new Texture(R.raw.buy_bg,1,false);
		new Texture(R.raw.buy1,1,false);
		new Texture(R.raw.buy2,1,false);
		new Texture(R.raw.buy3,1,false);
		new Texture(R.raw.buy4,1,false);
		new Texture(R.raw.buy5,1,false);
		new Texture(R.raw.buy6,1,false);
		new Texture(R.raw.buy7,1,false);
		new Texture(R.raw.buy8,1,true);
		new Texture(R.raw.dramedex_jump,6,false);
		
		GlobalVar.addSound(R.raw.buy_snd1);
		GlobalVar.addSound(R.raw.jump_sound);
		GlobalVar.addSound(R.raw.buy_snd2);
		
		Buy_Frame buy=new Buy_Frame(Game.this);
	}
});


GlobalVar.getRender().scene.AddExit("BUY", new SimplyLoader(){
	public void onLoad(){
		//release all
		GlobalVar.getRender().clearAndReleaseTextures();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.releaseAllSounds();
	}
});		
		
		
		
		
		
		// Reading progress before SetState means the main menu already sees the restored level,
		// gold and scene.
		readStats();
		
		// This runs only after every enter and exit loader is registered, so the state being
		// entered has its loader in place.
		GlobalVar.getRender().scene.SetState("MAIN_MENU");
		
	}
	

	/**
	 * Writes all five progress fields to the private preferences file "runningsheep2" (mode 0).
	 * commit() writes synchronously on the calling thread, and its boolean result is not checked.
	 */
	public void writeStats(){
    	SharedPreferences settings=GlobalVar.getContext().getSharedPreferences("runningsheep2", 0);
    	SharedPreferences.Editor editor=settings.edit();
    	
    	editor.putInt("totalgold", total_gold);
    	editor.putInt("gold", current_gold);
    	editor.putInt("level", current_level);
    	editor.putString("scene", current_scene);
    	editor.putString("zapas", zapas);
    	
    	
    	editor.commit();
    	// Logs the whole contents of the preferences file after the write.
    	Log.i("CANDY ENGINE", "writeStats:" +settings.getAll().toString());
	}
	
	
	/**
	 * Loads the five progress fields with fixed defaults. When no scene is stored, it falls back
	 * to SCENE1 and may instead import progress from the other package named in the code.
	 */
	public void readStats(){
		SharedPreferences settings=GlobalVar.getContext().getSharedPreferences("runningsheep2", 0);
		total_gold=settings.getInt("totalgold", 0);
		current_gold=settings.getInt("gold", 0);
		current_level=settings.getInt("level", 1);
		// "NO_SCENE" is a sentinel meaning nothing has been saved yet. It never stays in
		// current_scene, because the branch below replaces it.
		current_scene=settings.getString("scene", "NO_SCENE");
		zapas=settings.getString("zapas", "");
	
		Log.i("CANDY ENGINE", "readStats:" +settings.getAll().toString());
		
		// The package name of the running app decides whether the import is attempted.
		String pkgname=GlobalVar.getContext().getApplicationInfo().packageName;
		
		// This runs on a first launch or after the preferences are cleared. At that point the
		// import is the only source of saved progress.
		if (current_scene.equals("NO_SCENE")){
			current_scene="SCENE1";
			// the full version takes over the progress saved by the demo version
			if (pkgname.equals("ru.dramedex.runningsheep2")){
				// These locals repeat readStats' own defaults. If the read below fails at any
				// point, rd_scene remains "NO_SCENE" and nothing is imported.
				int rd_tgold=0;
				int rd_gold=0;
				int rd_level=1;
				String rd_scene="NO_SCENE";
				String rd_zapas="";
				// createPackageContext throws if the other package is not installed. That
				// exception and any other from the reads are caught and ignored.
				try {
					Context c = GlobalVar.getContext().createPackageContext("ru.dramedex.runningsheep2demo", 0);
					SharedPreferences sett=c.getSharedPreferences("runningsheep2", 0);
					Log.i("CANDY ENGINE", "demo stat:" +sett.getAll().toString());
					rd_tgold=sett.getInt("totalgold", 0);
					rd_gold=sett.getInt("gold", 0);
					
					rd_level=sett.getInt("level", 1);
					rd_scene=sett.getString("scene", "NO_SCENE");
					rd_zapas=sett.getString("zapas", "");
				} catch (Exception e){
					
				}
								
				
				// Progress is copied only when the other package's file holds a real scene.
				// Otherwise the fresh defaults, with current_scene set to SCENE1, are kept.
				if (!rd_scene.equals("NO_SCENE")){
					total_gold=rd_tgold;
					current_gold=rd_gold;
					current_level=rd_level;
					current_scene=rd_scene;					
					zapas=rd_zapas;
					
					// Saving at once stores a real scene locally, so the next launch skips the
					// whole import branch.
					writeStats();
				}
				
			}
		}
	}
	
	
	
	/**
	 * Posts the ad call to the main looper, so MainActivity.showAD runs on the UI thread whichever
	 * thread calls this. The cast to MainActivity happens on the calling thread, before the post.
	 */
	private void tryShowAD(){
		final MainActivity ma=(MainActivity) GlobalVar.getActivity();
		Handler handler = new Handler(Looper.getMainLooper());
	        handler.post(new Runnable() {
	            public void run() {
	            	ma.showAD();	                
	            }
	        });
		
	}
	
	/**
	 * The try only covers work done on the calling thread: the cast and the post. Anything thrown
	 * later inside the posted Runnable happens on the main thread, outside this handler.
	 */
	public void showAD(){
		try{
			tryShowAD();
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Creates a new RateApp object and calls execute on it each time this method is called.
	 */
	public void rateApp(){
		RateApp ra=new RateApp();
		ra.execute();
	}
	
	
	/**
	 * Moves one step along the story, based on the scene held on entry, then saves. cur is
	 * captured first, so a branch that changes current_scene cannot also trigger a later branch in
	 * the same call. For example, leaving SCENE1 sets LEVEL but does not also raise the level.
	 */
	public void nextLevel(){
			String cur=current_scene;
			// The static pause flag is cleared on every call, whichever branch runs.
			GLRender.PAUSE=false;
			// Starts a new run: gold totals are zeroed, the level is set to 1, zapas is emptied,
			// and the event "LEVEL 1" is sent.
			if (cur.equals("SCENE1")){
				total_gold=0;
				current_scene="LEVEL";
				current_gold=0;
				current_level=1;
				zapas="";
				MainActivity.sendEvent("STATE","LEVEL "+current_level);
			}
			// The counter rises first, then the thresholds are checked. For example, finishing
			// level 15 makes it 16 and switches to SCENE2. Finishing 25 gives 26 and SCENE4.
			// Finishing 36 gives 37 and FINAL_PODVAL.
			if (cur.equals("LEVEL")){
				current_level++;
				if (current_level==16) current_scene="SCENE2";
				if (current_level==26) current_scene="SCENE4";
				if (current_level==37) current_scene="FINAL_PODVAL";
				
				
				// The event reports "LEVEL n" while play stays in levels; otherwise it reports the
				// new scene name, such as "SCENE4".
				if (current_scene.equals("LEVEL"))MainActivity.sendEvent("STATE","LEVEL "+current_level);
				else MainActivity.sendEvent("STATE",current_scene);				
			}
			// Returns to levels without changing current_level. After SCENE2 the next level played
			// is 16, the number the counter reached.
			if (cur.equals("SCENE2")){
				current_scene="LEVEL";
				MainActivity.sendEvent("STATE","LEVEL "+current_level);
			}
			if (cur.equals("SCENE4")){
				current_scene="LEVEL";
				MainActivity.sendEvent("STATE","LEVEL "+current_level);
			}
			// Unlike the other branches, this step sends no event.
			if (cur.equals("FINAL_PODVAL")){
				current_scene="SCENE6";
			}
			// Wrapping to SCENE1 does not reset gold or level here. The reset happens on the next
			// nextLevel call, in the SCENE1 branch.
			if (cur.equals("SCENE6")){
				current_scene="SCENE1";
				MainActivity.sendEvent("STATE","END OF GAME");
			}
			
			
			// Saves after every call. If cur matched no branch (a BOSS state, for example), the
			// same values are simply written again.
			writeStats();
		}	
	
	
	/**
	 * Switches the renderer to the state named by current_scene without changing any field. If the
	 * name matches none of the checks below, for example "MAIN_MENU" or "LVL_END", nothing
	 * happens.
	 */
	public void loadCurrentScene(){
		String cur=current_scene;		
		// The caption is the localized level text, a space, and the number. For example, level 7
		// gives that text followed by " 7". The loader that calls SetState runs when changeScreen
		// invokes it.
		if (cur.equals("LEVEL"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.level)+" "+current_level, 20, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("LEVEL");				
			}
		});	
		
		// SCENE1, SCENE2, SCENE4, SCENE8 and FINAL_PODVAL follow the same pattern, each with its
		// own localized caption string.
		if (cur.equals("SCENE1"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene1_frame1), 200, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("SCENE1");				
			}
		});		
		
		if (cur.equals("SCENE2"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene2_frame1), 200, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("SCENE2");				
			}
		});	
		
		
		if (cur.equals("SCENE4"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene4_frame1), 200, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("SCENE4");				
			}
		});	
		
// Music is started before the screen change, so it is already playing when the transition to
// SCENE6 begins.
if (cur.equals("SCENE6")){
	GlobalVar.playMusic(R.raw.boss3_music, false);	
	
				GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene6_frame1), 300, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("SCENE6");				
			}
		});	
}

if (cur.equals("SCENE8"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene8_frame1), 150, new SimplyLoader(){
	public void onLoad(){
		GlobalVar.getRender().scene.SetState("SCENE8");				
	}
});	




// An empty caption is passed, so this transition shows no title text.
if (cur.equals("BUY"))GlobalVar.getRender().changeScreen("", 50, new SimplyLoader(){
	public void onLoad(){
		GlobalVar.getRender().scene.SetState("BUY");				
	}
});	

		if (cur.equals("FINAL_PODVAL"))GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene_podval_final), 200, new SimplyLoader(){
			public void onLoad(){
				GlobalVar.getRender().scene.SetState("FINAL_PODVAL");				
			}
		});	
		
		
		// The three boss states skip changeScreen and set the state at once, with no caption.
		if (cur.equals("BOSS1"))GlobalVar.getRender().scene.SetState("BOSS1");
		
	if (cur.equals("BOSS2"))GlobalVar.getRender().scene.SetState("BOSS2");
	
	if (cur.equals("BOSS3"))GlobalVar.getRender().scene.SetState("BOSS3");
	
	
	}
	
}
