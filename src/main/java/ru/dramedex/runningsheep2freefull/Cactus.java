/*
 * Cactus obstacle that, while the hero is in mode 18 and within 220 of it, tests points around the
 * hero's centre with localCollide each frame. A hit on any of the three upper points switches the
 * hero to mode 19, with three white flashes and a pop sound. A hit on the lower, left or right
 * point walks that point outward until it leaves the cactus, then shoves the hero's current_balls
 * that way by the distance walked plus 10.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameBatchObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Cactus extends GameBatchObject {
	private Level lvl;
	private float rad;
	
	public Cactus(int layer, Texture texture, float posx, float posy, Boolean mirrorX, Boolean mirrorY, float angle, Level lvl, float rad){
		
		super(texture, posx, posy, layer);
		
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
		this.angle = angle;
		this.lvl = lvl;
		enableCamera = true;
		this.rad = rad;
	}
	
	/**
	 * Puts the offset from the cactus centre into cactus space using only the integer part of
	 * angle: 1 and 4 swap the axes, 0 and 3 keep them. It then shrinks the first axis by 0.65, so
	 * the hit area is an ellipse reaching rad/0.65 along it. Example: rad 100 and offset (140, 0)
	 * at angle 0 give xx 91, which is inside.
	 */
	public Boolean localCollide(float glx,float gly)
	{
		float dx = glx - this.posx;
		float dy = gly - this.posy;
		
		float xx,yy;
		
		switch ((int)this.angle) {
		case 0:
			xx = dx;
			yy = dy;
			break;
		case 3:
			xx = dx ;
			yy = dy ;
			break;
		case 1:
			xx = dy ;
			yy = dx ;
			break;
		case 4:
			xx = dy ;
			yy = dx ;
			break;

		default:
			// other angles use the offsets unturned
			xx = dx;
			yy = dy;
			break;
		}
		
		xx*=0.65f;
		
		double dist = Math.sqrt( (0 - xx)*(0 - xx)  +  (0 - yy)*(0 - yy) );
		
		if(dist<rad)return true;
		
		return false;
	}
	
	public void enterFrame(){
	
		if(this.lvl.hero.mode == 18 && distance(lvl.hero.centerX,lvl.hero.centerY)<220){
			
			//****Ray collider****
			if(localCollide(	lvl.hero.centerX + 0,lvl.hero.centerY -72)
			||localCollide(	lvl.hero.centerX + 39,lvl.hero.centerY -55)
			||localCollide(	lvl.hero.centerX - 45,lvl.hero.centerY -55)
					){
				lvl.hero.mode = 19;
				
				new Flash_white(lvl.hero.centerX + 0,lvl.hero.centerY -72);
				new Flash_white(lvl.hero.centerX + 39,lvl.hero.centerY -55);
				new Flash_white(lvl.hero.centerX - 45,lvl.hero.centerY -55);
				
				GlobalVar.playSound(R.raw.balloon_pop);
			}
			
			if(localCollide(lvl.hero.centerX ,lvl.hero.centerY +63)){
				
				// Moves the probe up one unit at a time for at most 150 units; if it is still
				// inside after that, the balls stay where they are.
				for(int i=0;i<150;i++){
					if(!localCollide(	lvl.hero.centerX ,lvl.hero.centerY +63-i)){
						
						lvl.hero.current_balls.dirUP();
						lvl.hero.current_balls.spdY = (float) (-2);
						lvl.hero.current_balls.posy -= i+10; 
						lvl.hero.current_balls.setCry();
						
						break;
					}
				}
			}
			
			if(localCollide(	lvl.hero.centerX -40 , lvl.hero.centerY + 20)){
				
				for(int i=0;i<150;i++){
					if(!localCollide(	lvl.hero.centerX -40 + i,lvl.hero.centerY + 20 )){
						
						lvl.hero.current_balls.dirRight();
						lvl.hero.current_balls.spdX = (float) (2);
						
						lvl.hero.current_balls.posx += i+10; 
						lvl.hero.current_balls.setCry();
						
						break;
					}
				}
				
				
			}
			
			if(localCollide(	lvl.hero.centerX +40 , lvl.hero.centerY + 20)){
				
				for(int i=0;i<150;i++){
					if(!localCollide(	lvl.hero.centerX +40 - i,lvl.hero.centerY + 20 )){
						
						lvl.hero.current_balls.dirLeft();
						lvl.hero.current_balls.spdX = (float) (-2);
						
						lvl.hero.current_balls.posx -= i+10; 
						lvl.hero.current_balls.setCry();
						
						break;
					}
				}
				
				
			}
			
			
			
		}
	
		setVisibleOnCamera(600);
	
	}
	
}
