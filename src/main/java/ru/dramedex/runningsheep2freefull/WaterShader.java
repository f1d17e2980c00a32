/*
 * Builds a GLES 2.0 water program. The vertex stage multiplies each position by uMVPMatrix and
 * passes texture coordinates through. The fragment stage shifts the vertical lookup by two sine
 * waves over x and time, then scales the color by 0.9. The constructor passes both sources to
 * loadProgram, and LoadParamLocation stores the shader locations in the public fields for callers
 * to fill before drawing.
 */
package ru.dramedex.runningsheep2freefull;

import android.opengl.GLES20;

import ru.dramedex.CANDY.candy.lite.ShaderCustom;

public class WaterShader extends ShaderCustom {
	public int aPositionHandle;
	public int aTextureHandle;
	public int uMatrixHandle;
	/**
	 * Holds the uTime uniform location, not a time value; the two waves together move the lookup
	 * by at most 0.019 + 0.021 = 0.04 in texture space.
	 */
	public int uTime;
	public int uWavephase2;
	private final String VertexShader = 
		"uniform mat4 uMVPMatrix;\n"+
		"attribute vec4 aPosition;\n"+
		"attribute vec2 aTextureCoord;\n"+
		"varying vec2 vTextureCoord;\n"+
		"void main() {\n"+
		"  gl_Position = uMVPMatrix * aPosition;\n"+
		"  vTextureCoord = aTextureCoord;\n"+
		"}\n";
	// Offsets the texture lookup vertically by two sine waves driven by uTime
	private final String FragmentShader = 
		"precision mediump float;\n"+
		"varying vec2 vTextureCoord;\n"+
		"uniform sampler2D sTexture;\n"+
		"uniform float uTime;\n"+
		"uniform float uWavephase2;\n"+
		"void main() {\n"+
		
		
			"float t =  vTextureCoord.y + (    (sin ( vTextureCoord.x*40.0  +uTime*3.0 ) * 0.019 )+ ( sin(vTextureCoord.x*10.0  +uTime)* 0.021 )       ); \n"+
			"float t2 = vTextureCoord.x  ;\n"+
			"gl_FragColor = texture2D (sTexture, vec2 (t2, t)) * 0.9;\n"+
			
		
		"}\n";
	public WaterShader(){
		loadProgram(VertexShader, FragmentShader, "WaterShader");
	}
	@Override
	public void LoadParamLocation() {
		aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
		aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");
		uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");
		uTime = GLES20.glGetUniformLocation(getId(), "uTime");
		uWavephase2 = GLES20.glGetUniformLocation(getId(), "uWavephase2");
	}

}
