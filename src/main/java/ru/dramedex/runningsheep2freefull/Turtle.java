/*
 * A turtle the hero rides once it comes within 80 units; after that, each frame runs a state
 * machine on mode (1 riding, 2 crashed, 3 removed, 4 out of fuel), while sub_mode tracks the
 * surface, diving (5) and surfacing (6) phases. Riding adds acceleration and gravity, steps the
 * turtle out of blocks, bounces off the water line at y 450 and pins the hero on its back.
 * touchScreen records a swipe, enterFrame measures it five frames later and calls dirUP or
 * dirDown. The hero's mode, turtle_maxSpd and current_turtle are shared state that is read and
 * written here.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Font;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.Texture;

public class Turtle extends GameObject 
	{

	private Texture run;
	private Texture idle;
	private Level lvl;
	private Boolean active=false;
	private int mode=0;
	public float spdX=0;
	private float spdY=0;
	/**
	 * oldY holds last frame's y, so inerspeedY is the real vertical move after collision
	 * corrections.
	 */
	private float oldY=0;
	private float inerspeedY=0;
	/**
	 * Flips every crashed frame to jitter the turtle left and right.
	 */
	private boolean zvon=false;
	private float t_startX; 
	private float t_startY;
	/**
	 * t_time counts frames since a swipe began; t_calck is true while a swipe waits to be
	 * measured.
	 */
	private int t_time=0;
	private boolean t_calck=false;
	private int sub_mode=0;
	/**
	 * Counts riding frames while the hero is in mode 11 or 12, until a fish is thrown.
	 */
	private int timeFish=0;
	private int time_trace=0;
	
	public Turtle(float t_posx,float t_posy, Level t_lvl) 
		{
		super(GlobalVar.getTexture(R.raw.turtle_idle),t_posx,t_posy,48);
		
		this.lvl=t_lvl;
		this.run=GlobalVar.getTexture(R.raw.turtle);
		this.idle=GlobalVar.getTexture(R.raw.turtle_idle);
		this.autoanim=true;
		this.animspeed=0.3f;
		this.enableCamera=true;
		this.pinponganim=true;
		this.oldY=this.posy;
		}
	
	public void shutdown()
		{
		
		
		super.shutdown();

		}

	
	
	
	public void enterFrame ()
		{	
		
		
		
		
		// Activation happens once: the active flag stops re-mounting, and hero mode 9 marks riding
		// with no catch.
		if (this.distance(this.lvl.hero.posx,this.lvl.hero.posy)<80)
			{
			if (this.active==false)
				{
				this.active=true;
				this.mode=1;
					this.lvl.hero.mode=9;
					this.oldY=this.posy;
					this.lvl.hero.turtle_maxSpd=20;
					this.lvl.hero.current_turtle=this;
					GlobalVar.playSound(R.raw.pick_sound);
					for (int i=0;i<20;i++)
					{
					new Nova_dust(this.posx,this.posy-20,(float) (Math.PI*2* (i/(float)20)));
					}
					new Flash_blue(this.posx,this.posy-20).flash_maxScale=2;
					
					GlobalVar.playMusic(R.raw.turtle_music,false);
					
					if (this.lvl.game.current_level==2) new LabelPopup(this.lvl.game.gamefont1,GlobalVar.getString(R.string.info8),400,180,5000,300);
				}
			}
		
		
		if (this.active)
		{
			// On the sixth frame after a touch, the offset from the start point is checked; only a
			// vertical swipe over 5 units counts. Start (100,300), now (110,320): touchY 20 beats
			// touchX 10, so dirDown.
			if (this.t_calck)
				{
				this.t_time++;
				if (this.t_time>5)
					{
					this.t_calck=false;
					this.t_time=0;
					float touchX=GlobalVar.getRender().touchX-this.t_startX;
					float touchY=GlobalVar.getRender().touchY-this.t_startY;				
					
					if (Math.abs(touchY)>Math.abs(touchX))
						{
						if (touchY>5)
							{
							this.dirDown();
							}
						
						if (touchY<-5)
							{
							this.dirUP();
							}
						}
					}
				}
			
			
			if (this.mode==1)
				{
				if (this.sub_mode==0)
					{
					this.changeTexture(this.run,0,0);
					this.pinponganim=false;
					this.autoanim=true;
					}
				
				// The counter grows only above speed 10 and fires on its ninth step, so wind
				// traces appear every 9 frames at speed.
				if (this.spdX>10)
					{
					this.time_trace++;
					}
				
				if (this.time_trace>8)
					{
					this.time_trace=0;
					new Trace_wind(this.posx-50,this.posy-50,-this.spdY/25.0f);
					}
				
				
				
				
				// Surfacing sets hero mode 11 or 12; 231 frames later the matching catch is thrown
				// and mode returns to 9.
				if (this.lvl.hero.mode!=9)
					{
					this.timeFish++;
					
					if (this.timeFish>230)
						{
						if (this.lvl.hero.mode==11)
							{
							new Turtle_fish(GlobalVar.getTexture(R.raw.fish),this.posx,this.posy-80,this.spdX*0.7f,this.spdY-7);
							}
						if (this.lvl.hero.mode==12)
							{
							new Turtle_fish(GlobalVar.getTexture(R.raw.octfoot),this.posx,this.posy-80,this.spdX*0.7f,this.spdY-7);
							}
						
						this.timeFish=0;
						this.lvl.hero.mode=9;
						}
					}
				
				
				
				
				this.spdX+=0.1f;
				if (this.spdX>this.lvl.hero.turtle_maxSpd)
					{
					this.spdX=this.lvl.hero.turtle_maxSpd;
					}
				
				this.spdY+=0.5f;
				if (this.spdY>15)
					{
					this.spdY=15;
					}
				this.animspeed=this.spdX/15.0f;
				if (this.animspeed<0.3f)
					{
					this.animspeed=0.3f;
					}
				
				this.posx+=this.spdX;
				this.posy+=this.spdY;
				
				
				// Ground probe 20 units below: scans up to 149 units upward for free space and
				// lifts the turtle there; if no free point is found, nothing changes.
				if (this.lvl.blockManager.testCollide(this.posx,this.posy+20)!=0)
					{
					for (int i=0;i<150;i++)
						{
						if (this.lvl.blockManager.testCollide(this.posx,(this.posy-i)+20)==0)
							{
							this.spdY=0;
							this.posy=this.posy-i;
							
							
							break;
							}
						}
					}
				
				
			
				// Ceiling probe 100 units above pushes the turtle down the same way.
				if (this.lvl.blockManager.testCollide(this.posx,this.posy-100)!=0)
					{
					for (int i=0;i<150;i++)
						{
						if (this.lvl.blockManager.testCollide(this.posx,(this.posy+i)-100)==0)
							{
							this.spdY=0;
							this.posy=this.posy+i;
							
							
							break;
							}
						}
					}
				
				
				
				// Wall probe 25 ahead: the turtle is moved back past the first free x plus 5 and
				// enters the crashed mode, dropping any catch.
				if (this.lvl.blockManager.testCollide(this.posx+25,this.posy-50)!=0)
					{
					for (int i=0;i<150;i++)
						{
						if (this.lvl.blockManager.testCollide((this.posx-i)+25,this.posy-50)==0)
							{
							if (this.lvl.hero.mode==11)
								{
								new Turtle_fish(GlobalVar.getTexture(R.raw.fish),this.posx,this.posy-80,this.spdX*0.7f,this.spdY-7);
								}
							if (this.lvl.hero.mode==12)
								{
								new Turtle_fish(GlobalVar.getTexture(R.raw.octfoot),this.posx,this.posy-80,this.spdX*0.7f,this.spdY-7);
								}
							
							
							GlobalVar.playSound(R.raw.crash_sound);
							this.mode=2;
							
							this.spdX=0;
							this.posx=this.posx-(i+5);
							this.lvl.hero.noise_time=85;
							
							if (this.lvl.hero.turtle_maxSpd>25)
								{
								this.spdX=25;
								this.spdY=-25;
								}
							
							
							break;
							}
						}
					}
				
				
				if (this.sub_mode==0||this.sub_mode==1)
					{
					if (this.posy>450)
						{
						this.posy=450;
						
						
						if (this.spdY>5)
							{
							GlobalVar.playSound(R.raw.water_splat);
							
							}
						if (this.spdY>2)
							{
							GlobalVar.playSound(R.raw.water_splat2);
							for (int i=0;i<(int) (this.spdY*3.0f)+0;i++)
								{
								new WaterSpark(this.posx+(float)(Math.random()*100-50),this.posy+20+(float)(Math.random()*20-10),this.spdY*6f,this.spdY*1.0f,this.spdX*0.4f,0,1,1,0,3.14f,this.spdY*0.9f);
								
								}
							}
						
						this.spdY=-(this.spdX/5.0f);
						if (this.spdY>-2)
							{
							this.spdY=0;
							}
						
						}
					}
				
				if (this.sub_mode==5)//погружение под воду
					{
					this.spdY=0;
					// Sinks 5 per frame, or 18 while above 430, and goes to phase 6 past 600;
					// resetting oldY keeps the dive out of the inertia check below.
					this.posy+=5;
					
					if (this.posy<430) 
						{
						this.posy+=13;
						}
					
					if (this.posy>600)  this.sub_mode=6;
					
					
					this.oldY=this.posy;
					
					if (this.posy<570)
					{
					new WaterSpark(this.posx-20+(float)(Math.random()*40-20),470-(float)(Math.random()*20-10),20,5,this.spdX/2.0f,0,0.2f,1,1.8f,1.0f,15.0f);
					new WaterSpark(this.posx-20+(float)(Math.random()*40-20),470-(float)(Math.random()*20-10),20,5,this.spdX/2.0f,0,0.2f,1,1.8f,1.0f,15.0f);
					}
					
					}
				
				
				if (this.sub_mode==6)//вылетание из под воды
					{
					
					
					// Picks a catch at random only if the hero holds none yet; the turtle then
					// rises 8 per frame back to phase 0 below 450.
					if (this.lvl.hero.mode==9)
						{
						if (Math.random()>0.5f)
							{
							this.lvl.hero.mode=11;
							}
						else
							{
							this.lvl.hero.mode=12;
							}
						}
					
					
					this.spdY=0;
					this.posy-=8;
					if (this.posy<450) this.sub_mode=0;
					this.oldY=this.posy;
					
					
					if (this.posy<570)
					{
					new WaterSpark(this.posx-20+(float)(Math.random()*40-20),470-(float)(Math.random()*20-10),20,5,this.spdX/2.0f,0,0.2f,1,1.8f,1.0f,15.0f);
					new WaterSpark(this.posx-20+(float)(Math.random()*40-20),470-(float)(Math.random()*20-10),20,5,this.spdX/2.0f,0,0.2f,1,1.8f,1.0f,15.0f);
					}
					
					}
				
				
				
				
				
				
				
				
				
				this.inerspeedY=this.posy-this.oldY;
				this.oldY=this.posy;
				
				// A net upward move while spdY is not negative comes from a collision push; it
				// becomes upward speed divided by 1.4, capped at -15, so a 14 unit push gives -10.
				if (this.inerspeedY<0)
					{
					if (this.spdY>=0)
						{
						this.spdY=this.inerspeedY/1.4f;
						if (this.spdY<-15) 
							{
							this.spdY=-15;
							}
						}
					}
				
				
				// Spray in the band just around the surface, with power at least 6.
				if (this.posy>440&&this.posy<455)
					{
					float t_pow=this.spdX;
					if (this.spdX<6) t_pow=6;
					
					new WaterSpark(this.posx-40+(float)(Math.random()*40-20),this.posy+30+(float)(Math.random()*20-10),t_pow*5,t_pow*2,this.spdX/2.0f,0,0.2f,1,1.8f,1.0f,t_pow*0.7f);
					}
				
				this.lvl.hero.animspeed=this.animspeed/2f;
				if (this.lvl.hero.animspeed<0.2f)
					{
					this.lvl.hero.animspeed=0.2f;
					}
				
				// Puts the hero 22 units from the turtle, offset 2.2 rad from its angle; zeroing
				// the hero's speed keeps its own physics from moving it away.
				this.lvl.hero.posx=(float) (this.posx+(Math.cos(this.angle+2.2f)*(22)));
				this.lvl.hero.posy=(float) (this.posy-(Math.sin(this.angle+2.2f)*(22)));
				this.lvl.hero.spdX=0;
				this.lvl.hero.spdY=0;
				this.lvl.hero.angle=this.angle+0.4f;

				
				// The camera only ratchets forward, keeping the hero no closer than 250 units to
				// the left edge.
				if (-GLRender.CAMERA_X<this.lvl.hero.posx-150.0f-100)
					{
					GLRender.CAMERA_X=-this.lvl.hero.posx+150.0f+100;
					}
				
				
				
			
				// CAMERA_Y eases a quarter of the way to -70 each frame: 0, -17.5, -30.6 and so
				// on.
				GLRender.CAMERA_Y=(GLRender.CAMERA_Y*3+(-70.0f))/4.0f;
				
				
				// Mode 3 is handled later in this same frame, so the turtle shuts down at once.
				if (this.lvl.hero.mode==13) //это если за звезду
					{
					this.mode=3;
					}
				
				
				
				
				
				
				
				// Running out of fuel dismounts the hero with a jump, clears current_turtle and
				// lets the turtle fall in mode 4.
				if (this.lvl.hero.turtle_maxSpd==0) //это если бензин закончился
					{
					this.lvl.hero.mode=0;
					this.lvl.hero.jumpXY(8,-12);
					this.mode=4;
					GlobalVar.stopMusic();
					GlobalVar.playSound(R.raw.flag_sound);
					for (int i=0;i<20;i++)
					{
					new Nova_dust(this.posx,this.posy-30,(float) (Math.PI*2* (i/(float)20)));
					}
					new Flash_blue(this.posx,this.posy-30).flash_maxScale=2;
					this.lvl.hero.current_turtle=null;
					
					}
				
				
				
				
				}
			
			
			if (this.mode==2)
				{
				// Crashed: drifts back 1 per frame plus a 6 unit jitter and falls to 450. Above
				// speed 25 the hero is thrown and spun each frame; otherwise it stays pinned.
				this.posx-=1;
					this.spdY+=0.5f;
					if (this.spdY>15)
						{
						this.spdY=15;
						}
					this.posy+=this.spdY;
					if (this.posy>450)
						{
						this.posy=450;
						}
					
					if (this.zvon)
						{
						this.posx+=6;
						}
					else
						{
						this.posx-=6;
						}
					this.zvon=!this.zvon;
					
					
					this.changeTexture(this.idle,0,0);
					this.pinponganim=true;
					this.animspeed=0.3f;
					
					this.lvl.hero.mode=10;
					
					
					if (this.lvl.hero.turtle_maxSpd>25)
						{
						this.lvl.hero.spdX=25;
						this.lvl.hero.spdY=-33;
						this.lvl.hero.angle-=0.25f;
						}
					else
						{
					
					this.lvl.hero.posx=(float) (this.posx+(Math.cos(this.angle+2.2f)*(22)));
					this.lvl.hero.posy=(float) (this.posy-(Math.sin(this.angle+2.2f)*(22)));
					this.lvl.hero.spdX=0;
					this.lvl.hero.spdY=0;
					this.lvl.hero.angle=this.angle+0.4f;
						
						}
					
				
				}
			
			if (this.mode==3)//это если звезда 
				{
				this.shutdown();
				}
			
			if (this.mode==4)//это если бензин закончился 
				{
					// Out of fuel: the idle animation plays while the turtle falls to the water
					// line and stays there.
					this.changeTexture(this.idle,0,0);
					this.pinponganim=true; 
					this.autoanim=true;
					
					this.animspeed=0.3f;
				//падение геймовера
				
					this.spdY+=0.5f;
					if (this.spdY>15)
						{
						this.spdY=15;
						}
					this.posy+=this.spdY;
					if (this.posy>450)
						{
						this.posy=450;
						}
					
					
					
					
				}
			
			
			}
		
		
		
		this.setVisibleOnCamera(600);
		super.enterFrame();
		}
		
	
	public void dirUP()
		{
		
		if (this.mode==1)
			{
			// A jump needs the turtle near the water, a block 60 below, or fast play above 400; it
			// is ignored while diving or surfacing.
			if (this.posy>430||this.lvl.blockManager.testCollide(this.posx,this.posy+60)!=0||this.posy>400&&this.lvl.hero.turtle_maxSpd>25)//рассмотрим все случаи попадания на пары блоков
				{
				
				if (this.sub_mode==1||this.sub_mode==0)
					{	
					this.spdY=-17;
					this.sub_mode=0;
					
					GlobalVar.playSound(R.raw.jump);
					}
				
				}
			}
		
		
		
		
		}
	
	public void dirDown()
		{
		if (this.mode==1)
			{
			// Dives start only from the surface phase and below y 250.
			if (this.posy>250||this.posy>400&&this.lvl.hero.turtle_maxSpd>25)
				{
				if (this.sub_mode==0)
					{
					this.sub_mode=5;
					GlobalVar.playSound(R.raw.bubbling);
					}
				}
			}
		
		}



	@Override
	public void draw()
		{
		
		
		super.draw();
		}
	
	/**
	 * While a swipe is pending, new touches are ignored, so only the first start point counts.
	 */
	public void touchScreen(float t_tx,float t_ty)
		{
		if (this.t_calck==false)
			{
			if (this.active==true)
				{
				this.t_startX=t_tx;
				this.t_startY=t_ty;
				this.t_calck=true;
				this.t_time=0;
				}
			}
		}
	
	
	}
