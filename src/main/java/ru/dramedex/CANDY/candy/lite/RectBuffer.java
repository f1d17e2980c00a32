/*
 * Batches up to 256 textured quads into one indexed draw call. AddRect turns each quad directly
 * into normalized device coordinates using GlobalVar's view and scene sizes, picks a horizontal
 * texture cell, and writes four interleaved vertices into the vertices array. DrawRect copies that
 * array into a direct buffer, binds one texture and blend mode, and draws countRect quads. The
 * counter persists after drawing, so callers must call ClearRect before refilling, or the new
 * quads are appended to the old ones.
 */
package ru.dramedex.CANDY.candy.lite;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class RectBuffer {

	private ShaderRectBuffer shader;

	/**
	 * With 256 quads the highest index is 255*4+3 = 1023, which fits in the unsigned-short indices
	 * used by glDrawElements.
	 */
	private final int MAXcountRect=256;
	private int countRect=0;
	
	private float[] vertices;
	private FloatBuffer mTriangleVertices;
	private short[] qindex;
	private ShortBuffer indexBuffer;

    public RectBuffer() {
		shader = new ShaderRectBuffer();
		
		// Each quad takes 4 vertices of 5 floats (x, y, u, v, alpha), so it takes 20 floats.
		vertices=new float[MAXcountRect*5*4];
		mTriangleVertices = ByteBuffer
				.allocateDirect(vertices.length * Float.SIZE / 8)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTriangleVertices.position(0);
		
		qindex = new short[MAXcountRect*3*2];
        // Each quad's corners 0..3 form triangles (0,1,2) and (1,3,2). The index table is fixed,
        // so it is filled once for every slot.
        for (int i=0; i< MAXcountRect; i++) {
    		qindex[i*6+0]= (short)(0+i*4);
    		qindex[i*6+1]= (short)(1+i*4);
    		qindex[i*6+2]= (short)(2+i*4);
    		qindex[i*6+3]= (short)(1+i*4);
    		qindex[i*6+4]= (short)(3+i*4);
    		qindex[i*6+5]= (short)(2+i*4);
        }
        indexBuffer = ByteBuffer.allocateDirect(qindex.length * Short.SIZE / 8)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(qindex);
        indexBuffer.position(0);
	}

    public void DrawRect(int textureindex,int blend) {
    	// An empty batch issues no GL calls and does not count as a batch draw call.
    	if (countRect==0) return;
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureindex);
		
		mTriangleVertices.clear();
		mTriangleVertices.position(0);
		// The whole array is copied, including stale slots past countRect, but only the first
		// countRect*4 vertices are referenced by the draw.
		mTriangleVertices.put(vertices);
		mTriangleVertices.position(0);
		
		GLES20.glUseProgram(shader.getId());
		GLES20.glEnableVertexAttribArray(shader.aPositionHandle);
		GLES20.glEnableVertexAttribArray(shader.aTextureHandle);
		GLES20.glEnableVertexAttribArray(shader.aAlphaHandle);
		mTriangleVertices.position(0);
		GLES20.glVertexAttribPointer(shader.aPositionHandle, 2,
				GLES20.GL_FLOAT, false, 4 * 5, mTriangleVertices);
		// The attributes share one buffer with a stride of 20 bytes: position at float 0, texture
		// coordinates at float 2 and alpha at float 4.
		mTriangleVertices.position(2);
		GLES20.glVertexAttribPointer(shader.aTextureHandle, 2,
				GLES20.GL_FLOAT, false, 4 * 5, mTriangleVertices);
		mTriangleVertices.position(4);
		GLES20.glVertexAttribPointer(shader.aAlphaHandle, 1,
				GLES20.GL_FLOAT, false, 4 * 5, mTriangleVertices);
	   
		GLES20.glEnable(GLES20.GL_BLEND);
		if (blend==0) GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (blend==1) GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		if (blend==2) GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, countRect*6,
				GLES20.GL_UNSIGNED_SHORT, indexBuffer);
		GLES20.glDisable(GLES20.GL_BLEND);
		
		GLES20.glDisableVertexAttribArray(shader.aPositionHandle);
		GLES20.glDisableVertexAttribArray(shader.aTextureHandle);
		GLES20.glDisableVertexAttribArray(shader.aAlphaHandle);
		
		GlobalVar.getRender().countBatchDrawCall++;
	}

	public void ClearRect() {
		countRect=0;
	}

	/**
	 * Scratch outputs of RotPoint, overwritten on each call and read immediately after it.
	 */
	private float rotx, roty;
	
	public void RotPoint(float pointx, float pointy, float cx, float cy,
			float cos, float sin) {
		rotx = (pointx - cx) * cos - (pointy - cy) * sin;
		roty = (pointx - cx) * sin + (pointy - cy) * cos;
		// The x coordinate is divided by ratio after rotating. Because AddRect multiplies x
		// extents by ratio beforehand, the rotation runs in a stretched space that is then
		// compressed back.
		rotx/=GlobalVar.getRender().ratio;
		rotx += cx;
		roty += cy;
	}

	public void AddRect(float x, float y, float w, float h, float ang,
			float px, float py,float ncell,float cell,float a,
			boolean flipx,boolean flipy,float rw,float rh,float rxmax,float rxmin,float refill) {
		// When the batch is full, extra quads are dropped silently and are not counted in
		// countAddRect.
		if (countRect>=MAXcountRect) return;
		GlobalVar.getRender().countAddRect++;
		// The cell is clamped so it never passes the last cell. For example, with ncell=4, cell=2
		// and refill=0, u runs from 0.5 to 0.75. A negative cell uses cell 0. refill insets both
		// edges.
		if ((int)cell>=ncell) cell=ncell-1;
		float delx=1.0f/ncell;//ширина ячейки
		float xmin;
		if (cell<0) xmin=0*delx+refill;
				else xmin=(int)cell*delx+refill;
		float xmax=(int)(cell<0?1:cell+1)*delx-refill;
		w*=rw;
		h*=rh;
				
		// A negative extent swaps the left/right or top/bottom corners, which mirrors the texture.
		if (flipx) w*=-1;
		if (flipy) h*=-1;

		float x0,x1,x2,x3;
		float y0,y1,y2,y3;
		
		if (ang != 0) {
			// Half-extents in NDC: w/viewWidth is (w/2)/(viewWidth/2). Scene coordinates are
			// centered on sceneHalfWidth/Height, and y is inverted so that it grows downward.
			float sw = w / GlobalVar.viewWidth * GlobalVar.getRender().ratio;
			float sh = h / GlobalVar.viewHeight;
			float sx = (x - GlobalVar.sceneHalfWidth) / GlobalVar.viewHalfWidth;
			float sy = (-y + GlobalVar.sceneHalfHeight) / GlobalVar.viewHalfHeight;
			float spx = px / GlobalVar.viewHalfWidth * GlobalVar.getRender().ratio;
			float spy = -(py / GlobalVar.viewHalfHeight);
			sx += spx;
			sy += spy;
			float angle = ang;
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			float x0u = sx - sw;
			float y0u = sy - sh;
			float x1u = sx - sw;
			float y1u = sy + sh;
			float x2u = sx + sw;
			float y2u = sy - sh;
			float x3u = sx + sw;
			float y3u = sy + sh;

			// The rotation center is the position before the pivot offset, i.e. (x, y) itself, so
			// the pivot offset swings around it.
			float cx = -spx + sx;
			float cy = -spy + sy;

			RotPoint(x0u, y0u, cx, cy, cos, sin);
			x0 = rotx;
			y0 = roty;
			RotPoint(x1u, y1u, cx, cy, cos, sin);
			x1 = rotx;
			y1 = roty;
			RotPoint(x2u, y2u, cx, cy, cos, sin);
			x2 = rotx;
			y2 = roty;
			RotPoint(x3u, y3u, cx, cy, cos, sin);
			x3 = rotx;
			y3 = roty;
			
		} else {
			// The unrotated path adds the pivot offset directly and applies no ratio scaling.
			float sw = w / GlobalVar.viewWidth;
			float sh = h / GlobalVar.viewHeight;
			float sx = (x - GlobalVar.sceneHalfWidth) / GlobalVar.viewHalfWidth+ px / GlobalVar.viewHalfWidth;
			float sy = (-y + GlobalVar.sceneHalfHeight) / GlobalVar.viewHalfHeight- py / GlobalVar.viewHalfHeight;
			x0=sx - sw;
			y0=sy - sh;
			x1= sx - sw;
			y1= sy + sh;
			x2= sx + sw;
			y2=sy - sh;
			x3= sx + sw;
			y3= sy + sh;
		}
		
		// Corners 0 and 2 lie at sy - sh and take v = rxmin. Corners 1 and 3 lie at sy + sh and
		// take v = rxmax. Corners 0 and 1 use u = xmin, and corners 2 and 3 use u = xmax.
		vertices[countRect*20+0]=x0;
		vertices[countRect*20+1]=y0;
		vertices[countRect*20+2]=xmin;
		vertices[countRect*20+3]=rxmin;
		vertices[countRect*20+4]=a;

		vertices[countRect*20+5]=x1;
		vertices[countRect*20+6]=y1;
		vertices[countRect*20+7]=xmin;
		vertices[countRect*20+8]=rxmax;
		vertices[countRect*20+9]=a;
		
		vertices[countRect*20+10]=x2;
		vertices[countRect*20+11]=y2;
		vertices[countRect*20+12]=xmax;
		vertices[countRect*20+13]=rxmin;
		vertices[countRect*20+14]=a;
		
		vertices[countRect*20+15]=x3;
		vertices[countRect*20+16]=y3;
		vertices[countRect*20+17]=xmax;
		vertices[countRect*20+18]=rxmax;
		vertices[countRect*20+19]=a;
		
		countRect++;
	}
}
