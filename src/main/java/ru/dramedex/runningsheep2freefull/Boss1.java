/*
 * Root of the boss scene. The constructor starts the music, adds restart and pause buttons and
 * scrolling ground and ceiling strips, and creates the hero, the stone, three Boss1_borodaka at
 * different factors, and one Boss1_borodaka2. Each frame it scrolls the textures, spawns falling
 * stones in a pattern with a gap, and shakes the camera while cameraNoise is above zero.
 * cameraNoise, space and posSpace are public, so other objects can trigger the shake and move the
 * gap.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Button;
import ru.dramedex.CANDY.candy.lite.ButtonCheckBox;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss1 extends GameObject
{
	private ButtonCheckBox btnPause;
	public Boss1_hero baran;
	public Boss1_stone stone;
	public Boss1_borodaka borodaka1;
	public Boss1_borodaka borodaka2;
	public Boss1_borodaka borodaka3;
	public Boss1_borodaka2 borodaka4;
	public Game game;
	private GameObject ground, top;
	
	private float timeSpawnStone2 = 50;
	/**
	 * space counts spawn ticks; posSpace is the tick where a five-tick gap with no stones begins.
	 */
	public int space = 0;
	public int posSpace = 3;
	
	public Boss1(Game game)
	{
		super(GlobalVar.getTexture(R.raw.boss1_bg), 400, 240, 1);
		this.game = game;
		enableCamera = true;
		
		GlobalVar.playMusic(R.raw.bossmusic, false);
		
		//----------- Кнопка restart ---------------		
		new Button(R.raw.restart, GlobalVar.sceneWidth - GlobalVar.borderWidth - 37.5f - 10, 42.5f + GlobalVar.borderHeight, 1.5f, 120, new SimplyLoader()
		{
			@Override
			public void onLoad()
			{
				GLRender.PAUSE = false;
				GlobalVar.getRender().shutdownAll();
				// Restart clears every object and builds a fresh scene for the same Game.
				new Boss1(Boss1.this.game);
			}
		});
		
		btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth - GlobalVar.borderWidth - 112.5f - 20, 42.5f + GlobalVar.borderHeight, 1.5f, 130, 
		new SimplyLoader()
		{
			@Override
			public void onLoad()
			{
				GLRender.PAUSE = btnPause.chk;
			}
		});
		
		ground = new GameObject(GlobalVar.getTexture(R.raw.boss1_ground), 400, 480, 2);
		ground.scaleX = 8;
		// Stretching the sprite and its texture repeat by the same 8 tiles the image, so moving
		// textureDisplacementX scrolls it with no visible seam.
		ground.textureScaleX = 8;
		ground.enableCamera = true;
		
		top = new GameObject(GlobalVar.getTexture(R.raw.boss1_top), 400, 0, 3);
		top.scaleX = 8;
		top.textureScaleX = 8;
		top.enableCamera = true;
		
		baran = new Boss1_hero(300, 380, game, this);
		stone = new Boss1_stone(150, 240, baran);
		
		borodaka1 = new Boss1_borodaka(100, 300, stone, 1f);
		borodaka2 = new Boss1_borodaka(10, 300, stone, 0.7f);
		borodaka3 = new Boss1_borodaka(50, 300, stone, 0.85f);
		
		borodaka4 = new Boss1_borodaka2(stone, this);
		
		GLRender.CAMERA_X = 0;
		GLRender.CAMERA_Y = 0;
		
		new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss1_info1), 400, 240, 5000, 200);
	}
	
	public float cameraNoise = 0;
	@Override
	public void enterFrame()
	{		
		textureDisplacementX += 0.002f;
		ground.textureDisplacementX += 0.06f;
		top.textureDisplacementX = ground.textureDisplacementX;
		
		timeSpawnStone2--;
		if (timeSpawnStone2 < 0)
		{		
			// In baran modes 2 or 3 the next spawn comes after 58 frames instead of 8.
			if (baran.mode == 2 || baran.mode == 3)
			{
				timeSpawnStone2 = 58;
			}
			else
			{
				timeSpawnStone2 = 8;
			}
			
			space++;
			// With posSpace 3, ticks 1 and 2 drop stones, ticks 3 to 7 skip, and tick 8 on drop
			// again. space is not reset here, so the gap happens once unless posSpace changes.
			if (space < posSpace || space > posSpace + 4)
			{
				new Boss1_stone_fall(1100, 40, this);
			}
		}
		
		//camera noise
		if (cameraNoise > 0)
		{
			// The shake is ±cameraNoise/2 horizontally and ±2·cameraNoise vertically and weakens
			// by 0.3 per frame. Starting at 20, it stops after about 60 frames and snaps the
			// camera back to 0.
			GLRender.CAMERA_X = (float) (Math.random() * cameraNoise) - cameraNoise / 2;
			GLRender.CAMERA_Y = (float) (Math.random() * cameraNoise * 4) - cameraNoise * 2;
			cameraNoise -= 0.3f;
			if (cameraNoise <= 2)
			{
				GLRender.CAMERA_X = 0;
				GLRender.CAMERA_Y = 0;
				cameraNoise = 0;
			}
		}
		
		// A shared static counter, moved forward once per boss frame, for stone-fall sound timing.
		Boss1_stone_fall.lastplaysound += 1;
		
		super.enterFrame();		
	}	
	
	@Override
	public void draw()
	{
		super.draw();
	}
	
	@Override
	public void touchScreen(float tx, float ty)
	{
	}
}
