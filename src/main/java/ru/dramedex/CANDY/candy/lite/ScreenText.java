/*
 * Draws multi-line text centered on the scene. The lines are stacked around the center, and the
 * text shrinks or grows so that its widest line fits the view width.
 */
package ru.dramedex.CANDY.candy.lite;

public class ScreenText {
	
	public float alpha=1.0f;
	public String text="";
	private String parsingText="";
	protected Font textfont;
	protected String[] parts;
	private float scale=1.0f;
	private float maxwidth=0;
	
	public ScreenText(Font font, String text1) {
		text=text1;
		textfont=font;
		parsingText=text;
		parts = text.split("\n");
	}
	
	public void renderText(){
		if (!parsingText.equals(text)){
			parsingText=text;
			parts = text.split("\n");
		}
		// Offsets the block so that it is vertically centered. For example, 3 lines at size 20
		// give shy=20, and the lines sit at center-20, center and center+20.
		float shy=(parts.length-1)*textfont.size/2.0f;
		maxwidth=0;
		for (int i=0;i<parts.length;i++) {
			textfont.DrawText(GlobalVar.sceneHalfWidth,
					GlobalVar.sceneHalfHeight+textfont.size*i-shy,
					parts[i] , alpha,scale ,true,true);
			if (textfont.lastDrawTextWidth>maxwidth) maxwidth=textfont.lastDrawTextWidth;
		}
		if (maxwidth>0){
			// The new scale takes effect on the next call. Shrinking starts above 97% of the view
			// width and growing only starts below 93%, so the scale does not flip between the two.
			// For example, viewWidth 1000 and maxwidth 1200 at scale 1 give a scale of about
			// 0.808.
			if (maxwidth>GlobalVar.viewWidth*0.97f){
				scale=GlobalVar.viewWidth*0.97f/maxwidth*scale;
			}
			if ((maxwidth<GlobalVar.viewWidth*(0.93f))&&(scale<1)){
				float newscale=GlobalVar.viewWidth*0.93f/maxwidth*scale;
				if (newscale>1) newscale=1.0f;
				scale=newscale;
			}
		}
	}
}
