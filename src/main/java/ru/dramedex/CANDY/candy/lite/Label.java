/*
 * Draws a Text over a half-transparent white box from the renderer's shared Rect2DSolid. The box
 * is padded by borderWidth and borderHeight on each side, with an extra strip of buttomborder
 * below.
 */
package ru.dramedex.CANDY.candy.lite;

public class Label extends Text {

	public float borderWidth = 15.0f;
	public float borderHeight = 15.0f;
	public float buttomborder = 0.0f;
	private Rect2DSolid rect;
	
	public Label(Font font, String txt, float x, float y, int xAlaign) {
		super(font, txt, x, y, xAlaign);
		rect = GlobalVar.getRender().rect2dsolid;
	}
	
	public void enterFrame() {
		super.enterFrame();
	}
	
	/**
	 * When the text is not centred on an axis, the box pivot shifts by half the text size, so the
	 * box lines up with how the text is anchored.
	 */
	public void drawUI() {

		rect.SetDrawParam(0, 0, 0, 0);

		float setx = 0f;
		float sety = 0f;

		if (centerX == false)
			setx = maxWidth / 2;

		if (centerY == false)
			sety = maxHeight / 2;

		// Shifting the centre by half of buttomborder while adding all of it to the height keeps
		// the top edge fixed. For example, 110 adds 110 to the height and moves the centre by 55.
		if (!text.equals(""))
			rect.DrawRect(posx, posy + (buttomborder / 2f), maxWidth + borderWidth * 2f, maxHeight + borderHeight * 2f + buttomborder, 0, setx, sety, alpha * 0.5f, 1.0f, 1.0f, 1.0f);

		// Copying alpha into colorA makes the text fade together with its box.
		super.colorA = super.alpha;
		super.drawUI();
	}

    @Override
    public void draw() {

    }
	
}
