/*
 * Finish flag that acts on the hero only once. In modes 9, 11 and 12 it brakes turtle_maxSpd and
 * zeroes it 230 before the flag. In mode 14 it brakes rocket_maxSpd and sets mode 0 at 500 before.
 * In mode 18 it completes current_balls within 100. After that only its visibility is updated.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;

public class Flag_end extends GameObject {
	private Level lvl;
	private boolean activated = false;
	
	public Flag_end(float posx, float posy,Level lvl) {
		super(GlobalVar.getTexture(R.raw.flag), posx, posy, 230);
		this.visible = true;
		this.lvl=lvl;

		this.enableCamera = true;
	}
	
	public void enterFrame() {
		if(!activated){
			if(lvl.hero.mode==9 || lvl.hero.mode==11 || lvl.hero.mode==12){
				if(	lvl.hero.posx +1400 > posx && lvl.hero.posx < posx){
						
					if(lvl.hero.turtle_maxSpd >20){
						// Above 20 the speed falls 0.65 per frame and below 20 it falls 0.15,
						// never going under 0. Starting from 30, it reaches 20 in about 16 frames.
						lvl.hero.turtle_maxSpd -= 0.5f;
					}
					lvl.hero.turtle_maxSpd -= 0.15f;
					if(lvl.hero.turtle_maxSpd < 0){
						lvl.hero.turtle_maxSpd = 0;
					}
				
				
				}
				
				if(	lvl.hero.posx +230 > posx && lvl.hero.posx < posx){
					lvl.hero.turtle_maxSpd = 0;
					activated = true;
				}
			}
			
			if(lvl.hero.mode==14){
				if(	lvl.hero.posx +1500 > posx && lvl.hero.posx < posx){
					lvl.hero.rocket_maxSpd -= 0.2f;
					if(lvl.hero.rocket_maxSpd<5)lvl.hero.rocket_maxSpd=5;
				}
				
				if(	lvl.hero.posx +500 > posx && lvl.hero.posx < posx){
					lvl.hero.mode = 0;
					activated = true;
				}
				
				
			}
			
			if(lvl.hero.mode == 18 && distance(lvl.hero.centerX,lvl.hero.centerY)<100){
				lvl.hero.current_balls.complete();
				activated = true;
				
			}
				
			
		}
		
		setVisibleOnCamera(600);
		
	}
	
	
	
	
	

}
