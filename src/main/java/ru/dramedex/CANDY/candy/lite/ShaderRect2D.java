/*
 * Textured-quad shader. The vertex stage transforms positions by uMVPMatrix and maps texture
 * coordinates through u_AnimScale and u_AnimVector to select a sub-region, for example scale
 * (0.25, 1) with vector (0.5, 0) samples u from 0.5 to 0.75. The fragment stage tints the texel by
 * uColor.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;

public class ShaderRect2D extends ShaderCustom {

	private final String VertexShader =
			  "uniform mat4 uMVPMatrix;\n"
			+ "attribute vec4 aPosition;\n"
			+ "attribute vec2 aTextureCoord;\n"
			+ "varying vec2 vTextureCoord;\n"
			+ "uniform vec2 u_AnimVector;\n"
			+ "uniform vec2 u_AnimScale;\n"
			+ "void main() {\n"
			+ "  gl_Position = uMVPMatrix * aPosition;\n"
			+ "  vTextureCoord = aTextureCoord * u_AnimScale + u_AnimVector;\n"
			+ "}\n";

	/**
	 * The texel is multiplied by uColor and then again by its alpha. For uColor (1,1,1,0.5), rgb
	 * is scaled by 0.5 and alpha by 0.25.
	 */
	private final String FragmentShader =
			  "precision mediump float;\n"
			+ "varying vec2 vTextureCoord;\n"
			+ "uniform vec4 uColor;\n"
			+ "uniform sampler2D sTexture;\n"
			+ "void main() {\n"
			+ "  gl_FragColor = texture2D(sTexture, vTextureCoord)*uColor*uColor.w;\n"
			+ "}\n";

	public int uMatrixHandle;
	public int uColorHandle;
	public int aPositionHandle;
	public int aTextureHandle;
	public int uAnimVector;
	public int uAnimScale;

	public ShaderRect2D() {
		loadProgram(VertexShader, FragmentShader, "ShaderRect2D");
	}

	/**
	 * The lookup names must match the identifiers in the source strings above. A mismatch yields
	 * -1 locations.
	 */
	@Override
	public void LoadParamLocation() {
		aPositionHandle = GLES20.glGetAttribLocation(this.getId(), "aPosition");
		aTextureHandle = GLES20.glGetAttribLocation(this.getId(),
				"aTextureCoord");
		uMatrixHandle = GLES20.glGetUniformLocation(this.getId(), "uMVPMatrix");
		uColorHandle = GLES20.glGetUniformLocation(this.getId(), "uColor");
		uAnimVector = GLES20.glGetUniformLocation(this.getId(),
				"u_AnimVector");
		uAnimScale = GLES20.glGetUniformLocation(this.getId(), "u_AnimScale");
	}

}
