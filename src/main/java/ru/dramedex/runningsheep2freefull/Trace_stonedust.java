/*
 * Stone dust puff with the caller's uniform scale, horizontal speed and alpha. It starts on a
 * random frame below 7 and advances half a frame per update, so lifetimes vary, and it removes
 * itself after the last frame.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Trace_stonedust extends Paticle {

	public Trace_stonedust(float X, float Y, float scaleX, float spdX, float colorA) {
		super(GlobalVar.getTexture(R.raw.stone_dust), X, Y,7070);

        this.scaleX = scaleX;
        this.scaleY = scaleX;
        this.spdX = spdX;

        this.random_angle();
        this.random_spawn(5, 1, 1);
        this.colorA = colorA;

        animpos = (float)(Math.random()*7);
        animspeed = 0.5f;
	}

    @Override
    public void enterFrame()
    {
        posx+=spdX;

        animpos+=animspeed;
        if (animpos>texture.frames)
        {
            shutdown();
        }

        super.enterFrame();

    }

}
