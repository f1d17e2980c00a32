/*
 * Same warning sign as Arrow, but drawn vertically mirrored.
 */
package ru.dramedex.runningsheep2freefull;

public class Arrow2 extends Arrow {

	public Arrow2(float posX, float posY, Level level) {
		super(posX, posY, level);
		mirrorY = true;
	}

}
