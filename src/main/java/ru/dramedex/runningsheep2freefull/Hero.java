package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Rect2D;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Texture;

//Класс главного героя игры - барашка
public class Hero extends GameObject
{
	/**
	 * Taken from the global render in the constructor and used only by draw.
	 */
	private Rect2D rect2d=null;
	
	//  На платформе?
	public boolean underfoot=false;
	//  Угол наклона
	public float collideAngle=0;
	//  Добавка к скорости от наклона
	public float collideSpdX=0;
	//  Для отложенного изменения угла
	public Boolean correctCollideAngle=true;
	//  Коллизии с другими классами
	//  Шарикл
	public Balls current_balls=null;
	//  Бородавка
	public Borodaka current_borodaka=null;
	//  Страус
	public Ostrich current_ostrich=null;
	//  Черепаха
	public Turtle current_turtle=null;
	//  Фактическое центрирование
	public float centerX=0;
	/**
	 * Recomputed at the end of each frame from posx/posy, angle and pivy. So anything that reads
	 * it before that step sees the previous frame's value.
	 */
	public float centerY=0;
	//  Положение в freame-1
	public float lastX=0;
	/**
	 * Saved at the start of every frame before movement, so at the end of the frame they hold the
	 * previous position for lastMoveAn.
	 */
	public float lastY=0;
	public float lastMoveAn=0;
	//  Скорость
	public float spdX=0;
	/**
	 * Per-frame displacement in pixels, with positive y pointing down. spdY gains 0.5 each frame
	 * from gravity and is capped at 15.
	 */
	public float spdY=0;
	//  Для пересения "сложной преграды"
	public float oldY=0;
	/**
	 * Used only in mode 14: the real vertical change of posy over a frame, including any push out
	 * of the ground.
	 */
	private float inerspeedY=0;
	//  Фактическое положение камеры
	public float camx=0;
	/**
	 * Wanted on-screen offset of the hero. The camera eases toward camx-posx and camy-posy.
	 */
	public float camy=0;
	//  Переменные для проверки коллизий персонажа с поверхностью
	private float p1x=0;
	/**
	 * Contact points of the right and left foot probes; the slope angle is taken from them.
	 */
	private float p1y=0;
	private float p2x=0;
	private float p2y=0;
	//  Размеры коллиуии
	private final int widthCollide=20;
	/**
	 * heightCollide is the length of each downward foot scan, which starts offsetHeight pixels
	 * above posy, so it covers posy-40 to posy+39.
	 */
	private final int heightCollide=80;
	//  Вертикальное растояние от центра до основания ног
	private final int offsetHeight=40;
	//  Обновление камера или нет
	public boolean update_camera=true;
	//  Плавность камеры
	public float camera_speed=12.0f;
	//  Тряска камеры
	private float noise_camx=0;
	/**
	 * Random camera offsets whose amplitude is noise_time/5 and shrinks as noise_time counts down.
	 */
	private float noise_camy=0;
	public float noise_time=0;
	
	//Дефолтные переменные камеры
	public final float def_camx=150;
	public final float def_camy=335;
	public final float def_pivx=5;
	public final float def_pivy=-45;
	public final float def_camspd=12;
	
	//  Все состояния героя
	/*
	 * 0 - Бег
	 * 1 - Остановка
	 * 2 - Повис на тошке фонтана и едет вниз
	 * 3 - Падение
	 * 4 - Торможение
	 * 5 - Повис на журавле - стоит
	 * 6 - Повис на журавле - висит
	 * 7 - Полет баранки
	 * 8 - Управление страусом
	 * 9 - Подводка на черепахе
	 * 10 - Крах на черепахе
	 * 11 - Рыба
	 * 12 - Схвачен осьминогом
	 * 13 - Крах в мазю
	 * 14 - Летит в ракете
	 * 15 - Бег пригнувшись
	 * 16 - "Бе-е-е"
	 * 17 - Медленный бег
	 * 18 - Скрыт
	 * 19 - слет в стену в пустыне
	 * 20 - "Исчезновение"
	 * 22 - Крах в ракете
	 */
	private Boolean underwater=false;
	/**
	 * lowtime counts frames in mode 15. cdjump is the jump cooldown in frames. Each switchNN flag
	 * makes its death mode request the screen change only once.
	 */
	private Boolean attack=false;
	private int lowtime=0;
	private int time_traceWind=0;
	private boolean rotateInJump=false;
	private boolean ignoreinerse=false;
	private int cdjump=0;
	private boolean switch10=false;
	private boolean switch13=false;
	private boolean switch19=false;
	private boolean switch22=false;
	/**
	 * spdY as it was when the rocket touched ground nearly level, restored after collision.
	 */
	private float oldSpdInerse=0;
	
	
	private Level level=null;
	public int mode=0;
	public float rocket_maxSpd=0;
	public float turtle_maxSpd=0;
	//  Скорость вращения в полёте (режим 7)
	public float spdan7;
	//  Счётчик повторов анимации атаки
	private int timehit;
	
	//  Текстуры состояний
	private Texture texture_run;
	private Texture texture_run2;
	private Texture texture_stop;
	private Texture texture_fontan;
	private Texture texture_fall;
	private Texture texture_heron;
	private Texture texture_heron2;
	private Texture texture_idle;
	private Texture texture_crack;
	private Texture texture_fish;
	private Texture texture_octfoot;
	private Texture texture_attack;
	private Texture texture_low;
	private Texture texture_love;
	
	//Конструктор
	public Hero(float x, float y, Level level_)
	{
		// The run texture doubles as the starting texture; the other state textures are loaded
		// below and swapped in with changeTexture.
		super(GlobalVar.getTexture(R.raw.dramedex_run), x, y,50);
		
		level=level_;
		rect2d=GlobalVar.getRender().rect2d;
		
		autoanim=true;
		animspeed=0.3f;
		blendmode=0;
		enableCamera=true;
		mirrorX=false;
		angle=0;
		camx=def_camx;
		camy=def_camy;
		pivx=def_pivx;pivy=def_pivy;
		
		// Starts at 1, so the first running speed cap is 6.4 before any ground contact has
		// smoothed it.
		collideSpdX=1;
		mode=0;
		
		texture_run=GlobalVar.getTexture(R.raw.dramedex_run);
		texture_run2=GlobalVar.getTexture(R.raw.dramedex_run2);
		texture_stop=GlobalVar.getTexture(R.raw.dramedex_stop);
		texture_fontan=GlobalVar.getTexture(R.raw.dramedex_fontan);
		texture_fall=GlobalVar.getTexture(R.raw.dramedex_fall);
		texture_heron=GlobalVar.getTexture(R.raw.dramedex_heron);
		texture_heron2=GlobalVar.getTexture(R.raw.dramedex_heron2);
		texture_idle=GlobalVar.getTexture(R.raw.dramedex_idle);
		texture_crack=GlobalVar.getTexture(R.raw.dramedex_crack);
		texture_fish=GlobalVar.getTexture(R.raw.dramedex_fish);
		texture_octfoot=GlobalVar.getTexture(R.raw.dramedex_octfoot);
		texture_attack=GlobalVar.getTexture(R.raw.dramedex_attack);
		texture_low=GlobalVar.getTexture(R.raw.dramedex_low);
		texture_love=GlobalVar.getTexture(R.raw.dramedex_love);
	}
	//Вся коллизия барашка находится в одном методе
	//Происзварить обработку геометрии в зависимости от его положения
	public void collide_platform()
	{  //  Сделать, чтобы при коллизии совпадал угол
		// Collision resolves in this order: feet pushed up out of the ground, body pushed back
		// from a wall ahead, head pushed down from a ceiling, then the rocket crash test and the
		// slope measure.
		collideAngle=0;
		ignoreinerse=false;
		if (level.blockManager.testCollide(posx,posy)!=0)
		{
			// Nearly level rocket landings (|angle| under 0.38 rad) keep their pre-landing
			// vertical speed through the inertia step in enterFrame.
			if (mode==14)
			{
				if (Math.abs(angle)<0.38f) ignoreinerse=true;
				
				oldSpdInerse=spdY;
			}
			// Scans upward up to 149 px for the first free pixel and lifts the hero there; if none
			// is found the hero stays embedded.
			for (int i=0; i<150; i++)
				if (level.blockManager.testCollide(posx,posy-i)==0)
				{
					posy-=i;
					//  Если слишком быстро падал, то похромать и отрезвиться
					if (spdY>14)
					{
						if (mode!=14)
						{
							spdX*=0.7f;
							for (int j=0; j<10; j++) {new Trace_dust(posx,posy);}
							GlobalVar.playSound(R.raw.ground_hit);
						}
					}
					spdY=0;
					break;
				}
		}
		// Uses centerX/centerY from the previous frame, because enterFrame recomputes them only
		// after this method returns.
		if (level.blockManager.testCollide(centerX+40,centerY-20)!=0)
		{
			for (int i=0; i<150; i++)
				if (level.blockManager.testCollide(centerX-i+40,centerY-20)==0)
				{
					if (mode!=14) spdX=0;
					posx-=i;
					break;
				}
		}
		// Ceiling probe 80 px above the feet. Only upward speed is cancelled, so a falling hero
		// keeps its spdY.
		if (level.blockManager.testCollide(posx,posy-80)!=0)
		{
			for (int i=0; i<150; i++)
				if (level.blockManager.testCollide(posx,posy+i-80)==0)
				{
					if (spdY<0) spdY=0;
					posy+=i;
					break;
				}
		}
		if (mode==14)
		{
			int colide1=level.blockManager.testCollide(centerX+45,centerY-15);
			int colide2=level.blockManager.testCollide(centerX+45,centerY);
			int colide3=level.blockManager.testCollide(centerX+45,centerY+15);
			if ((colide1!=0)&&(colide2!=0)&&(colide3!=0)&&(spdX>6))
			{
				GlobalVar.playSound(R.raw.crash_sound);
				GlobalVar.playSound(R.raw.sheep_cry2);
				mode=22;
				noise_time=100;
				spdX=0;
				for (int i=0; i<6; i++)
				{
					new Trace_stonedust((float)(centerX+Math.random()*200-100),(float)(centerY+Math.random()*80-120),1,0,1);
					new Trace_dust((float)(centerX+40+Math.random()*60-30),(float)(centerY+Math.random()*60-30));
				}
			}
		}
		//Предварительные значения
		p1x=posx+20;
		p1y=posy+80-offsetHeight;
		p2x=posx-20;
		p2y=posy+80-offsetHeight;
		//  Проверить 1ю ногу, справа
		for (int i=0; i<(heightCollide); i++)
		{
			if (level.blockManager.testCollide(posx+20,posy+i-offsetHeight)!=0)
			{
				//  Если сталкиваемся с объектом (платформой), то записываем эти координаты в p
				p1x=posx+widthCollide;
				p1y=posy+i-offsetHeight;
				break;
			}
		}
		//  Проверить 2ю ногу, слева
		for (int i=0; i<(heightCollide); i++)
		{
			if (level.blockManager.testCollide(posx-20,posy+i-offsetHeight)!=0)
			{
				p2x=posx-widthCollide;
				p2y=posy+i-offsetHeight;
				break;
			}
		}
		//  вычисляем угол наклона
		collideAngle=(float)-Math.atan2(p1y-p2y,p1x-p2x);
		
		//  Если на платформе, то
		underfoot=false;
		if (level.blockManager.testCollide(posx,posy+5)!=0)
		{
			underfoot=true;
			//  С каким бы ускорением
			float factor_speedX=1;
			// For that 0.464 upslope the factor is 1-0.464/1.5, about 0.691. Downslopes raise it
			// to at most 1.15, reached beyond about 0.225 rad.
			if ((collideAngle>0)&&(collideAngle<1.5f)) factor_speedX=1-collideAngle/1.5f;
			if ((collideAngle<0)&&(collideAngle>-1.5f)) factor_speedX=1+Math.abs(collideAngle)/1.5f;
			if (factor_speedX>1.15f) factor_speedX=1.15f;
			// Eases toward factor^1.6 with a 5:1 weight. For 0.691: (1*5+0.554)/6 is about 0.926,
			// which lowers the mode 0 speed cap to about 5.93. The value only changes while on
			// ground and keeps its last value in the air.
			collideSpdX=(float)((collideSpdX*5+Math.pow(factor_speedX,1.6f))/6.0f);
		}
	}
	
	//Генератор эффектов от столкновений
	public void hit_effect(float x,float y)
	{
		Flash_white flash_white=new Flash_white(x,y);
		flash_white.alpha_factor=1;
		for (int i=0; i<10; i++)
		{
			// Ten bursts spaced 36 degrees apart form a full ring around the hit point.
			new Nova_hit(x,y,(float)((i/10.0f)*Math.PI*2));
		}
		Flash_blue flash_blue=new Flash_blue(x,y);
		flash_blue.flash_maxScale=3;
		flash_blue.alpha_factor=0.1f;
		flash_blue.flash_spdScaleIn=0.38f;
		flash_blue.flash_spdScaleOut=0.38f;
	}
	//Обработка кадра
	@Override
	public void enterFrame()
	{
		super.enterFrame();
		
		lastX=posx;
		lastY=posy;
		
		// Counts down the 20-frame cooldown set by each jump in touchScreen.
		if (cdjump>0) cdjump--;
		
		//  Гравитация
		spdY+=0.5f;
		if (spdY>15) spdY=15;
		//  В ипостаси, бежит обычный барашка
		
		if (mode==0)
		{
			correctCollideAngle=true;
			pivx=def_pivx;
			pivy=def_pivy;
			
			if (!attack)
			{
				if (spdY>14)
				{
					changeTexture(texture_fall,0,0);
					autoanim=true;
					pinponganim=true;
					mirrorX=false;
				}
				else
				{
					changeTexture(texture_run,0,0);
					autoanim=true;
					pinponganim=false;
					mirrorX=true;
				}
			}
			else
			{
				changeTexture(texture_attack,0,0);
				autoanim=false;
				pinponganim=false;
				mirrorX=false;
				animpos+=0.25f;
				// timehit counts frames with animpos past the texture's frame count; the attack
				// ends once it exceeds 1.
				if (animpos>texture.frames)
				{
					if (++timehit>1)
					{
						attack=false;
						timehit=0;
					}
				}
				angle=0;
			}
			camx=def_camx;
			
			// During a fast fall camy eases 1/16 per frame toward def_camy-250 (85), showing more
			// of what lies below.
			if (spdY>14) camy=(camy*15+def_camy-250)/16.0f;
			else camy=def_camy;
			
			camera_speed=def_camspd;
			//  Разгон
			//  Спрайт шагов привязан к скорости
			spdX+=0.08f*collideSpdX;
			if (spdX>6.4f*collideSpdX) spdX=6.4f*collideSpdX;
			if (texture==texture_run)
			{
				animspeed=spdX/5.0f;
				if (animspeed>1) animspeed=1;
			}
			if (texture==texture_fall) animspeed=0.3f;
		}
		
		//  Стоп
		if (mode==1)
		{
			changeTexture(texture_stop,0,0);
			spdX-=0.45f;
			if (spdX<0) spdX=0;
			animspeed=0;
			mirrorX=false;
			rotateInJump=false;
			textCorrectY=0;
			pivx=def_pivx;
			pivy=def_pivy;
			
			angle=0;
			correctCollideAngle=true;
		}
		
		//  Фонтан
		if (mode==2)
		{
			changeTexture(texture_fontan,0,0);
			spdX-=0.3f;
			if (spdX<0) spdX=0;
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			animspeed=0.2f;
			this.noise_time=30;
			
			// The fountain hold ends when the ping-pong animation runs backward below frame 2. The
			// hero then cries and drops into mode 3. noise_time is held at 30 all the while, so
			// the shake persists.
			if ((this.anim_direction==-1)&&(this.animpos<2))
			{GlobalVar.playSound(R.raw.sheep_cry); mode=3;}
		}
		
		//  Падение
		if (mode==3)
		{
			changeTexture(texture_fall,0,0);
			
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			animspeed=0.3f;
		}
		
		//  Торможение
		if (mode==4)
		{
			spdX-=1.0f;
			if (spdX<0) spdX=0;
		}
		
		//  На журавле - стоит
		if (mode==5)
		{
			changeTexture(texture_heron,0,0);
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			spdX-=0.45f;
			if (spdX<0) spdX=0;
			
			if (anim_direction<0) animspeed=0.2f;
			else animspeed=0.35f;
		}
		//Полет в клюве
		if (mode==6)
		{
			changeTexture(texture_heron2,0,0);
			pivy=45;pivx=0;
			animspeed=0.3f;
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			spdX=0;
			// Zeroed after gravity each frame, so the hero hangs still however long mode 6 lasts.
			spdY=0;
		}
		
		//  Летит в клюве
		if (mode==7)
		{
			changeTexture(texture_heron2,0,0);
			pivy=0;pivx=0;
			animspeed=0.3f;
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			// Spins by spdan7 every frame. Slope alignment is off so the spin is not damped.
			angle+=spdan7;
			correctCollideAngle=false;
			
			if (++time_traceWind>4)
			{
				time_traceWind=0;
				new Trace_wind(posx,posy,lastMoveAn);
			}
			
			// While falling faster than 8 the camera eases toward def_camy-300 (35).
			if (spdY>8) camy=(camy*10.0f+def_camy-300)/11.0f; else camy=def_camy;
			
			//  Перехват коллизии
			if ((level.blockManager.testCollide(posx,posy+60)!=0)||(level.blockManager.testCollide(posx,posy-60)!=0)
					||(level.blockManager.testCollide(posx+60,posy)!=0)||(level.blockManager.testCollide(posx-60,posy)!=0))
			{
				if (spdY>10) {for (int j=0; j<10; j++) {new Trace_dust(centerX,centerY+30);}}
				GlobalVar.playSound(R.raw.ground_hit);
				angle=0;
				mode=0;
				spdX*=0.3f;
				spdY*=0.5f; posy+=45;
				changeTexture(texture_run,0,0);
				pivx=def_pivx;
				pivy=def_pivy;
				mirrorX=true;
			}
		}
		
		//  Управление страусом
		if (mode==8)
		{
			changeTexture(texture_run,0,0);
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=def_camy;
			
			correctCollideAngle=true;
			spdX+=0.03f;
			// Riding the ostrich caps the hero's own speed at 1.5 px per frame.
			if (spdX>1.5f) spdX=1.5f;
			mirrorX=true;
			
			autoanim=true;
			pinponganim=false;
			animspeed=spdX/4.0f;
		}
		
		//  Подводка на черепахе
		if (mode==9)
		{
			changeTexture(texture_idle,0,0);
			mirrorX=false;
			
			autoanim=true;
			pinponganim=true;
			animspeed=0.3f;
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
		}
		
		//  Смерть на черепахе
		if (mode==10)
		{
			changeTexture(texture_crack,0,0);
			mirrorX=false;
			
			autoanim=false;
			pinponganim=false;
			animspeed=0.3f;
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
			
			// The flag stays set, so the game-over screen is requested once even though mode 10
			// repeats every frame.
			if (!switch10)
			{
				switch10=true;
				GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
					@Override
					public void onLoad()
					{
						turtle_gameover();
					}
				});
			}
		}
		
		//  Как рыба
		if (mode==11)
		{
			changeTexture(texture_fish,0,0);
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			animspeed=0.3f;
			pivx=def_pivx;
			pivy=-63;
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
		}
		
		//  Схвачен осьминогом
		if (mode==12)
		{
			changeTexture(texture_octfoot,0,0);
			mirrorX=false;
			
			autoanim=true;
			pinponganim=true;
			animspeed=0.3f;
			pivx=13;
			pivy=def_pivy;
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
		}
		//  Смерть от мази
		if (mode==13)
		{
			mirrorX=false;
			
			autoanim=false;
			pinponganim=false;
			visible=false;
			animspeed=0.3f;
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
			
			if (!switch13)
			{
				switch13=true;
				GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
					@Override
					public void onLoad()
					{
						turtle_gameover();
					}
				});
			}
		}
		//  Полёт в ракете
		if (mode==14)
		{
			changeTexture(texture_run2,0,0);
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=295;
			correctCollideAngle=true;
			spdX+=0.2f;
			// rocket_maxSpd is public and must be set before entering mode 14; at 0 the hero
			// cannot move forward.
			if (spdX>rocket_maxSpd) spdX=rocket_maxSpd;
			mirrorX=false;
			
			autoanim=true;
			pinponganim=false;
			animspeed=spdX/40.0f;
			
			if (++time_traceWind>4)
			{
				time_traceWind=0;
				new Trace_wind(centerX,centerY,lastMoveAn);
				// underfoot comes from the previous frame's collision pass.
				if (underfoot) new Trace_dust(posx,posy);
			}
		}
		
		//  Бег пригнувшись, через время возврат к обычному бегу
		if (mode==15)
		{
			changeTexture(texture_low,0,0);
			
			autoanim=true;
			pinponganim=false;
			mirrorX=false;
			
			// After 591 frames of crouched running the hero goes back to mode 0 on its own.
			if (++lowtime>590)
			{
				lowtime=0;
				mode=0;
			}
			
			pivx=def_pivx;
			pivy=-30;
			
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=true;
			
			camera_speed=def_camspd;
			//  Разгон
			//  Спрайт шагов привязан к скорости
			spdX+=0.05f*collideSpdX;
			// Crouching caps speed at 4*collideSpdX, below the normal 6.4*collideSpdX.
			if (spdX>4*collideSpdX) spdX=4*collideSpdX;
			
			animspeed=spdX/6.0f;
		}
		
		//  Анимация love
		if (mode==16)
		{
			changeTexture(texture_love,0,0);
			mirrorX=false;
			autoanim=true;
			pinponganim=true;
			spdX=0;
			correctCollideAngle=false;
			
			if (anim_direction<0) animspeed=0.2f;
			else animspeed=0.35f;
		}
		
		
		//  Медленный бег
		if (mode==17)
		{
			changeTexture(texture_run,0,0);
			autoanim=true;
			pinponganim=false;
			mirrorX=true;
			pivx=def_pivx;
			pivy=-45;
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=true;
			
			camera_speed=def_camspd;
			//  Разгон
			//  Спрайт шагов привязан к скорости
			spdX+=0.05f*collideSpdX;
			if (spdX>3.5f*collideSpdX) spdX=3.5f*collideSpdX;
			
			animspeed=spdX/4;
		}
		//Скрыт и неподвижен
		if (mode==18)
		{
			mirrorX=false;
			autoanim=false;
			pinponganim=false;
			visible=false;
			animspeed=0.3f;
			angle=0;
			pivx=def_pivx;pivy=-45;
			// Doubling camx to 300 moves the camera target while the hero is hidden.
			camx=def_camx*2;
			camy=def_camy;
			correctCollideAngle=false;
			spdX=0;
			spdY=0;
		}
		
		//  Смерть в пустыне
		if (mode==19)
		{
			mirrorX=false;
			autoanim=false;
			pinponganim=false;
			visible=false;
			animspeed=0.3f;
			angle=0;
			pivx=def_pivx;pivy=-45;
			camx=def_camx*2;
			camy=def_camy;
			correctCollideAngle=false;
			
			if (!switch19)
			{
				switch19=true;
				GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
					@Override
					public void onLoad()
					{
						cactus_gameover();
					}
				});
			}
		}
		
		if (mode==20)
		{
			// Fades out by 0.1 per frame, so from full alpha the hero is gone after ten frames.
			this.colorA-=0.1f;
			if (this.colorA<0) this.colorA=0;
			spdX=0;
			spdY=0;
		}
		
		if (mode==22)
		{
			changeTexture(texture_crack,0,0);
			mirrorX=false;
			
			autoanim=false;
			pinponganim=false;
			animspeed=0.3f;
			pivx=def_pivx;
			pivy=def_pivy;
			
			camx=def_camx;
			camy=def_camy;
			correctCollideAngle=false;
			
			if (!switch22)
			{
				switch22=true;
				GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
					@Override
					public void onLoad()
					{
						rocket_gameover();
					}
				});
			}
		}
		
		
		// Started only by a mode 0 jump. Spinning 0.26 rad per frame passes -2π on the 25th frame,
		// since 24*0.26 is 6.24 and 25*0.26 is 6.5.
		if (rotateInJump)
		{
			textCorrectY=-50;
			pivx=0;
			pivy=0;
			correctCollideAngle=false;
			
			angle-=0.26f;
			
			if (angle<-2.0*Math.PI)
			{
				rotateInJump=false;
				textCorrectY=0;
				pivx=def_pivx;
				pivy=def_pivy;
				
				angle=0;
				correctCollideAngle=true;
			}
		}
		
		//  Утопление
		if (posy>500)
		{
			if ((mode!=9)&&(mode!=11)&&(mode!=12))
			{
				posy=530;
				
				if (underwater==false)
				{
					underwater=true;
					mode=3;
					
					// The splash sound and sparks play only for a fall faster than 5 px per frame.
					if (spdY>5)
					{
						GlobalVar.playSound(R.raw.water_sound);
						for (int i=0; i<30; i++) new Spark_water(centerX,470);
					}
					
					//Переход на сцену проигрыша
					GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
						@Override
						public void onLoad()
						{
							water_gameover();
						}
					});
				}
			}
		}
		
		if (underwater)
		{
			spdX=0;
			spdY=0;
		}
		
		//  Перемещение
		posx+=spdX;
		posy+=spdY;
		//  Вызов работы коллизии основной
		collide_platform();
		
		//  Инерция в ракете
		if (mode==14)
		{
			// If collision pushed the rocket up while spdY is non-negative, the push becomes
			// upward speed so it launches off ramps. Example: a push of 11 px gives spdY of -10.
			inerspeedY=(posy-oldY);
			oldY=posy;
			if ((inerspeedY<0)&&(spdY>=0)&&(!ignoreinerse))
			{
				spdY=inerspeedY/1.1f;
				if (spdY<-22) spdY=-22;
			}
			// Nearly level landings restore the stored pre-landing speed, clamped to ±20.
			if ((inerspeedY<0)&&(spdY>=0)&&(ignoreinerse))
			{
				spdY=oldSpdInerse;
				if (spdY<-20) spdY=-20;
				if (spdY>20) spdY=20;
			}
		}
		
		//  Плавный поворот к углу поверхности
		if (correctCollideAngle) angle=(angle*5+collideAngle)/6.0f;
		
		//  Центрирование
		centerX=(float)(posx+Math.cos(1.5707f+angle)*(-pivy)+textCorrectX);
		centerY=(float)(posy+Math.sin(-(1.5707f+angle))*(-pivy)+textCorrectY);
		
		//  Тряска камеры
		if (noise_time>0)
		{
			noise_time--;
			// Shake amplitude is noise_time/5 in each direction. noise_time 100 gives about ±20
			// px, shrinking linearly to 0.
			noise_camx=(float)((noise_time/5.0f)-Math.random()*(noise_time/5.0f)*2);
			noise_camy=(float)((noise_time/5.0f)-Math.random()*(noise_time/5.0f)*2);
		}
		else {noise_camx=0; noise_camy=0;}
		
		if (update_camera)
		{
			// Weighted average with weight camera_speed. At 12 the camera closes 1/13 of the gap
			// per frame toward the point that draws the hero at screen position camx, camy.
			GLRender.CAMERA_X=((GLRender.CAMERA_X*camera_speed-posx+camx)/(camera_speed+1))+noise_camx;
			GLRender.CAMERA_Y=((GLRender.CAMERA_Y*camera_speed-posy+camy)/(camera_speed+1))+noise_camy;
		}
		
		//  Потолок
		if (GLRender.CAMERA_Y<-70) GLRender.CAMERA_Y=-70;
		
		// Direction of this frame's movement from the previous to the current position, used to
		// orient wind traces; with no movement it is π.
		lastMoveAn=(float)(-Math.atan2(lastY-posy,lastX-posx)+Math.PI);
	}
	//  Экраны проигрыша
	public void turtle_gameover()
	{
		// The four game-over methods share this sequence and differ only in the texture given to
		// Gameover; each runs from a changeScreen loader.
		GlobalVar.stopMusic();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.playSound(R.raw.lose);
		
		new Gameover(level,GlobalVar.getTexture(R.raw.turtle_gameover));
	}
	
	public void water_gameover()
	{
		GlobalVar.stopMusic();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.playSound(R.raw.lose);
		
		new Gameover(level,GlobalVar.getTexture(R.raw.water_gameover));
	}
	
	public void cactus_gameover()
	{
		GlobalVar.stopMusic();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.playSound(R.raw.lose);
		
		new Gameover(level,GlobalVar.getTexture(R.raw.cactus_gameover));
	}
	
	public void rocket_gameover()
	{
		GlobalVar.stopMusic();
		GlobalVar.getRender().shutdownAll();
		GlobalVar.playSound(R.raw.lose);
		
		new Gameover(level,GlobalVar.getTexture(R.raw.rocket_gameover));
	}
	//Атака на белку
	public void playAttack()
	{
		// Effect placed 80 px ahead of and 40 px above the center. Forcing mode 0 with attack set
		// makes the running branch play the attack animation.
		hit_effect(centerX+80,centerY-40);
		GlobalVar.playSound(R.raw.hit_sound);
		attack=true;
		timehit=0;
		mode=0;
	}
	//Обработчик нажатия на нсре
	@Override
	public void touchScreen(float x, float y)
	{
		if (mode==0)
		{
			// A Fontan consumes the tap only when activate returns true and a Squirrel only when
			// hit returns true; otherwise the tap falls through to a jump. Heron and Ostrich
			// always consume it.
			GameObject obj=GlobalVar.getRender().getObjectInRadius(centerX,centerY);
			if (obj instanceof Fontan)
			{
				if (((Fontan)obj).activate()) return;
			}
			if (obj instanceof Heron)
			{
				((Heron)obj).activate();
				return;
			}
			if (obj instanceof Ostrich)
			{
				((Ostrich)obj).activate();
				return;
			}
			if (obj instanceof Squirrel)
			{
				if (((Squirrel)obj).hit())
				{
					playAttack();
					return;
				}
			}
		}
		if ((mode==0)||(mode==14)||(mode==15)||(mode==17))
		{
			if (mode==0)
			{
				// Ground is checked at three points 15 px below the feet. Example: jumpY(-13) with
				// gravity 0.5 rises about 162 px over 25 frames before falling.
				if ((level.blockManager.testCollide(posx+20,posy+15)!=0)||
						(level.blockManager.testCollide(posx-20,posy+15)!=0)||
						(level.blockManager.testCollide(posx,posy+15)!=0))
					if (cdjump==0)
					{
						jumpY(-13);
						rotateInJump=true;
						GlobalVar.playSound(R.raw.jump_sound);
						cdjump=20;
					}
			}
			if (mode==14)
			{
				// The rocket probes 25 px down, so it can jump slightly earlier above the ground,
				// and the jump is a little stronger.
				if ((level.blockManager.testCollide(posx+20,posy+25)!=0)||
						(level.blockManager.testCollide(posx-20,posy+25)!=0)||
						(level.blockManager.testCollide(posx,posy+25)!=0))
					if (cdjump==0)
					{
						jumpY(-14);
						GlobalVar.playSound(R.raw.jump_sound);
						cdjump=20;
					}
			}
			if ((mode==15)||(mode==17))
			{
				if ((level.blockManager.testCollide(posx+20,posy+15)!=0)||
						(level.blockManager.testCollide(posx-20,posy+15)!=0)||
						(level.blockManager.testCollide(posx,posy+15)!=0))
					if (cdjump==0)
					{
						// Crouched and slow running give a weak jump of -7 with no spin.
						jumpY(-7);
						GlobalVar.playSound(R.raw.jump_sound);
						cdjump=20;
					}
			}
		}
	}
	//Дополнительные методы у класса
	//Прыжок влево\право
	public void jumpX(float x)
	{
		// Each jump method replaces the speed rather than adding to it, which cancels any current
		// motion on that axis.
		spdX=x;
	}
	
	public void jumpY(float y)
	{
		spdY=y;
	}
	
	public void jumpXY(float x,float y)
	{
		spdX=x;
		spdY=y;
	}
	//Отрисовка текстуры спрайта
	@Override
	public void draw()
	{
		if (visible)
		{
			// Skipped entirely when hidden. Modes 13, 18 and 19 set visible to false and never
			// restore it in this class.
			rect2d.SetDrawParam(texture.id,blendmode,colorR,colorG,colorB,textureDisplacementX,textureDisplacementY,textureScaleX,textureScaleY);
			if (enableCamera)rect2d.DrawRect((int)(posx)+GLRender.CAMERA_X+textCorrectX,
					(int)(posy)+GLRender.CAMERA_Y+textCorrectY,
					width,height,angle,pivx,pivy,texture.frames,animpos,colorA,mirrorX,mirrorY,scaleX,scaleY);
		}
	}
}
