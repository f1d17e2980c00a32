/*
 * A projectile fired by the player that flies 16 px per frame along its angle, with y pointing up.
 * It is removed when it leaves the play area or comes near the stone. Touching a Boss1_stone_fall
 * also removes it and makes that stone fall through startAction(1). Every removal goes through
 * shutdown, which adds a white flash and a hit sound.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss1_seed extends GameBatchObject
{
	private Boss1 boss;
	public Boss1_seed(float x, float y, float angle, Boss1 boss)
	{
		super(GlobalVar.getTexture(R.raw.boss1_seed), x, y, 150);
		this.angle = angle;
		this.boss = boss;
	}
	
	@Override
	public void enterFrame()
	{
		posx += Math.cos(angle) * 16;
		posy -= Math.sin(angle) * 16;
		
		if (posy < 30) this.shutdown();
		if (posy > 430) this.shutdown();
		if (posx < 0) this.shutdown();
		if (posx > 800) this.shutdown();
		
		// Within 85 px of the stone's centre the seed is absorbed before the batch collision check
		// runs.
		if (boss.stone.distance(posx, posy) < 85) this.shutdown();
		
		// Hits found here come back through collide. Only Boss1_stone_fall reacts.
		GlobalVar.getRender().checkCollideBathObject(this, 35, 1.75f, 1f);
		
		super.enterFrame();
	}
	
	@Override
	public void collide(GameBatchObject object)
	{
		if (object instanceof Boss1_stone_fall)
		{
			this.shutdown();
			((Boss1_stone_fall)object).startAction(1);
			GlobalVar.playSound(R.raw.arrow_sound);
		}
	}
	
	@Override
	public void shutdown()
	{
		Flash_white flash = new Flash_white(posx, posy);
		flash.alpha_factor = 1.5f;
		flash.flash_maxScale = 0.8f;
		flash.flash_spdScaleIn = 0.2f;
		flash.flash_spdScaleOut = 0.3f;
		GlobalVar.playSound(R.raw.seed_hit);
		
		super.shutdown();
	}
}
