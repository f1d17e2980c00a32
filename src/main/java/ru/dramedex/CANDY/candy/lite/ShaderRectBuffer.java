/*
 * Builds a program that draws textured quads whose positions are already in clip space, since no
 * matrix is applied. Each texel is scaled by a per-vertex alpha. LoadParamLocation records the
 * three attribute locations for the caller that binds the vertex data.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;

public class ShaderRectBuffer extends ShaderCustom {
    private final String vertexShader = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "attribute float aAlpha;\n"

            + "varying vec2 vTextureCoord;\n"
            + "varying float vAlpha;\n"

            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTextureCoord = aTextureCoord;\n"
            + "  vAlpha = aAlpha;\n"
            + "}\n";

    /**
     * The whole RGBA texel is multiplied by vAlpha, so colour fades along with opacity; at vAlpha
     * 0.5, opaque white becomes (0.5, 0.5, 0.5, 0.5).
     */
    private final String fragmentShader = ""
            + "precision mediump float;\n"

            + "varying vec2 vTextureCoord;\n"
            + "varying float vAlpha;\n"
            + "uniform sampler2D sTexture;\n"

            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTextureCoord) * vAlpha;\n"
            + "}\n";

    public int aPositionHandle;
    public int aTextureHandle;
    public int aAlphaHandle;

    public ShaderRectBuffer() {
        loadProgram(vertexShader, fragmentShader, "ShaderRectBuffer");
    }

    @Override
    public void LoadParamLocation() {
        aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
        aTextureHandle = GLES20.glGetAttribLocation(getId(), "aTextureCoord");
        aAlphaHandle = GLES20.glGetAttribLocation(getId(), "aAlpha");
    }
}
