/*
 * A Label with a ButtonText placed in a 110-unit strip under the text. The button is built hidden,
 * and each drawUI copies the box's visibility and alpha onto it.
 */
package ru.dramedex.CANDY.candy.lite;

public class MessageBox extends Label {

	private ButtonText btn_left;
	
	public MessageBox(Font font, Font font_btn,  String txt, String txt_btn, float x, float y, int xAlaign, SimplyLoader callback, int func_index_btn) {
		super(font, txt, x, y, xAlaign);
		buttomborder = 110.0f;
		
		btn_left = new ButtonText(font_btn, txt_btn, func_index_btn, x, y, 1.0f, xAlaign, callback);
		btn_left.visible = false;
	}

	public void enterFrame() {
		super.enterFrame();
	}
	
	public void drawUI() {
		super.drawUI();

		// Places the button at the centre of the bottom strip: the strip starts half the padded
		// text height below posy and is buttomborder tall.
		btn_left.posy = posy + (maxHeight + borderHeight * 2f) * 0.5f + buttomborder * 0.5f;
		btn_left.visible = visible;
		btn_left.colorA = super.alpha;
		
		// Widens the box to at least 330; for example, maxWidth 200 gives borderWidth 65. The box
		// is already drawn, so the change shows from the next frame.
		if (maxWidth + borderWidth * 2f < 330f)
			borderWidth = (330f - maxWidth) / 2;
		
	}
	
	/**
	 * The button is a separate object, so it must be shut down along with the box.
	 */
	public void shutdown() {
		btn_left.shutdown();
		super.shutdown();
	}
	
}
