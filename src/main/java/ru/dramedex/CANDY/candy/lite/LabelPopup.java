/*
 * A Label that fades in by 0.05 per frame, holds until maxtime frames have been counted, then
 * fades out by 0.05 per frame and shuts itself down.
 */
package ru.dramedex.CANDY.candy.lite;

public class LabelPopup extends Label {
	
	private float time = 0f;
	private float maxtime = 0f;

	public LabelPopup(Font font, String txt, float x, float y, int xAlaign, float maxtime) {
		super(font, txt, x, y, xAlaign);
		this.maxtime = maxtime;
		super.alpha = 0f;
	}
	
	public void enterFrame() {
	

		// Counts enterFrame calls, not seconds. With maxtime 60, alpha reaches 1 after about 20
		// frames, starts falling after frame 60 and drops below 0 about 20 frames later.
		time += 1f;
		
		if (time > maxtime) {

			super.alpha -= 0.05f;

			if (super.alpha < 0f) {
				super.alpha = 0f;
				shutdown();
			}
		} else {
			
			super.alpha += 0.05f;
			
			if (super.alpha > 1f)
				super.alpha = 1f;
			
		}

		super.enterFrame();
	}
	
	

}
