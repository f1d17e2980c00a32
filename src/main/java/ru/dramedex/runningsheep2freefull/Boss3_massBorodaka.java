/*
 * A background enemy that bounces in place on y 390: gravity adds 0.5 per frame up to 16, and each
 * landing hops back at -7. startAction(777) removes it.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Boss3_massBorodaka extends GameObject {
	private float spdY = 0;

	public Boss3_massBorodaka(float x, float y) {
		super(GlobalVar.getTexture(R.raw.borodaka_run), x, y, 520);
		enableCamera = true;
		
		
		autoanim= true;
		pinponganim = true;
	}

	@Override
	public void startAction(int action) {
		if (action == 777)
			shutdown();
	}

	@Override
	public void enterFrame() {
		spdY += 0.5f;
		if (spdY > 16)
			spdY = 16;

		if (posy > 390) {
			posy = 390;
			spdY = -7;
		}

		posy += spdY;
		super.enterFrame();
	}
}
