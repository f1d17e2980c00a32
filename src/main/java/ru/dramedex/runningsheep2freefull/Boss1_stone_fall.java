/*
 * A stone chunk that scrolls left 6 px per frame. Once a seed calls startAction(1) it falls with
 * gravity and trails dust. It is then removed on reaching baran, the big stone, borodaka4 or
 * borodaka1–3, and the first three hit characters get lose(). It is also removed at the ground or
 * left edge. Its shutdown adds sparks, a flash and dust only if it was falling.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss1_stone_fall extends GameBatchObject
{
	private int mode = 0;
	
	private float spdY = 0;
	
	private int spawn = 0;
	
	/**
	 * Shared by all instances. The break sound plays only when it exceeds 10, and each play resets
	 * it to 0.
	 */
	public static float lastplaysound = 0;
	
	private Boss1 boss;
	
	public Boss1_stone_fall(float x, float y, Boss1 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss1_stone2), x, y, 90);
		
		this.boss = boss;
		this.animpos = (float)(Math.random() * 3);
		this.spdY = (float)(Math.random() * 4);
		this.enableCamera = true;
	}
	
	@Override
	public void enterFrame()
	{
		posx -= 6;
		if (mode == 1)
		{
			
			// Dust every third frame while falling.
			spawn++;
			if (spawn > 2)
			{
				spawn = 0;
				new Trace_stonedust(posx, posy, (float)(Math.random() * 0.8f + 0.6f), -6, 0.4f);
			}
			
			posy += spdY;
			spdY += 0.6f;
			if (spdY > 20) spdY = 20;
			
			//collide baran
			if (distance(boss.baran.posx + 50, boss.baran.posy + 40) < 100)
			{
				boss.baran.lose();
				this.shutdown();
				return;
			}
			
			//collide stone
			if (distance(boss.stone.posx, boss.stone.posy) < 105)
			{
				this.shutdown();
				return;
			}
			
			//collide bands
			if (distance(boss.borodaka4.posx, boss.borodaka4.posy) < 50)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka4.lose();
				this.shutdown();
				return;
			}
			if (distance(boss.borodaka1.posx, boss.borodaka1.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka1.lose();
				this.shutdown();
				return;
			}
			if (distance(boss.borodaka2.posx, boss.borodaka2.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka2.lose();
				this.shutdown();
				return;
			}
			if (distance(boss.borodaka3.posx, boss.borodaka3.posy) < 35)
			{
				GlobalVar.playSound(R.raw.hit_sound);
				boss.borodaka3.lose();
				this.shutdown();
				return;
			}
		}
		// These removals apply in both modes. A stone that was never hit vanishes without effects,
		// since shutdown adds them only in mode 1.
		if (posy > 435 - 25)
		{
			this.shutdown();
		}
		
		if (posx < -20)
		{
			this.shutdown();
		}
		
		super.enterFrame();
	}
	
	@Override
	public void shutdown()
	{
		if (mode == 1)
		{
			if (Boss1_stone_fall.lastplaysound > 10)
			{
				Boss1_stone_fall.lastplaysound = 0;
				GlobalVar.playSound(R.raw.break_stone);
			}
			
			for (int i=0; i<4; i++)
			{
				new Spark_stone(posx, posy);
			}
			new Flash_white(posx, posy);
			for (int i=0; i<3; i++)
				new Trace_stonedust(posx, posy, (float)(Math.random() * 1.8f + 0.4f), -6, 0.7f);
		}
		super.shutdown();
	}
	
	@Override
	public void startAction(int n)
	{
		// Any other action number is ignored.
		if (n == 1)
		{
			mode = 1;
		}
	}
}
