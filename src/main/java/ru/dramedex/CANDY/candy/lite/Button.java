package ru.dramedex.CANDY.candy.lite;

/**
 * Кнопка: спрайт, рисуемый через GLRender.rect2dbutton в UI проходе. Нажатие внутри
 * прямоугольника кнопки вызывает callback один раз за касание (движения пальца не вызывают).
 */
public class Button extends GameObject {

	/** привлекает внимание: анимирует uTime шейдера кнопки */
	public boolean attention = false;

	protected SimplyLoader callback;
	private float uTime = 0f;

	public Button(int resId, float x, float y, float scale, int layer, SimplyLoader callback) {
		super(GlobalVar.getTexture(resId), x, y, layer);
		this.width *= scale;
		this.height *= scale;
		this.callback = callback;
	}

	@Override
	public boolean chkButton(float x, float y) {
		// Strict comparisons against half the scaled size: a point exactly on the edge misses, and
		// a hidden button never hits.
		return visible && Math.abs(x - posx) < width / 2f && Math.abs(y - posy) < height / 2f;
	}

	@Override
	public void touchScreen(float x, float y) {
		// Only a press fires the callback, because touchMove is true for moves. Sliding a finger
		// onto the button does nothing.
		if (!GlobalVar.getActivity().touchMove && chkButton(x, y)) onPush();
	}

	/** нажатие кнопки */
	protected void onPush() {
		if (callback != null) callback.onLoad();
	}

	@Override
	public void enterFrameUI() {
		// Turning attention off resets uTime, so the shader animation starts from zero the next
		// time it is turned on.
		if (attention) uTime += 0.1f;
		else uTime = 0f;
	}

	@Override
	public void draw() {

	}

	@Override
	public void drawUI() {
		if (visible) {
			Rect2DButton rect = GlobalVar.getRender().rect2dbutton;
			rect.uTime = uTime;
			rect.SetDrawParam(texture.id, blendmode, colorR, colorG, colorB, textureDisplacementX);
			rect.DrawRect(posx, posy, width, height, angle, pivx, pivy, texture.frames, animpos, colorA);
		}
	}
}
