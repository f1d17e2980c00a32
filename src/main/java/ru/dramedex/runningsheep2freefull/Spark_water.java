/*
 * Water droplet particle. It starts on a random frame with a launch angle of 0.5 to 2.5 rad and a
 * speed of 6 to 11, moves through spark() and is removed below y 475.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

public class Spark_water extends Paticle {

	public Spark_water(float X, float Y) {
		super(GlobalVar.getTexture(R.raw.kapli), X, Y, 7030);
		
        animpos = (float)(Math.random()*5);
		
		angleMove = (float) (Math.random()*2+0.5);
		spdMove = (float) (Math.random()*5+6);
        correctAngle = (float) (Math.PI/2.0);
		
	}
	
	public void enterFrame()
	{

		spark();


        if (posy>475) {
            shutdown();
        }

		super.enterFrame();

		
	}
	
	
}
