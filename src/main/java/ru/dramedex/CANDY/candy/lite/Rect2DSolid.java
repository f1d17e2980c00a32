/*
 * Draws one solid-colored, optionally rotated rectangle per call, with its own GL draw call and no
 * batching. SetDrawParam stores a blend mode and an RGB color, and these persist until it is
 * called again. DrawRect builds a model matrix for a unit quad, premultiplies it by the renderer's
 * MVPMatrix, uploads the matrix, the color with the per-call alpha, the scaled size and the
 * rounding value to ShaderRect2DSolid, then draws the quad's two triangles.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rect2DSolid {

	private float colorR = 1.0f;
	private float colorG = 1.0f;
	private float colorB = 1.0f;
	/**
	 * 0 selects premultiplied-alpha blending, 1 selects straight alpha and 2 selects additive. Any
	 * other value leaves whatever blend function was set before, although blending is still
	 * enabled.
	 */
	private float blendMode = 0;

	private float[] VertMtx = new float[16];

	/**
	 * A unit square centered on the origin, stored as two triangles, so scaling by w×h gives the
	 * final size and the translations place its center.
	 */
	private float[] quadv = { -0.5f,0.5f, -0.5f,-0.5f, 0.5f,0.5f, -0.5f,-0.5f, 0.5f,-0.5f,
			0.5f,0.5f };

	private FloatBuffer mTriangleVertices = ByteBuffer
			.allocateDirect(quadv.length * Float.SIZE / 8)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();

	private ShaderRect2DSolid shader;

	public Rect2DSolid() {
		mTriangleVertices.put(quadv).position(0);
		shader = new ShaderRect2DSolid();
	}

	public void SetDrawParam(int mode, float r, float g, float b) {
		blendMode = mode;
		colorR = r;
		colorG = g;
		colorB = b;
	}

	public void DrawRect(float x, float y, float w, float h,float ang,
	float px,float py,float a,float orw,float orh,float rd) {
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, x, y, 0);
		// ang is in radians and is negated and converted to degrees for rotateM; for example ang =
		// PI/2 gives -90 degrees about z. The pivot offset (px, py) is applied after the rotation,
		// so it rotates with the rectangle.
		if (ang!=0) Matrix.rotateM(VertMtx, 0, (float) ((-ang / Math.PI) * 180),0,0,1);
		Matrix.translateM(VertMtx, 0, px, py, 0);
		w*=orw;
		h*=orh;
		Matrix.scaleM(VertMtx, 0, w, h, 0);
		// Premultiplying by the global MVP applies the model transform first, then the
		// camera/projection.
		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix,
				0, VertMtx, 0);

		GLES20.glUseProgram(shader.getId());
		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		mTriangleVertices.position(0);
		// Stride 8 bytes = 2 floats per vertex (x, y).
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2,
			GLES20.GL_FLOAT, false, 8, mTriangleVertices);

		GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false,
				VertMtx, 0);
		GLES20.glUniform4f(shader.uColorHandle, colorR, colorG, colorB, a);
		// The shader receives the size after the orw/orh factors are applied, not the size passed
		// in.
		GLES20.glUniform1f(shader.uW, w);
		GLES20.glUniform1f(shader.uH, h);
		GLES20.glUniform1f(shader.uRounded, rd);

		GLES20.glEnable(GLES20.GL_BLEND);
		if (blendMode==0) GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (blendMode==1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (blendMode==2) GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		GLES20.glDisable(GLES20.GL_BLEND);
		
		GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
		GlobalVar.getRender().countDrawCall++;
	}
}
