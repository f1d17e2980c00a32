/*
 * Same blinking warning behaviour as Arrow, with the attention texture swapped in after
 * construction.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Attention extends Arrow {

	public Attention(float posX, float posY, Level level) {
		super(posX, posY, level);
		changeTexture(GlobalVar.getTexture(R.raw.attention), 0, 0);
	}
}
