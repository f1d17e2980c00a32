/*
 * Draws the button sprite and then, only while visible, its text centred on the button. The text
 * uses textScale, is shifted by textCorrectX/Y and fades with the button's alpha, so it always
 * sits over the sprite.
 */
package ru.dramedex.CANDY.candy.lite;

/**
 * Кнопка с надписью поверх нее. textCorrectX сдвигает надпись, textScale ее масштабирует.
 */
public class ButtonText extends Button {

	public float textScale = 1.0f;
	public String text;
	private Font font;

	public ButtonText(Font font, String text, int resId, float x, float y, float scale, int layer, SimplyLoader callback) {
		super(resId, x, y, scale, layer, callback);
		this.font = font;
		this.text = text;
	}

	@Override
	public void drawUI() {
		super.drawUI();
		if (visible)
			font.DrawText(posx + textCorrectX, posy + textCorrectY, text, colorA, textScale, true, true);
	}
}
