/*
 * A batch-drawn sprite with per-frame motion helpers that its owner calls. The random_ methods set
 * the start angle, position and scale. flash, spark, nova and alpha_fromSize then update scale,
 * position and alpha on each call. When linked is true, posx and posy act as an offset from
 * linkObject at draw time.
 */
package ru.dramedex.CANDY.candy.lite;

public class Paticle extends GameBatchObject {

	public float lastX = 0f;
	public float lastY = 0f;

	public float spdX = 0f;
	public float spdY = 0f;

	public float spdMove = 0f;
	public float angleMove = 0f;

	public float life = 0f;
	public float maxLife = 0f;
	public float correctAngle = 0f;
	public float flash_spdScaleIn = 0.15f;
	public float flash_spdScaleOut = 0.15f;
	public float flash_maxScale = 1.4f;
	public float flash_mode = 0f;
	public float alpha_factor = 0.3f;

	public GameObject linkObject = null;
	public boolean linked = false;

	private RectBuffer rectBuffer;

	public Paticle(Texture texture, float x, float y, int layer) {
		super(texture, x, y, layer);
		enableCamera = true;
		rectBuffer = GlobalVar.getRender().rectBuffer;
	}
	
	
	
	public void random_angle() {
		angle = (float) (Math.random() * Math.PI * 2f);
	}
	
	/**
	 * The distance is uniform in the radius rather than the area, so points gather toward the
	 * centre. scaleX and scaleY stretch the circle into an ellipse.
	 */
	public void random_spawn(float r, float scaleX, float scaleY) {
		float loc_angle = (float) (Math.random() * Math.PI * 2f);
		// one random distance shared by both axes
		float dist = (float) (Math.random() * r);
		posx = (float) (posx + Math.cos(loc_angle) * dist * scaleX);
		posy = (float) (posy + -Math.sin(loc_angle) * dist * scaleY);
	}
	
	public void random_scale(float min, float max) {
		scaleX = (float) (min + (Math.random() * (max - min)));
		scaleY = scaleX;
	}
	
	/**
	 * Both branches run in the same call, so the frame that reaches flash_maxScale also starts
	 * shrinking. From scale 0 with the defaults, 10 calls grow it to the 1.4 clamp, and about 10
	 * more shrink it below 0, which triggers shutdown.
	 */
	public void flash() {
		if (flash_mode == 0) {
			scaleX += flash_spdScaleIn;
			if (scaleX > flash_maxScale) {
				scaleX = flash_maxScale;
				flash_mode = 1;
			}
			scaleY = scaleX;
		}
		
		if (flash_mode == 1) {
			scaleX -= flash_spdScaleOut;
			if (scaleX < 0) {
				scaleX = 0;
				shutdown();
			}
			scaleY = scaleX;
		}
	}
	
	/**
	 * Ties opacity to size, clamped to the range 0 to 1. With factor 0.3, a scale of 1.4 gives
	 * alpha 0.42.
	 */
	public void alpha_fromSize() {
		colorA = scaleX * alpha_factor;
		if (colorA > 1f)
			colorA = 1f;
		if (colorA < 0f)
			colorA = 0f;
	}
	
	/**
	 * Applies gravity of 0.4 to spdY on each call. spdY is capped so that the total vertical step
	 * my + spdY never exceeds 15; for example, my of -5 caps spdY at 20. The sprite then faces its
	 * actual movement: the atan2 of this step is negated to match the -sin convention, and
	 * correctAngle is added.
	 */
	public void spark() 
	{
		lastX = posx;
		lastY = posy;

		float mx = (float) (Math.cos(angleMove) * spdMove);
		float my = (float) (-Math.sin(angleMove) * spdMove);

		spdY += 0.4f;

		if (spdY > 15f - my) 
		{
			spdY = 15f - my;
		}

		posx += mx + spdX;
		posy += my + spdY;

		angle = (float) (-Math.atan2(posy - lastY, posx - lastX) + correctAngle);
	}

	/**
	 * Straight-line motion along angleMove at spdMove per call, with no gravity.
	 */
	public void nova() 
	{
		float mx = (float) (Math.cos(angleMove) * spdMove);
		float my = (float) (-Math.sin(angleMove) * spdMove);

		posx += mx;
		posy += my;
	}
	
	/**
	 * Linked particles must have a non-null linkObject. Their world position is the link's
	 * position plus their own, with the camera offset added when enableCamera is set.
	 */
	public void draw() {

		if (!linked) {
			super.draw();
		} else {
			if (visible) {

				if (enableCamera)
					rectBuffer.AddRect(GLRender.CAMERA_X + (linkObject.posx + posx), GLRender.CAMERA_Y + (linkObject.posy + posy), width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY, 0f, 1f, 0f);
				else
					rectBuffer.AddRect(linkObject.posx + posx, linkObject.posy + posy, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY, 0f, 1f, 0f);

			}
		}

	}

}
