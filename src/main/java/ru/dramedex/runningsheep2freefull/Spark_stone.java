package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Paticle;

/**
 * Stone chip thrown outward by spark(). It spins in one of two directions depending on its launch
 * angle, and it is removed below y=440.
 */
public class Spark_stone extends Paticle {

    private float anglerot = 0;

	public Spark_stone(float X, float Y) {
		super(GlobalVar.getTexture(R.raw.boss1_stone3), X, Y, 7080);
		
        animpos = (float)(Math.random()*3);
		
		angleMove = (float) (Math.random()*3+0.07f);
		spdMove = (float) (Math.random()*10+3);
        scaleY = scaleX = (float)(Math.random()*0.9f+0.5f);
		
	}
	
	public void enterFrame()
	{

        // angleMove lies in 0.07..3.07: above a right angle the chip flies left and spins one way,
        // below it flies right and spins the other.
        if (angleMove>1.57f) {
            anglerot += 0.4f;
        } else {
            anglerot -= 0.4f;
        }

		spark();
        angle = anglerot;

        if (posy>440) {
            shutdown();
        }

		super.enterFrame();

		
	}
	
	
}
