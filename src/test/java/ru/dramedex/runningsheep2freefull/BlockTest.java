/*
 * Checks Block.localCollide point by point. Each assert expects the block's type number at a solid
 * point and 0 at an empty one. The shapes are a flat block, the same block upside down, a ramp and
 * its mirror, a quarter shape, a turned block, and type 12, which is empty at its centre.
 */
package ru.dramedex.runningsheep2freefull;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The collision shapes that the level's blocks give the hero, the turtle and the stones. */
public class BlockTest {

	@Test
	public void shapesMirrorsAndRotations() {
		Block flat = new Block(1, 2, 4, false, false, 0);
		// At x 250 the flat block is empty at y 410 and solid at 420; at x 350 it is empty.
		assertEquals(0, flat.localCollide(250, 410));
		assertEquals(1, flat.localCollide(250, 420));
		assertEquals(0, flat.localCollide(350, 450));

		Block upside = new Block(1, 2, 4, false, true, 0);
		assertEquals(0, upside.localCollide(250, 490));
		assertEquals(1, upside.localCollide(250, 480));

		Block ramp = new Block(3, 0, 0, false, false, 0);
		assertEquals(3, ramp.localCollide(90, 90));
		assertEquals(0, ramp.localCollide(20, 20));
		Block rampDown = new Block(3, 0, 0, true, false, 0);
		assertEquals(3, rampDown.localCollide(10, 90));
		assertEquals(0, rampDown.localCollide(90, 20));

		Block quarter = new Block(5, 0, 0, false, false, 0);
		assertEquals(5, quarter.localCollide(10, 90));
		assertEquals(0, quarter.localCollide(90, 10));

		Block turned = new Block(1, 0, 0, false, false, 1);
		assertEquals(1, turned.localCollide(90, 50));
		assertEquals(0, turned.localCollide(10, 50));

		assertEquals(0, new Block(12, 0, 0, false, false, 0).localCollide(50, 50));
	}
}
