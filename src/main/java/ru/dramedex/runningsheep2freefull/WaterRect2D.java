/*
 * Draws a textured quad, scaled and moved into place, with the wave shader. SetDrawParam binds the
 * texture to unit 0 and stores the blend mode before DrawRect, which builds the model matrix,
 * multiplies it by the renderer's MVP, feeds the interleaved vertices and uniforms, and draws two
 * triangles with blending on for that call only.
 */
package ru.dramedex.runningsheep2freefull;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class WaterRect2D
	{

	private float blendMode = 0.0f;
	private float[] VertMtx = new float[16];

	/**
	 * Each vertex is x, y, u, v; two triangles cover a unit square centred on the origin, so
	 * scaling by width and height gives a rect centred on x, y.
	 */
	private float quadv[] =	{	-0.5f, 0.5f, 0.0f, 1.0f,
			-0.5f, -0.5f, 0.0f, 0.0f,
			0.5f, 0.5f, 1.0f, 1.0f,
			
			-0.5f, -0.5f, 0.0f, 0.0f,
			0.5f, -0.5f, 1.0f, 0.0f,
			0.5f, 0.5f, 1.0f, 1.0f,
			
			

	};
	private FloatBuffer mTriangleVertices = ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	
	private WaterShader shader;


	public WaterRect2D()
		{

		mTriangleVertices.put(quadv).position(0);
		shader=new WaterShader();
		}

	public void SetDrawParam(int texture, int blendMode)
		{
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

		this.blendMode = blendMode;
		}

	public void DrawRect(float x, float y, float width, float height, float t_time, float t_wavephase2)
		{
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, x, y, 0);
		Matrix.scaleM(VertMtx, 0, width, height, 0);
		// With MVP on the left, the translation and scale apply to the vertices first.
		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, VertMtx, 0);
		
		GLES20.glUseProgram(shader.getId());
		
		

		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		mTriangleVertices.position(0);
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);	

		GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
		// Starting 2 floats in with a 16 byte stride reads u, v from the same buffer as the
		// positions.
		mTriangleVertices.position(2);
		GLES20.glVertexAttribPointer(shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 4 * 4, mTriangleVertices);

		
		GLES20.glUniformMatrix4fv(shader.uMatrixHandle, 1, false, VertMtx, 0);
		GLES20.glUniform1f(shader.uTime, t_time);
		GLES20.glUniform1f(shader.uWavephase2, t_wavephase2);
		
		GLES20.glEnable(GLES20.GL_BLEND);

		// Mode 0 is premultiplied alpha blending; any other value than 1 or 2 keeps the blend
		// function already set.
		if (blendMode==0) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA); 
		if (blendMode==1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);   
		if (blendMode==2) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);   
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

		GLES20.glDisable(GLES20.GL_BLEND);
		
		
		GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
		GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
		GlobalVar.getRender().countDrawCall++;
		}

	}
