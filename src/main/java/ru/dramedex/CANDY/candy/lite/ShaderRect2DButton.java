/*
 * Same textured-quad pipeline as ShaderRect2D, with a moving brightness ripple added in the
 * fragment stage and driven by the uTime uniform. Its handles are looked up the same way after
 * linking.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;

public class ShaderRect2DButton extends ShaderCustom {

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
	 * For texels with alpha above 0.1, rgb gains cos(dis*5 - uTime)*0.15 + 0.01, which lies
	 * between -0.14 and 0.16. dis is the distance of the animated texture coordinate from (0,0).
	 * The crest sits where dis = uTime/5, so as uTime grows the ring moves outward. For example,
	 * dis=0.5 with uTime=2.5 adds 0.16.
	 */
	private final String FragmentShader =
			  "precision mediump float;\n"
			+ "varying vec2 vTextureCoord;\n"
			+ "uniform vec4 uColor;\n"
			+ "uniform  float uTime;\n"
			+ "uniform sampler2D sTexture;\n"
			+ "mediump vec4 total = vec4(0.0);\n"
			+ "mediump vec4 grabPixel;\n"
			+ "void main() {\n"
			+ " vec4 sum = vec4(0.0); \n"
            + "  vec2 cen = vec2(0,0);\n"
            + " float dis = distance(vTextureCoord,cen); \n"
			+"sum = texture2D(sTexture, vTextureCoord);\n"
			+"if (sum.w > 0.1)  sum.rgb += cos(dis*5.0- uTime )*0.15 + 0.01 ;\n"
            + " gl_FragColor =  sum  * uColor * uColor.w;\n"
			+ "}\n";

	public int uMatrixHandle;
	public int uColorHandle;
	public int aPositionHandle;
	public int aTextureHandle;
	public int uAnimVector;
	public int uAnimScale;
	public int uTime;

	public ShaderRect2DButton() {
		loadProgram(VertexShader, FragmentShader, "ShaderRect2DButton");
	}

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
		// uTime must be set each frame for the ripple to move, because the shader only reads it.
		uTime = GLES20.glGetUniformLocation(this.getId(), "uTime");
	}

}
