/*
 * Builds an OpenGL ES 2.0 program that draws a texture with a moving ripple. The fragment stage
 * bends the texture coordinates with sine and cosine waves driven by uTime, and adds a faint grey
 * shimmer. The constructor passes both sources to loadProgram, and LoadParamLocation stores the
 * attribute and uniform locations that drawing code needs to fill these inputs.
 */
package ru.dramedex.runningsheep2freefull;

import android.opengl.GLES20;

import ru.dramedex.CANDY.candy.lite.ShaderCustom;

public class BolotoShader extends ShaderCustom
{
	private final String VertexShader =	
			"uniform mat4 uMVPMatrix;\n" +
			
	    "attribute vec4 aPosition;\n" +
	    
	    "attribute vec2 aTextureCoord;\n" + 
	    "varying vec2 vTextureCoord;\n" +
	    
	    "void main() {\n" +	    		    	    
	    "  gl_Position = uMVPMatrix * aPosition;\n" +
    	
	    "  vTextureCoord = aTextureCoord;\n" +		
	    
	    "}\n";
	    
	/**
	 * The y sample moves by up to 0.023 (0.013 + 0.010) and the x sample also by up to 0.023.
	 * uTextureDis adds a plain horizontal scroll on top. v4 has alpha 0, so it only lifts or
	 * darkens RGB by at most 0.021.
	 */
	private final String FragmentShader = 
			"precision mediump float;\n" +
	    "varying vec2 vTextureCoord;\n" +
	    "uniform sampler2D sTexture;\n" +
	    "uniform float uTime;\n"+
	    "uniform float uTextureDis;\n"+
	    "void main() {\n" +
	    "float cort =   (sin ( vTextureCoord.x*30.0  +uTime*3.00) * 0.013 )"+       
			"+ ( sin(vTextureCoord.x*10.0  +uTime*1.0 )* 0.010 );\n"+
			" float t =  vTextureCoord.y + cort; \n" +
			
			"float cort2 = cos( vTextureCoord.y*30.0  +uTime*3.00) * 0.023; \n" +
			"float t2 = vTextureCoord.x  + cort2 ;\n" +
			
			"float blic  =(sin(t* 20.0 + t2 * 25.0 )*cos(t2 * 30.0  )  )* 0.021 ; \n" +
			"vec4 v4 = vec4(blic, blic, blic, 0.00);\n"+
			
	    "gl_FragColor = texture2D (sTexture, vec2 (t2+uTextureDis, t)  ) + v4 ;\n"+
	    "}\n";
	
	public BolotoShader()
	{
		super();
		loadProgram(VertexShader, FragmentShader, "BolotoShader");
	}
	
	public int aPositionHandle;
	public int aTextureHandle;
	public int uMatrixHandle;
	public int uTime;
	public int uTextureDis;
	
	@Override
	public void LoadParamLocation()
	{
		// Locations come from getId(), so this must run after the program is linked; a name the
		// linked shader does not use yields -1.
		aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");		
		aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");
		
		uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");		
		uTime = GLES20.glGetUniformLocation(getId(), "uTime");
		
		uTextureDis = GLES20.glGetUniformLocation(getId(), "uTextureDis");
	}
}
