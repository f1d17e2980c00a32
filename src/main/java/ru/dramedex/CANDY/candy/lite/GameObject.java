package ru.dramedex.CANDY.candy.lite;

import android.util.Log;

/**
 * Base object, drawn alone through Rect2D. The texture constructor registers it with the renderer.
 * The no-argument constructor neither registers it nor sets a drawer.
 */
public class GameObject {
	/** слой. (по нему определяется порядок прорисовки) */
	public int layer_id;

	/** находится ли объект в обработке или нет */
	public boolean inuse = false;

	public int blendmode = 0;

	/** смещение центра объекта */
	public float pivx = 0.0f, pivy = 0.0f;

	/** угол поворота */
	public float angle = 0.0f;
	/** расположение в текстуре с учетом анимации */
	public float animpos = 0.0f;

	/** цвет спрайта */
	public float colorR = 1.0f, colorG = 1.0f, colorB = 1.0f, colorA = 1.0f;

	/** смещение текстуры */
	public float textureDisplacementX = 0.0f, textureDisplacementY = 0.0f;

	/** размер самой текстуры */
	public float textureScaleX = 1.0f, textureScaleY = 1.0f;

	public float posx, posy;
	/** ширина кадра текстуры. нужна для рисования и позиционирования. */
	public float width;
	/** высота текстуры. нужна для рисования и позиционирования. */
	public float height;

	public Texture texture = null;

	private Rect2D rect2d = null;

	/**  скорость анимации */
	public float animspeed = 0.3f;
	/** автоматическая анимация */
	public boolean autoanim = false;
	/**  анимация туда-обратно */
	public boolean pinponganim = false;
	/**  направление анимации */
	public float anim_direction = 1.0f;
	/** развернуть спрайт */
	public boolean mirrorX = false, mirrorY = false;
	/** масштаб спрайта */
	public float scaleX = 1.0f, scaleY = 1.0f;

	/** применять смещение камеры GLRender.CAMERA_X и GLRender.CAMERA_Y для спрайта. нужно для нарисованных объектов в мире игры которые
	 * должны находиться на позиции относительно камеры. например декорации */
	public boolean enableCamera = false;

	/** смещения текстуры при рисовании */
	public float textCorrectX = 0.0f, textCorrectY = 0.0f;

	/** должен ли объект реагировать на нажатия (учитывается в GLRender.getObjectInRadius) */
	public boolean interactive = false;

	/** Выводить на экран или не выводить */
	public boolean visible = true;

	/** радиус круга, в котором объект реагирует на нажатие */
	protected float objectRadius = 0.0f;
	/** смещение центральной точки */
	protected float objectRadius_x = 0.0f, objectRadius_y = 0.0f;

	/**
	 * Leaves inuse false, texture null and rect2d null. Calling draw on such an object fails
	 * unless a subclass overrides it.
	 */
	public GameObject() {
	}

	/** Создает объект с текстурой, определяет его размер, задает слой и регистрирует его в рендере. */
	public GameObject(Texture newtexture, float x, float y, int layerid) {
		super();
		// проверка текстуры
		if (newtexture == null) {
			String exception_text = this.getClass().getName() + " - startupGameObject with null texture!";
			Log.e("CANDY ENGINE", exception_text);
			throw new RuntimeException(exception_text);
		}
		if (newtexture.id == 0) {
			String exception_text = this.getClass().getName() + " - startupGameObject with idTexture = 0";
			Log.e("CANDY ENGINE", exception_text);
			throw new RuntimeException(exception_text);
		}
		this.texture = newtexture;

		// заносим данные в объект
		this.posx = x;
		this.posy = y;
		// //Получаем размер текстуры
		this.width = (texture.width / texture.frames);
		// Height is the full texture height, because frames are laid out only horizontally.
		this.height = texture.height; // Высота по умалчанию равна размеру текстуры
		// активен ли в игре этот объект
		this.inuse = true;
		// layer_id - слои (по умалчанию = 0 ).
		this.layer_id = layerid;

		// здесь определяем каким рисовалкой будем работать.
		this.rect2d = GlobalVar.getRender().rect2d;

		// Регистрируем его в массиве объектов
		GlobalVar.getRender().addGameObject(this);
	}

	/** определяет дистанцию между целью (x,y) и самим спрайтом */
	public float distance(float x, float y) {
		// Straight-line distance. An example: position (0,0) to (3,4) gives 5.
		return (float) Math.sqrt(Math.pow(this.posx - x, 2.0) + Math.pow(this.posy - y, 2.0));
	}

	/** дистанция от точки до точки */
	public float distanceP2P(float ax, float ay, float bx, float by) {
		return (float) Math.sqrt(Math.pow(bx - ax, 2.0) + Math.pow(by - ay, 2.0));
	}

	/** чек видимости на камере. (радиус круга) */
	public void setVisibleOnCamera(float colliderRadius) {
		// Visible only if both axis offsets from a camera-shifted point are below colliderRadius,
		// so the test area is a square, not a circle.
		if (Math.abs(-GLRender.CAMERA_X + 400.0f - posx) < colliderRadius) {
			if (Math.abs(-GLRender.CAMERA_Y + 240.0f - posy) < colliderRadius) {
				this.visible = true;
			} else
				this.visible = false;
		} else {
			this.visible = false;
		}
	}

	/** обработка нажатия на экран, переопределяется в наследниках */
	public void touchScreen(float x, float y) {
		// implemented in the subclasses
	}

	/** проверка попадания нажатия в кнопку, переопределяется в наследниках */
	public boolean chkButton(float x, float y) {
		// implemented in the subclasses
		return false;
	}

	public void startAction(int id_action) {
		// implemented in the subclasses
	}

	/** Выключение объекта из основного цикла исползовать, если объект не нужен */
	public void shutdown() {
		this.inuse = false;
		GlobalVar.getRender().removeGameObject(this);
	}

	public void drawUI() {
		// implemented in the subclasses
	}

	public void enterFrame() {
		if (this.autoanim == true) {
			// animpos is fractional. With animspeed 0.3, a frame advances about every 3 to 4
			// updates.
			this.animpos += this.animspeed * this.anim_direction;
			if (this.animpos >= texture.frames) {
				if (this.pinponganim == true) {
					// In ping-pong mode the position is set to frames, one past the last index,
					// and then goes back down. Otherwise it wraps to 0.
					this.animpos = this.texture.frames;
					this.anim_direction = -1.0f;
				} else
					this.animpos = 0.0f;
			}
			// Reached only when moving backward. Without ping-pong the position jumps to frames
			// and keeps decreasing.
			if (this.animpos < 0.0f) {
				if (this.pinponganim == true) {
					this.animpos = 0.0f;
					this.anim_direction = 1.0f;
				} else
					this.animpos = this.texture.frames;
			}
		}
	}

	public void enterFrameUI() {
		// implemented in the subclasses
	}

	public void draw() {
		// Установка параметров куда рисовать
		if (visible) {
			// Per-object state is set before each DrawRect, so every GameObject costs its own draw
			// call.
			this.rect2d.SetDrawParam(texture.id, this.blendmode, this.colorR, this.colorG, this.colorB, this.textureDisplacementX,this.textureDisplacementY, this.textureScaleX, this.textureScaleY);
			if (this.enableCamera) this.rect2d.DrawRect(textCorrectX + (posx + GLRender.CAMERA_X), textCorrectY + (posy + GLRender.CAMERA_Y), width, height, angle, pivx, pivy, texture.frames, animpos, this.colorA, this.mirrorX,this.mirrorY, this.scaleX, this.scaleY);
							  else this.rect2d.DrawRect(posx + textCorrectX, posy + textCorrectY, width, height, angle, pivx, pivy, texture.frames, animpos, this.colorA, this.mirrorX, this.mirrorY, this.scaleX, this.scaleY);
		}
	}

	/** Меняет текстуру для спрайта. Встроены проверки Если текстура одинаковая не меняет. Каждый раз пересчитывает width height.
	 * Сбрасывает анимацию. Ставит anim_direction = 1.0f таким образом текстура точно меняется. */
	public void changeTexture(Texture newtexture, float correct_x, float correct_y) {
		// если старая = новой
		if (this.texture != newtexture) {
			// смена текстуры
			this.texture = newtexture;
			// сбрасываем анимацию и пересчитываем размеры
			this.animpos = 0.0f;
			this.anim_direction = 1.0f;
			this.width = this.texture.width / this.texture.frames;
			this.height = this.texture.height; // Высота по умалчанию равна размеру текстуры
			// передаем смещение текстуры для отрисовки
			this.textCorrectX = correct_x;
			this.textCorrectY = correct_y;
		}
	}
}
