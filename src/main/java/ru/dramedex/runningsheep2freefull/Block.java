/*
 * One 100x100 tile in a grid, at cell (objX, objY), with a shape code objID, mirroring flags and a
 * rotation code. localCollide turns a world point into cell coordinates, undoes the rotation and
 * mirroring, and then tests it against that shape.
 */
package ru.dramedex.runningsheep2freefull;

public class Block{
	public Block(int objID, int objX, int objY, boolean mirrorX, boolean mirrorY, float angle){
		this.objID = objID;
		this.objX = objX;
		this.objY = objY;
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
		this.angle = angle;
	}
	
	/**
	 * Polygon vertices for shapes 4, 9 and 10, in 0..100 cell units.
	 */
	public static final float[] collBloc4X = {0,  63, 84, 84, 0};
	public static final float[] collBloc4Y = {16, 16, 37, 100, 100};
	public static final float[] collBloc9X = {16,  65, 100, 100};
	public static final float[] collBloc9Y = {100,  0,  0, 100};
	public static final float[] collBloc10X = {64,  78, 90, 100, 100};
	public static final float[] collBloc10Y = {100,  48, 23, 17, 100};

	/**
	 * Even-odd ray casting: each edge straddling y whose crossing lies left of x toggles the
	 * result. j starts at the last vertex, so the polygon closes itself. Example: shape 9 at
	 * (90,50) crosses only edge (65,0)-(16,100), at x 40.5, so it is inside.
	 */
	private Boolean pointInPolygon(float x, float y, float[] polyX, float[] polyY){
	      int npol = polyX.length;
	       Boolean oddNodes=false;
	       int j=npol-1;

	       for (int i=0; i < npol; i++) {
	           if ((polyY[i] < y && polyY[j] >= y)
	           ||   (polyY[j] < y && polyY[i] >= y)) {
	               if (polyX[i] + (y - polyY[i]) / (polyY[j] - polyY[i]) * (polyX[j] - polyX[i]) < x) {
	                   oddNodes = !oddNodes;
	               }
	           }
	           j=i;
	       }

	       return oddNodes;
	}
	
	// возвращает objID, если точка попадает в форму блока, иначе 0
	public int localCollide(int x, int y){
		// Example: objX 3 and x 315 give a local x of 15.
		int localX = x-objX*100;
		int localY = y-objY*100;
		// при других углах точка остаётся в исходных координатах
		int localX1 =x;
		int localY1 =y;
		// The float angle is truncated, so 1.5 acts as 1. Case 0 with mirrorX maps local x 30 to
		// 70, and case 1 maps (30,10) to (90,30).
		switch ((int)angle){
		    case 0:	
		    	if(!mirrorY) localY1= localY; else localY1=-localY+100;
		    	if(!mirrorX) localX1= localX; else localX1=-localX+100;
		    break;
		    case 1:	
		    	if(mirrorX) localY=-localY+100;
		    	if(!mirrorY) localY1= localX; else localY1=-localX+100;
		    	localX1 = -localY+100;
		    break;
		    case 3:	
		    	if(mirrorY) localY=-localY+100;
		    	if(mirrorX) localX=-localX+100;
		    	localX1 = -localX+100;
		    	localY1 = -localY+100;
		    break;
		    case 4:	
		    	if(!mirrorX) localX1= localY; else localX1=-localY+100;
		    	if(mirrorY) localX=-localX+100;
		    	localY1 = -localX+100;
		    break;
		   }
		boolean res=true;
		switch(objID){
			// Shapes are 1, rows 16..100; 2, square minus the x+y<=16 corner; 3, x+y>116 corner;
			// 5, quarter disc of radius 84 at (0,100); 6, centred square; 7, band; 8, half disc of
			// radius 34 at (50,100); 11, full cell.
			case 1:  if(localX1>=0 && localX1<=100 && localY1>=16 && localY1<=100); else res=false; break; //тип 1
			case 2:  if(localX1>=0 && localX1<=100 && localY1>=0  && localY1<=100 && localX1+localY1>16); else res=false; break; //тип 2
			case 3:  if(localX1>=0 && localX1<=100 && localY1>=0  && localY1<=100 && localX1+localY1>116); else res=false; break; //тип 3
			case 4:  res = pointInPolygon(localX1, localY1, collBloc4X, collBloc4Y); break; //тип 4
			case 5:  if(Math.sqrt((0-localX1) * (0-localX1) + (100-localY1) * (100-localY1))<84); else res=false; break; //тип 5
			
			case 6:  if(localX1>=16 && localX1<=84 && localY1>=16 && localY1<=84); else res=false; break; //тип 6
			case 7:  if(localX1>=0  && localX1<=100 && localY1>=16 && localY1<=84) ; else res=false; break;
			case 8:  if(Math.sqrt((50-localX1) * (50-localX1) + (100-localY1) * (100-localY1))<34); else res=false; break;
			
			case 9:  res = pointInPolygon(localX1, localY1, collBloc9X, collBloc9Y); break;
			case 10: res = pointInPolygon(localX1, localY1, collBloc10X, collBloc10Y); break;
			case 11:  if(localX1>=0  && localX1<=100 && localY1>=0 && localY1<=100); else res=false; break;
			// Unknown codes, including 0, never collide.
			default: res=false;
		}
		if(res) return objID; else return 0;
	}
	
	public float angle;
	public int objID;
	public int objX;
	public int objY;
	public boolean mirrorX;
	public boolean mirrorY;
	
}
