/*
 * Glow that drifts around its spawn point on a wobbling ellipse. It moves only while its tree is
 * visible and otherwise stays still.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Env_tree_wisp extends GameBatchObject {
	private float stx,sty,ang,ang2=0,spdan,sx,sy;
	private double radren;
	private Env_tree tree;
	public Env_tree_wisp(float posx, float posy, Env_tree tree,Texture texture,int layer) {
		super(texture, posx, posy, layer);
		this.tree = tree;
		this.enableCamera = true;
		this.blendmode = 2;
		
		stx = (float) (30+Math.random()*80);
		sty = (float) (20+Math.random()*60);
		ang = (float) (Math.random()*300);
		ang2 = (float) (Math.random()*300);
		sx = this.posx;
		sy = this.posy;
		spdan = (float)(1+Math.random())*0.01f;
		radren = (float)(0.5+Math.random());
		
		scaleY = scaleX = (float)(0.3f+Math.random()*0.7f);
		
		animpos = (float) (Math.random()*2);
	}

	public void enterFrame() {
		visible = tree.visible;
		if(visible){
		ang2+=0.005f;
		
		float ac = (float) Math.cos(ang2+Math.cos((ang2+500)/4));
		
		ang+=ac*spdan;
		
		// The half-axes are radren times stx and sty, so 15 to 165 across and 10 to 120 down.
		// Because ac lies in [-1, 1], the orbit slowly speeds up, stops and reverses.
		posx = sx + (float)(radren*Math.cos(ang+ Math.cos(ang/(8+ac))*0.8f )*stx);
		posy = sy + (float)(radren*Math.sin(ang+ Math.sin(ang/(9+ac))*0.8f )*sty);
		
		}
		super.enterFrame();
	}
	
	

}
