package ru.dramedex.CANDY.candy.lite;

/**
 * Кнопка-переключатель: нажатие меняет chk, затем вызывает callback. Кадр 0 текстуры
 * показывает chk == false, кадр 1 chk == true.
 */
public class ButtonCheckBox extends Button {

	public boolean chk = false;

	public ButtonCheckBox(int resId, float x, float y, float scale, int layer, SimplyLoader callback) {
		super(resId, x, y, scale, layer, callback);
	}

	@Override
	protected void onPush() {
		// chk flips before the callback runs, so the callback reads the new state.
		chk = !chk;
		super.onPush();
	}

	@Override
	public void drawUI() {
		// The frame is set on every draw, so it always matches chk, even when chk is set from
		// code.
		animpos = chk ? 1 : 0;
		super.drawUI();
	}
}
