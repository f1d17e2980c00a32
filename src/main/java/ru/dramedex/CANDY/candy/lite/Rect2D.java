/*
 * Draws one textured quad straight away with GLES20 and ShaderRect2D. SetDrawParam binds the
 * texture to unit 0 and stores the colour, blend mode and UV offset and scale. DrawRect uses those
 * stored values, so they apply to every later DrawRect until changed. Each DrawRect builds a model
 * matrix, multiplies it by the renderer's MVPMatrix, uploads the attributes and uniforms, issues
 * one draw call and adds 1 to countDrawCall. The constructor creates a shader, so it needs a
 * current GL context.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2D {

	private float colorR = 1.0f;
	private float colorG = 1.0f;
	private float colorB = 1.0f;
	private float blendMode = 0f;
	private float TextureDisplacementX = 0f;
	private float TextureDisplacementY = 0f;
	
	/**
	 * Scratch matrix rebuilt from identity on every DrawRect.
	 */
	private float[] VertMtx = new float[16];
	
	/**
	 * A unit square centred on the origin, drawn as two triangles with interleaved x, y, u, v. v
	 * is 1 at the top (y = +0.5).
	 */
	private final float[] quadv = {
		        //X, Y, U, V
		        -0.5f, 0.5f, 0.0f, 1.f, 
		        -0.5f, -0.5f, 0.0f, 0.f,   
		        0.5f, 	0.5f,  1f, 1f, 
		        -0.5f, -0.5f, 0.0f, 0f,  
		        0.5f, -0.5f, 1.0f, 0.f,  
		        0.5f, 0.5f,  1f, 1f
		};

	private float textureScaleX = 1f;
	private float textureScaleY = 1f;

	private FloatBuffer mTriangleVertices;
	private ShaderRect2D shader;

	public Rect2D()
	{
		// glVertexAttribPointer reads client memory, so the buffer must be direct and in native
		// byte order; 24 floats take 96 bytes.
		mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTriangleVertices.put(quadv).position(0);
		shader = new ShaderRect2D();
	}

	public void SetDrawParam(int textureID, int blendMode, float colorR, float colorG, float colorB, float textureDisplacementX, float textureDisplacementY, float textureScaleX, float textureScaleY)
	{
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
		
		this.colorR = colorR;
		this.colorG = colorG;
		this.colorB = colorB;
		this.blendMode = blendMode;
		this.TextureDisplacementX = textureDisplacementX;
		this.TextureDisplacementY = textureDisplacementY;

		this.textureScaleX = textureScaleX;
		this.textureScaleY = textureScaleY;
	}
	
	public void DrawRect(float x, float y, float rectWidth, float rectHeight, float rectRotate, float pivx, float pivy, float frames, float animpos, float colorA, boolean mirrorX, boolean mirrorY, float scaleX, float scaleY)
	{
		// The transform order is translate to (x, y), rotate, offset by the pivot, then scale.
		// Because the pivot offset comes after the rotation, the quad turns about (x, y) with the
		// pivot in rotated space. The angle is in radians and is converted to negated degrees; for
		// example, π/2 becomes -90.
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, x, y, 0.0f);
		
		if (rectRotate != 0)
			Matrix.rotateM(VertMtx, 0, (float) (-rectRotate / Math.PI * 180f), 0.0f, 0.0f, 1.0f);

		Matrix.translateM(VertMtx, 0, pivx, pivy, 0.0f);

		// A negative scale mirrors the quad, and its texture, about its own centre.
		float wX = rectWidth * scaleX, wY = rectHeight * scaleY;
		if (mirrorX)
			wX = wX * -1f;
		if (mirrorY)
			wY = wY * -1f;

		Matrix.scaleM(VertMtx, 0, wX, wY, 0.0f);

		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, VertMtx, 0);

		GLES20.glUseProgram(shader.getId());

		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		// Both attributes read the same buffer with a 16-byte stride: position 0 gives x and y,
		// position 2 gives u and v.
		mTriangleVertices.position(0);
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
		
		GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
		mTriangleVertices.position(2);
		GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);

		GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);

		GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, colorA);

		// The frame index is truncated and clamped to the range 0 to frames-1. The U offset is
		// index/frames and the U scale is 1/frames; for example, with 4 frames an animpos of 2.7
		// gives offset 0.5 and width 0.25.
		if ((int) animpos >= frames)
			animpos = frames - 1;
		if (animpos < 0)
			animpos = 0;

		GLES20.glUniform2f(shader.uAnimVector, (((int) animpos) * (1.0f / frames)) + TextureDisplacementX, 0.0f + TextureDisplacementY);
		GLES20.glUniform2f(shader.uAnimScale, (1.0f / frames) * textureScaleX, textureScaleY);

		GLES20.glEnable(GLES20.GL_BLEND);

		// Mode 0 is premultiplied alpha, 1 is straight alpha and 2 is additive. Any other value
		// keeps whatever blend function was last set.
		if (blendMode == 0)
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		if (blendMode == 1)
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		if (blendMode == 2)
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

		// Turning off blending and both attribute arrays returns GL to a known state for the next
		// draw.
		GLES20.glDisable(GLES20.GL_BLEND);

		GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
		GLES20.glDisableVertexAttribArray(shader.aTextureHandle);

		GlobalVar.getRender().countDrawCall += 1;
	}

}
