/*
 * Holds level tiles in a map keyed by grid cell, answers point collision queries and draws only
 * the cells around the camera. The single reused lookup Point works because Point compares by
 * value, while addBlock stores fresh Points as keys.
 */
package ru.dramedex.runningsheep2freefull;

import android.graphics.Point;

import java.util.HashMap;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.RectBuffer;

public class BlockManager extends GameObject{
	private HashMap<Point, Block> tiles = null;
	private RectBuffer rectBuffer;
	private float onepixel;
	public BlockManager(){
		super(GlobalVar.getTexture(R.raw.block), 0, 0, 20);
		tiles = new HashMap<Point, Block>();
		rectBuffer = GlobalVar.getRender().rectBuffer;
		onepixel = 1f/texture.width;
	}
	public void enterFrame(){
		//пусто
	}
	
	public void addBlock(int objID, int objX, int objY, boolean mirrorX, boolean mirrorY, float angle){
		Block block = new Block(objID, objX, objY, mirrorX, mirrorY, angle);
		// A second block in the same cell replaces the first.
		tiles.put(new Point(objX, objY), block);
	}
	
	private Point point = new Point(0,0);
	public int testCollide(float x, float y){
		if(tiles==null) return 0;
		int xx = (int) x;
		int yy = (int) y;
		// сдвиг, чтобы деление округляло вниз и для отрицательных координат
		point.x=(xx+5000000)/100-50000;
		point.y=(yy+5000000)/100-50000;
		
		Block block = tiles.get(point);
		int ret=0;
		if(block!=null){
			// The point and its four 1-unit neighbours are tested only against this cell's block;
			// the first nonzero objID wins.
			ret = block.localCollide(xx, yy);
			if(ret==0) ret = block.localCollide(xx+1, yy);
			if(ret==0) ret = block.localCollide(xx-1, yy);
			if(ret==0) ret = block.localCollide(xx, yy+1);
			if(ret==0) ret = block.localCollide(xx, yy-1);
		}
		return ret;
	}

	@Override
	public void draw(){
		// Example: CAMERA_X -1000 gives ax 14, so columns 9..17 are drawn, and column 14's centre
		// lands at 1400-1000+50 = 450.
		int ax = -((int) ((GLRender.CAMERA_X-400+5000000)/100)-50000);
		int ay = -((int) ((GLRender.CAMERA_Y-240+5000000)/100)-50000);
		rectBuffer.ClearRect();
		
		// A window of 9 by 7 cells around the camera is drawn.
		for(int x=ax-5; x<ax+4; x++){
			for(int y=ay-4; y<ay+3; y++){
				point.x=x;
				point.y=y;
				
				Block block = tiles.get(point);
				
				if(block!=null){
					// Cell corner plus 50 centres the 100-unit rect; adding the camera offset
					// converts world to screen.
					rectBuffer.AddRect(block.objX*100+GLRender.CAMERA_X+50, block.objY*100+GLRender.CAMERA_Y+50, 100, 100, block.angle, 0, 0, 11, block.objID-1, 1, block.mirrorX, block.mirrorY, 1, 1, 0, 1, onepixel);
				}
			}
		}
		rectBuffer.DrawRect(this.texture.id, 0);
		
	}
	
}
