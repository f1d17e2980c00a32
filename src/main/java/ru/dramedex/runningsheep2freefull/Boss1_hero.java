/*
 * Controls the player in the boss fight. It follows the last touch horizontally and repositions
 * its attached sprites (tachka, wheel, three watermelons, head) every frame. Mode 0 follows the
 * touch, and mode 1 is the loss state, set by lose() when the stone reaches it: the player slides
 * left and the game-over screen is requested once. Mode 2 fires seeds toward touches and switches
 * to mode 3 when Boss1's borodaka1, borodaka2 and borodaka3 have all lost. Mode 3 slows the stone
 * and, after 400 frames, advances to the next level.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Boss1_hero extends GameObject
{
	private Game game;
	private Boss1 boss;
	private GameObject wheel;
	private GameObject watermelon1;
	private GameObject watermelon2;
	private GameObject watermelon3;
	private GameObject tachka;
	private GameObject head;
	
	private Texture texture_attack;
	private Texture texture_eat;
	private Texture texture_idle;
	
	/**
	 * The shot angle in radians, measured with y pointing up. For example, a touch straight above
	 * the aim point gives π/2, and one to the right gives about 0.
	 */
	private float targetAn;
	
	private int timeAttack;
	
	private boolean attack = false;
	
	public int mode = 0;
	
	private float touchX = 0;
	
	private boolean isLose = false;
	private int timewin = 0;
	
	private boolean switchGameover = false;
	
	public Boss1_hero(float x, float y, Game game, Boss1 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss1_run), x, y, 5);
		
		this.game = game;
		this.boss = boss;
		this.autoanim = true;
		this.animspeed = 0.35f;
		this.enableCamera = true;
		
		wheel = new GameObject(GlobalVar.getTexture(R.raw.boss1_wheel), 480, 380, 6);
		wheel.enableCamera = true;
		
		watermelon1 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 8);
		watermelon1.enableCamera = true;
		
		watermelon2 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 9);
		watermelon2.angle = -1f;
		watermelon2.scaleX = 0.6f;
		watermelon2.scaleY = 0.6f;
		watermelon2.enableCamera = true;
		
		watermelon3 = new GameObject(GlobalVar.getTexture(R.raw.boss1_watermelon), 480, 380, 7);
		watermelon3.scaleX = 0.7f;
		watermelon3.scaleY = 0.7f;
		watermelon3.angle = -1.5f;
		watermelon3.enableCamera = true;
		
		tachka = new GameObject(GlobalVar.getTexture(R.raw.boss1_tachka), 480, 380, 50);
		tachka.enableCamera = true;
		
		head = new GameObject(GlobalVar.getTexture(R.raw.boss1_head), 480, 380, 130);
		head.autoanim = true;
		head.pinponganim = true;
		head.enableCamera = true;
		head.animspeed = 0.35f;
		
		texture_attack = GlobalVar.getTexture(R.raw.boss1_head2);
		texture_eat = GlobalVar.getTexture(R.raw.boss1_head3);
		texture_idle = GlobalVar.getTexture(R.raw.boss1_head);
		
		touchX = posx;
	}
	
	public void lose()
	{
		if (!isLose)
		{
			isLose = true;
			changeTexture(GlobalVar.getTexture(R.raw.boss1_lose), 90, 35);
			mode = 1;
			watermelon1.visible = false;
			watermelon2.visible = false;
			watermelon3.visible = false;
			tachka.visible = false;
			wheel.visible = false;
			head.visible = false;
			GlobalVar.playSound(R.raw.wood_break_sound);
			GlobalVar.playSound(R.raw.sheep_cry2);
			
			for (int i=0; i<15; i++)
				new Trace_stonedust(posx + 50, posy + 50, (float)(Math.random() * 1.8f + 0.4f), (float)(-Math.random() * 12), 0.7f);
		}
	}
	
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			// The player moves 6.5 px per frame toward touchX, with a 6.5 px dead zone so it
			// doesn't shake. Moving right stops at x 700. A touch 200 px to the right takes about
			// 31 frames to reach.
			if (touchX - posx > 6.5f && posx < 700) posx += 6.5f;
			if (touchX - posx < -6.5f) posx -= 6.5f;
		}
		if (mode == 1)
		{
			posx -= 6f;
			
			// switchGameover makes sure changeScreen is requested only once, even though mode 1
			// lasts many frames. The loader callback then runs boss1_gameover.
			if (!switchGameover)
			{
				switchGameover = true;
				GlobalVar.getRender().changeScreen("", 0, new SimplyLoader(){

						@Override
						public void onLoad()
						{
							boss1_gameover();
							
						}
					});
			}
		}
		if (mode == 2)
		{
			if (posx < 650) posx += 5;
			
			// Attack timeline, where timeAttack starts at 0 and is incremented first. On frames
			// 1–13 the head aims at targetAn and fires a seed on frames 3, 6, 9 and 12. Frames
			// 14–68 show the eat texture, with its sound on frame 14. Frame 69 restores the idle
			// head and allows a new attack.
			if (attack)
			{
				timeAttack++;
				
				if (timeAttack <= 13)
				{
					head.changeTexture(texture_attack, 0, 5);
					// The head is mirrored when the aim points left, which within the accepted
					// range is the upper-left quadrant. A 60 px offset, turned by 0.45 rad toward
					// the facing side, gives the seed spawn point next to the head.
					head.mirrorX = (targetAn > Math.PI/2 && targetAn < 3 * Math.PI / 2);
					float offsetx;
					float offsety;
					if (head.mirrorX)
					{
						head.pivx = -18;
						head.angle = (float)(targetAn - 2.6703538304527297);
						offsetx = (float)(Math.cos(targetAn + 0.45f) * 60);
						offsety = -(float)(Math.sin(targetAn + 0.45f) * 60);
					}
					else
					{
						head.pivx = 18;
						head.angle = (float)(targetAn - 0.4712389167638204);
						offsetx = (float)(Math.cos(targetAn - 0.45f) * 60);
						offsety = -(float)(Math.sin(targetAn - 0.45f) * 60);
					}
					
					if (timeAttack % 3 == 0)
					{
						GlobalVar.playSound(R.raw.blowgun);
						new Boss1_seed(head.posx + offsetx, head.posy + offsety, targetAn, boss);
					}
				}
				else
				{
					if (timeAttack == 14) GlobalVar.playSound(R.raw.eat);
					head.changeTexture(texture_eat, 8, 15);
					head.pinponganim = false;
					head.mirrorX = false;
					head.angle = 0;
					head.pivx = 0;
					if (timeAttack > 68)
					{
						head.changeTexture(texture_idle, 0, 0);
						head.pinponganim = true;
						attack = false;
					}
				}
			}
			
			// Checked every frame in mode 2. It also resets the head and any attack in progress,
			// so the win pose starts clean.
			if (boss.borodaka1.lose && boss.borodaka2.lose && boss.borodaka3.lose)
			{
				mode = 3;
				new Level_complete(game.gamefont3);
				
				head.changeTexture(texture_idle, 0, 0);
				head.pinponganim = true;
				attack = false;
				head.mirrorX = false;
				head.angle = 0;
				head.pivx = 0;
				
				// From here the stone rolls left while spinning, and mode 3 speeds it up.
				boss.stone.stone_spdX = -0.2f;
				boss.stone.angleSpd = 0.06f;
				GlobalVar.stopMusic();
				GlobalVar.playSound(R.raw.gamewin);
			}
		}
		// The spin slows by 0.0005 per frame down to 0. The leftward speed grows by 0.08 per frame
		// up to -6, which takes about 72 frames from -0.2.
		if (mode == 3)
		{
			boss.stone.angleSpd -= 0.0005f;
			boss.stone.stone_spdX -= 0.08f;
			if (boss.stone.stone_spdX < -6)
			boss.stone.stone_spdX = -6;
			if (boss.stone.angleSpd < 0)
			boss.stone.angleSpd = 0;
			
			timewin++;
			
			// Setting timewin to -1000 stops the level change from firing again: it would need
			// 1400 more frames.
			if (timewin > 400)
			{
				timewin = -1000;
				game.nextLevel();
				GlobalVar.getRender().changeScreen(GlobalVar.getString(R.string.scene3_frame1), 200, new SimplyLoader(){

					@Override
					public void onLoad()
					{
						GlobalVar.getRender().scene.SetState("SCENE3");
					}
				});
			}
		}
		
		// vertical jitter, eased towards the ground line
		posy = (float)((posy * 2 + 380 + Math.random() * 6 - 3) / 3);
		// The tachka bobs with the animation phase, by 1 px horizontally and 0.5 px vertically.
		// The wheel and watermelons follow the tachka, and the head follows the player.
		tachka.posx = (float)(posx + 58 + Math.cos((animpos / 7.0f) * (3.14f * 2) + 3) * 1);
		tachka.posy = (float)(posy + 20 + Math.cos((animpos / 7.0f) * (3.14f * 2) + 3) * 0.5f);
		
		wheel.posx = tachka.posx + 72;
		wheel.posy = tachka.posy + 24;
		wheel.angle -= 0.22f;
		
		watermelon1.posx = tachka.posx;
		watermelon1.posy = tachka.posy - 40;
		
		watermelon2.posx = tachka.posx + 40;
		watermelon2.posy = tachka.posy - 30;
		
		watermelon3.posx = tachka.posx + 30;
		watermelon3.posy = tachka.posy - 50;
		
		head.posx = posx;
		head.posy = posy - 28;
		
		super.enterFrame();
	}
	
	public void boss1_gameover()
	{
		// All objects are shut down first, then the game-over object is created, so it is made
		// after the clearing.
		GlobalVar.getRender().shutdownAll();
		new Boss1_Gameover(game);
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
	}
	
	@Override
	public void touchScreen(float x, float y)
	{
		// touchX is updated on every touch in any mode. An attack starts only in mode 2, when no
		// attack is running and the touch is above the point 20 px over the player.
		touchX = x;
		
		if (mode == 2)
		{
			if (!attack)
			{
				float delta = (posy - 20 - y);
				float delta2 = (posx - x);
				// This equals atan2 of upward offset and rightward offset, brought into [0, 2π).
				// The (0, π) test below therefore keeps only upward shots.
				targetAn = (float)(-Math.atan2(delta, delta2) + Math.PI);
				
				if (targetAn > 0 && targetAn < Math.PI)
				{
					attack = true;
					timeAttack = 0;
				}
			}
		}
		
		super.touchScreen(x, y);
	}
}
