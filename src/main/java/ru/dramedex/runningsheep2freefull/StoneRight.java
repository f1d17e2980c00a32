/*
 * Wakes once the hero is 280 px past it, and rolls right 1.4 times faster.
 */
package ru.dramedex.runningsheep2freefull;

public class StoneRight extends StoneLeft {

	public StoneRight(float X, float Y, Level lvl) {
		super(X, Y, lvl);
        distanceActivate = -280;
        stonedir = -1.4f;
	}
}
