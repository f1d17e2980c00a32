/*
 * A game object run as a per-frame state machine on mode. In mode 0 it sleeps, puffs BorodakaZ
 * particles, and waits for the hero. When the hero comes close it pulls the hero in and opens a
 * two-button Dialog. The first button knocks it away (mode 2). The second starts mode 3, whose
 * result was picked at random when the object was built: either a gold reward (mode 4, then the
 * idle mode 10) or a chase (mode 5). The chase can latch onto the hero (mode 6) until it is thrown
 * off into mode 2. It reads and writes the hero's mode, position, speed and current_borodaka
 * directly.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Dialog;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.TextPopup;

public class Borodaka extends GameObject
{
	private Level lvl;
	public Borodaka(float x, float y, Level lvl)
	{
		super(GlobalVar.getTexture(R.raw.borodaka_sleep), x, y, 270);
		this.lvl = lvl;
		this.enableCamera = true;
		this.autoanim = true;
		this.pinponganim = true;
		this.animspeed = 0.1f;
		
		this.interactive = true;
		objectRadius = 70;
		objectRadius_x = 0;
		objectRadius_y = 0;
		
		// A fifty-fifty pick, fixed for this object's life, that decides what mode 3 leads to.
		zlaya = (Math.random() > 0.5)?true:false;
	}
	
	public int mode = 0;
	private int timez = 0;
	/**
	 * One frame counter per mode. None is ever reset, so each timed stage runs only once.
	 */
	private int time1 = 0, time2 = 0, time3 = 0, time4 = 0, time5 = 0, time6 = 0;
	private Dialog dlg = null;
	public float spdX = 0, spdY = 0;
	private boolean zlaya = true;
	private float maxSpdX = 3;
	@Override
	public void enterFrame()
	{
		if (mode == 0)
		{
			autoanim = true;
			pinponganim = true;
			animspeed = 0.1f;
			
			timez++;
			if (timez > 40 && visible)
			{
				timez = 0;
				new BorodakaZ(this.posx, this.posy - 40);
			}
			
			//Баран досигает бородавки
			if (distance(lvl.hero.posx, lvl.hero.posy) < 120 && lvl.hero.mode != 14)
			{
				lvl.hero.mode = 1;
				// Eases the hero 1/11 of the way toward 80 px left of this object each frame; hero
				// at 0 and this at 200 gives (0 + 120) / 11 ≈ 10.9.
				lvl.hero.posx = (lvl.hero.posx * 10 + this.posx - 80) / 11f;
				// Counts frames spent in range and is not reset on leaving, so the dialog opens
				// after 21 in-range frames in total.
				time1++;
				if (time1 > 20)
				{
					lvl.hero.posx = this.posx - 80;
					mode = 1;
					dlg = new Dialog(lvl.game.gamefont1, lvl.game.gamefont2, GlobalVar.getString(R.string.dlg_borodaka), GlobalVar.getString(R.string.btn_hit), GlobalVar.getString(R.string.btn_love), 400, GlobalVar.borderHeight + 100, 272, 
					new SimplyLoader()
					{
						@Override
						public void onLoad()
						{
							mode = 2;
							spdX = 15;
							spdY = -20;
							lvl.hero.playAttack();
							lvl.hero.posx += 50;
							dlg.shutdown();
							dlg = null;
						}
					}, new SimplyLoader()
					{
						@Override
						public void onLoad()
						{
							mode = 3;
							lvl.hero.mode = 16;
							lvl.hero.posx += 5;
							dlg.shutdown();
							dlg = null;
							
							GlobalVar.playSound(R.raw.touch_sound);
						}
					}, R.raw.button2);
					// The dialog starts invisible; mode 1 raises alpha by 0.07 per frame, so it
					// reaches full opacity in about 15 frames.
					dlg.alpha = 0;
				}
			}
		}
		if (mode == 1)
		{
			if (dlg != null)
			{
				dlg.alpha += 0.07f;
				if (dlg.alpha > 1) dlg.alpha = 1;
			}
			
			timez++;
			if (timez > 40)
			{
				timez = 0;
				new BorodakaZ(this.posx, this.posy - 40);
			}
		}
		
		//полет бородавки после удара
		if (mode == 2)
		{
			// Drops the hero's link so the hero no longer treats this as the object holding it.
			if (lvl.hero.current_borodaka == this) lvl.hero.current_borodaka = null;
			
			angle += 0.65f;
			
			// Gravity of 0.6 per frame, with fall speed capped at 15; the object removes itself
			// after 100 frames of flight.
			spdY += 0.6;
			if (spdY > 15) spdY = 15;
			
			posx += spdX;
			posy += spdY;
			
			time2++;
			
			if (time2 > 100) shutdown();
		}
		
		//Баран ласкает бородавку
		if (mode == 3)
		{
			time3++;
			if (zlaya == false)
			{
				// From frame 51 the idle texture and hero mode 9 are set again on every frame
				// until frame 81, when the gold appears.
				if (time3 > 50)
				{
					changeTexture(GlobalVar.getTexture(R.raw.borodaka_idle), 0, 0);
					lvl.hero.mode = 9;
				}
				if (time3 > 80)
				{
					mode = 4;
					gold = new GameObject(GlobalVar.getTexture(R.raw.gold), posx, posy - 20, 273);
					gold.enableCamera = true;
					
					GlobalVar.playSound(R.raw.cach_sound);
				}
			}
			else
			{
				//Режим атаки барана
				if (time3 > 50)
				{
					// Hostile branch: it hops up at -12.5, nudges the hero forward, and starts the
					// chase.
					lvl.hero.spdX = 4;
					lvl.hero.mode = 0;
					spdY = -12.5f;
					spdX = 1;
					mode = 5;
					changeTexture(GlobalVar.getTexture(R.raw.borodaka_run), 0, 0);
					
					GlobalVar.playSound(R.raw.borodaka_sound);
				}
			}
		}
		
		//Вылет золота
		if (mode == 4)
		{
			time4++;
			if (time4 > 45)
			{
				// Mode 10 has no branch of its own, so the object stays passive from here on.
				time4 = 45;
				gold.shutdown();
				mode = 10;
				lvl.hero.spdX = 0;
				lvl.hero.mode = 0;
				lvl.addGold(25);
				new TextPopup(lvl.game.gamefont1, "+ 25", lvl.hero.posx + GLRender.CAMERA_X, lvl.hero.posy + GLRender.CAMERA_Y - 30, 274, 50);
				
				GlobalVar.playSound(R.raw.bonus_sound);
			}
			else
			{
				// The angle time4/15 runs from 0 to 3 rad. x goes from posx to about posx - 70
				// (cos 3 ≈ -0.99), and y rises up to 120 px above, peaking near frame 24. A star
				// is left behind each frame.
				gold.posx = (float) (Math.cos(time4 / 15f) * 35 + posx - 35);
				gold.posy = (float) (-Math.sin(time4 / 15f) * 120 + posy);
				new Nova_yellowStar(gold.posx, gold.posy, (float) (Math.random() * 6.24f));
			}
		}
		
		//Режим атаки барана
		if (mode == 5)
		{
			time5++;
			animspeed = 0.6f;
			
			spdY += 0.6;
			spdX += 0.12f;
			
			// For the first 39 frames it runs left and mirrored, then turns and runs right after
			// the hero.
			if (time5 < 40)
			{
				mirrorX = true;
				posx -= spdX;
			}
			else
			{
				mirrorX = false;
				posx += spdX;
			}
			
			// When the ping-pong animation comes back to frame 0, a sound plays and the direction
			// is flipped forward by hand.
			if ((int) animpos == 0 && anim_direction == -1)
			{
				GlobalVar.playSound(R.raw.borodaka_sound2);
				anim_direction = 1;
			}
						
			if (spdY > 15) spdY = 15;
			if (spdX > maxSpdX) spdX = maxSpdX;
			
			if (time5 > 40)
			{
				// Keeps pace with the hero: ahead of it, the top speed drops to 4 below the
				// hero's; more than 120 px behind, it rises to 4 above.
				if (posx + 30 > lvl.hero.posx) maxSpdX = lvl.hero.spdX - 4;
				if (posx < lvl.hero.posx - 120) maxSpdX = lvl.hero.spdX + 4;
			}
			
			posy += spdY;
			scaleY += 0.05f;
			if (scaleY > 1) scaleY = 1;
			
			// Floor check 30 px below: it searches up to 150 px upward for free space, lifts onto
			// it, and bounces at -6 with a squash to 0.8 that scaleY then undoes by 0.05 per
			// frame.
			if (lvl.blockManager.testCollide(posx, posy + 30) != 0)
			{
				for (int i = 0; i < 150; i++)
				{
					if (lvl.blockManager.testCollide(posx, posy - i + 30) == 0)
					{
						spdY = -6;
						posy -= i;
						scaleY = 0.8f;
						break;
					}
				}
			}
			
			// Wall check ahead: it is pushed left to the first free spot within 150 px and stops.
			if (lvl.blockManager.testCollide(posx + 30, posy - 20) != 0)
			{
				for (int i = 0; i < 150; i++)
				{
					if (lvl.blockManager.testCollide(posx - i + 30, posy - 20) == 0)
					{
						spdX = 0;
						posx -= i;
						break;
					}
				}
			}
			
			// Dropping below 550 counts as falling out; it is parked in mode 10.
			if (posy > 550)
			{
				mode = 10;
				posy = 550;
			}
						
			if (distance(lvl.hero.centerX, lvl.hero.centerY) < 50 && lvl.hero.mode != 20)
			{
				mirrorX = false;
				lvl.hero.current_borodaka = this;
				mode = 6;
				// Hero mode 18 is kept; any other mode becomes 17.
				if (lvl.hero.mode != 18) lvl.hero.mode = 17;
				changeTexture(GlobalVar.getTexture(R.raw.borodaka_hit), 0, 0);
				
				GlobalVar.playSound(R.raw.borodaka_sound3);
				GlobalVar.playSound(R.raw.sheep_cry);
			}
		}
		
		if (mode == 6)
		{
			float offx, offy;
			offy = 0;
			offx = 0;	
			
			if (lvl.hero.current_ostrich != null && lvl.hero.current_ostrich.mode == 1)
			{
				// While the hero's ostrich is in mode 1 and its frame is between 4 and 9, a sine
				// lift of up to 40 px follows the ostrich's step.
				if (lvl.hero.current_ostrich.animpos > 3 && lvl.hero.current_ostrich.animpos < 10)
					offy = (float) (-Math.sin((lvl.hero.current_ostrich.animpos - 4) * 0.5f) * 40);
				offx = 20;
			}
			
			animspeed = 0.7f;
			
			// Holds 58 px from the hero's centre on the side opposite the hero's angle, turned by
			// 0.2 rad, so it turns with the hero.
			this.posx = (float) (lvl.hero.centerX + Math.cos(lvl.hero.angle + Math.PI - 0.2f) * 58) + offx;
			this.posy = (float) (lvl.hero.centerY - Math.sin(lvl.hero.angle + Math.PI - 0.2f) * 58) + offy;
			
			this.angle = lvl.hero.angle - 0.4f;
			this.scaleY = 1;
			
			time6++;
			// Lets go after 580 frames or on hero mode 20 or 4, and resets the hero to mode 0.
			// Modes 14 and 18 below let go without changing the hero's mode.
			if (time6 > 580 || lvl.hero.mode == 20 || lvl.hero.mode == 4)
			{
				mode = 2;
				spdX = -4;
				spdY = -6;
				lvl.hero.mode = 0;
			}
			
			if (lvl.hero.mode == 14)
			{
				mode = 2;
				spdX = -4;
				spdY = -6;
			}
			
			if (lvl.hero.mode == 18)
			{
				mode = 2;
				spdX = -4;
				spdY = -6;
			}
		}
		
		// Removed once it falls 600 px behind the hero.
		if (this.posx < lvl.hero.posx - 600) shutdown();		
		this.setVisibleOnCamera(600);
		super.enterFrame();
	}
	
	private GameObject gold;
}
