/*
 * Builds a GLSL program that fills a transformed quad with one colour and can cut its corners into
 * rounded arcs. The constructor passes both sources to loadProgram. LoadParamLocation then stores
 * the attribute and uniform locations in public fields. Drawing code uses those fields to feed
 * position, matrix, colour, the uW and uH sizes and the rounding flag.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;

public class ShaderRect2DSolid extends ShaderCustom {
    private final String VertexShader = "" +
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "varying vec4 vPosition;\n" +
            "void main() {\n" +
            "  vPosition = aPosition;\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "}\n";

    /**
     * With uRounded not equal to 1, d is 1 everywhere and the quad is filled solid; otherwise d
     * stays 0, and the fragment outputs uColor times 0, outside a central cross and four corner
     * circles. The corner radius is 12 in the units of uW and uH, and the bounds assume vPosition
     * spans -0.5..0.5. For example, uW=240 and uH=120 give sdvigx 0.45 and sdvigy 0.4, so only the
     * outer corners are trimmed.
     */
    private final String FragmentShader = "" +
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "uniform float uW;\n" +
            "uniform float uH;\n" +
            "uniform float uRounded;\n" +
            "varying vec4 vPosition;\n" +
            "void main() {\n" +
            "float d = 0.00; \n" +
            " if (uRounded == 1.0) { \n" +
            "float wh = (uW/uH);\n" +
            "vec2 posver = vec2(vPosition.x , vPosition.y / wh ); \n" +
            "float sdvigx = 0.50  - (12.0 / uW); \n" +
            "float sdvigy = 0.50  - (12.0 / uH); \n" +
            "if (vPosition.x > -sdvigx && vPosition.x < sdvigx) {d = 1.0;} \n" +
            "if (vPosition.y > -sdvigy && vPosition.y < sdvigy) {d = 1.0;} \n" +
            "if (distance(posver,vec2(sdvigx, sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
            "if (distance(posver,vec2(-sdvigx, sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
            "if (distance(posver,vec2(sdvigx, -sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
            "if (distance(posver,vec2(-sdvigx,-sdvigy / wh)) < (12.0 / uH) / wh )  {d = 1.0;} \n" +
            "} else {d = 1.0;} \n" +
            "gl_FragColor = uColor * d; \n" +
            "}\n";

    public int aPositionHandle;
    public int uMatrixHandle;
    public int uColorHandle;
    /**
     * These hold uniform locations from glGetUniformLocation, not the width, height or flag values
     * themselves.
     */
    public int uW, uH, uRounded;

    public ShaderRect2DSolid() {
        loadProgram(VertexShader, FragmentShader, "ShaderRect2DSolid");
    }

    @Override
    public void LoadParamLocation() {
        aPositionHandle = GLES20.glGetAttribLocation(getId(), "aPosition");
        uMatrixHandle = GLES20.glGetUniformLocation(getId(), "uMVPMatrix");
        uColorHandle = GLES20.glGetUniformLocation(getId(), "uColor");
        uW = GLES20.glGetUniformLocation(getId(), "uW");
        uH = GLES20.glGetUniformLocation(getId(), "uH");
        uRounded = GLES20.glGetUniformLocation(getId(), "uRounded");
    }

}
