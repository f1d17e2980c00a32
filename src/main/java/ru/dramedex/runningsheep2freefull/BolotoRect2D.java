/*
 * Draws one textured quad through BolotoShader, passing time and TextureDis as uniforms.
 * SetDrawParam binds the texture to unit 0 and picks the blend mode, and must precede DrawRect.
 */
package ru.dramedex.runningsheep2freefull;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class BolotoRect2D{
	private BolotoShader shader;
	private float blendMode = 0;
	
	
	private float[] VertMtx = new float[16];
	
	/**
	 * Each vertex is interleaved as x, y, u, v, forming two triangles over -0.5..0.5, so after
	 * scaling the rect is centred on (x, y).
	 */
	private float[] quadv = {-0.5f,  0.5f, 0, 1,          -0.5f, -0.5f, 0, 0,             0.5f,  0.5f, 1, 1,
			                 -0.5f, -0.5f, 0, 0,             0.5f, -0.5f, 1, 0,             0.5f,  0.5f, 1, 1};
	private FloatBuffer mTriangleVertices;
	
	public BolotoRect2D(){
		// OpenGL client arrays need a direct buffer in native byte order, rewound after filling.
		this.mTriangleVertices =  ByteBuffer.allocateDirect(quadv.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) this.mTriangleVertices.put(quadv)).position(0);
		shader = new BolotoShader();
	}
	
	
	
	public void SetDrawParam(int Texture, int BlendMode){
		// Прикрепляем к 0 текстурному регистру текстуру
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, Texture);
		blendMode = BlendMode;
	}
	
	public void DrawRect(float x, float y, float w, float h, float Time, float TextureDis){
		// The model matrix translates and then scales, and is premultiplied by the renderer's MVP.
		Matrix.setIdentityM(VertMtx, 0);
		Matrix.translateM(VertMtx, 0, x, y, 0);
		Matrix.scaleM(VertMtx, 0, w, h, 0);
		Matrix.multiplyMM(VertMtx, 0, GlobalVar.getRender().MVPMatrix, 0, VertMtx, 0);

		GLES20.glUseProgram(this.shader.getId());

		// Передаем позицию в шейдер
		GLES20.glEnableVertexAttribArray(this.shader.aPositionHandle);
		((Buffer) this.mTriangleVertices).position(0);
		// A stride of 16 bytes skips the four floats per vertex; position(2) points the texture
		// attribute at u, v.
		GLES20.glVertexAttribPointer(this.shader.aPositionHandle, 2, GLES20.GL_FLOAT, false, 16, this.mTriangleVertices);
		// Передаем координаты текстуры в шейдер
		GLES20.glEnableVertexAttribArray(this.shader.aTextureHandle);
		((Buffer) this.mTriangleVertices).position(2);
		GLES20.glVertexAttribPointer(this.shader.aTextureHandle, 2, GLES20.GL_FLOAT, false, 16, this.mTriangleVertices);

		GLES20.glUniformMatrix4fv(this.shader.uMatrixHandle, 1, false, VertMtx, 0);
		GLES20.glUniform1f(this.shader.uTime, Time);
		GLES20.glUniform1f(this.shader.uTextureDis, TextureDis);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Modes are premultiplied alpha, standard alpha and additive; other values keep the
		// previous blend function.
		if(blendMode==0) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if(blendMode==1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if(blendMode==2) GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
		GLES20.glDisable(GLES20.GL_BLEND);
        // Запрещаем использование массивов
		GLES20.glDisableVertexAttribArray(this.shader.aPositionHandle);
		GLES20.glDisableVertexAttribArray(this.shader.aTextureHandle);
		
		// Each call adds one to the renderer's draw-call counter.
		GlobalVar.getRender().countDrawCall++;
	}
}
