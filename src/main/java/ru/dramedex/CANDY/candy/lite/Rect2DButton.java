/*
 * A variant of Rect2D that draws one textured quad with ShaderRect2DButton and passes the public
 * uTime value to the shader on every draw. It has no mirroring, size scaling, UV scaling or
 * vertical UV offset. animpos is only truncated to an int, with no clamping. SetDrawParam binds
 * the texture to unit 0 and stores the colour, blend mode and horizontal UV offset for later
 * DrawRect calls. Each DrawRect builds the model matrix, multiplies it by the renderer's
 * MVPMatrix, sets the attributes and uniforms, issues one draw call and adds 1 to countDrawCall.
 * The constructor creates a shader, so it needs a current GL context.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2DButton {
	private float colorR = 1.0f;
	private float colorG = 1.0f;
	private float colorB = 1.0f;
	private float blendMode = 0f;
	private float TextureDisplacementX = 0f;
	
	private float[] VertMtx = new float[16];
	
	/**
	 * A unit square centred on the origin as two triangles, interleaved x, y, u, v, read with a
	 * 16-byte stride.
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

	private FloatBuffer mTriangleVertices;
	private ShaderRect2DButton shader;

	/**
	 * Set by the caller before DrawRect; this class only passes it on as the shader's time
	 * uniform.
	 */
	public float uTime = 0f;
	
	public Rect2DButton()
	{
		// A direct, native-order buffer is required because GL reads the vertex data straight from
		// client memory.
		mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTriangleVertices.put(quadv).position(0);
		shader = new ShaderRect2DButton();
	}

	/**
	 * The texture is bound immediately. The other values are stored and only take effect in later
	 * DrawRect calls.
	 */
	public void SetDrawParam(int textureID, int blendMode, float colorR, float colorG, float colorB, float textureDisplacementX)
	{
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
		
		this.colorR = colorR;
		this.colorG = colorG;
		this.colorB = colorB;
		this.blendMode = blendMode;
		this.TextureDisplacementX = textureDisplacementX;
	}
	
	/**
	 * Translates to (x, y), rotates by the negated angle converted from radians to degrees,
	 * offsets by the pivot in rotated space, then scales the unit quad to the given size.
	 */
	public void DrawRect(float x, float y, float rectWidth, float rectHeight, float rectRotate, float pivx, float pivy, float frames, float animpos, float colorA)
	{
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, x, y, 0.0f);
		
		if (rectRotate != 0)
			Matrix.rotateM(VertMtx, 0, (float) (-rectRotate / Math.PI * 180f), 0.0f, 0.0f, 1.0f);

		Matrix.translateM(VertMtx, 0, pivx, pivy, 0.0f);
		Matrix.scaleM(VertMtx, 0, rectWidth, rectHeight, 0.0f);
		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, VertMtx, 0);

		GLES20.glUseProgram(shader.getId());

		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		mTriangleVertices.position(0);
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);
		
		GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
		mTriangleVertices.position(2);
		GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);

		GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);

		GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, colorA);

		// Selects the horizontal frame strip; for example, 3 frames with animpos 1 gives offset
		// 0.333 and width 0.333, plus TextureDisplacementX.
		GLES20.glUniform2f(shader.uAnimVector, (((int) animpos) * (1.0f / frames)) + TextureDisplacementX, 0.0f);
		GLES20.glUniform2f(shader.uAnimScale, (1.0f / frames), 1.0f);
		GLES20.glUniform1f(shader.uTime, uTime);

		GLES20.glEnable(GLES20.GL_BLEND);

		// Mode 0 is premultiplied alpha, 1 is straight alpha and 2 is additive; other values keep
		// the previous blend function.
		if (blendMode == 0)
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		if (blendMode == 1)
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		if (blendMode == 2)
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

		// Blending and both attribute arrays are switched off after the draw, so later draws do
		// not inherit this state.
		GLES20.glDisable(GLES20.GL_BLEND);

		GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
		GLES20.glDisableVertexAttribArray(shader.aTextureHandle);

		GlobalVar.getRender().countDrawCall += 1;
	}

}
