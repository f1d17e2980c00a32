package ru.dramedex.CANDY.candy.lite;

/**
 * Label с двумя кнопками под текстом (как MessageBox с одной). alpha диалога действует и на
 * кнопки, shutdown убирает их вместе с ним.
 */
public class Dialog extends Label {

	private ButtonText btn_left, btn_right;

	public Dialog(Font font, Font font_btn, String txt, String txt_left, String txt_right, float x, float y, int xAlaign, SimplyLoader left, SimplyLoader right, int func_index_btn) {
		super(font, txt, x, y, xAlaign);
		// This bottom field is kept free for the buttons.
		buttomborder = 110.0f;

		btn_left = new ButtonText(font_btn, txt_left, func_index_btn, x, y, 1.0f, xAlaign, left);
		btn_right = new ButtonText(font_btn, txt_right, func_index_btn, x, y, 1.0f, xAlaign, right);
		// The buttons stay hidden until the first drawUI places them, so they can't be tapped at
		// the dialog's centre.
		btn_left.visible = false;
		btn_right.visible = false;
	}

	public void drawUI() {
		super.drawUI();

		// кнопки рядом по центру в нижнем поле
		float by = posy + (maxHeight + borderHeight * 2f) * 0.5f + buttomborder * 0.5f;
		// For buttons 200 wide, dx is 110: their centres are 220 apart, with a 20 pixel gap
		// between them.
		float dx = btn_left.width * 0.5f + 10f;
		btn_left.posx = posx - dx;
		btn_right.posx = posx + dx;
		btn_left.posy = by;
		btn_right.posy = by;
		btn_left.visible = visible;
		btn_right.visible = visible;
		btn_left.colorA = alpha;
		btn_right.colorA = alpha;

		// ширина не меньше двух кнопок
		float minWidth = dx * 4f + 20f;
		// For buttons 200 wide, minWidth is 460. borderWidth is then set so that maxWidth plus
		// both borders equals 460. It applies from the next frame, because super.drawUI has
		// already run.
		if (maxWidth + borderWidth * 2f < minWidth)
			borderWidth = (minWidth - maxWidth) / 2;
	}

	/**
	 * The buttons are separate objects, so they must be shut down here or they stay on screen.
	 */
	public void shutdown() {
		btn_left.shutdown();
		btn_right.shutdown();
		super.shutdown();
	}
}
