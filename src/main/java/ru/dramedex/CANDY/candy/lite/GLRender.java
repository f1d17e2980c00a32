package ru.dramedex.CANDY.candy.lite;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that keeps all objects in lists ordered by layer_id, updates them, then draws them each
 * frame. It also runs the fade-to-black screen change.
 */
public class GLRender implements GLSurfaceView.Renderer {
	public static float ACCEL_V1 = 0.0f;
	public static float ACCEL_V2 = 0.0f;
	public static float ACCEL_V3 = 0.0f;

	public static float CAMERA_X = 0.0f;
	public static float CAMERA_Y = 0.0f;

	// класс для рисования прямоугольников
	public Rect2D rect2d;
	public Rect2DButton rect2dbutton;
	public RectBuffer rectBuffer;
	public Rect2DSolid rect2dsolid;

	public static Boolean PAUSE = false; // пауза в игре

	/** цвет фона */
	private float ccR = 1f, ccG = 1f, ccB = 1f;

	/** массив объектов */
	private ArrayList<GameObject> gameObjects = new ArrayList<GameObject>();
	/** Массив новых объектов */
	private ArrayList<GameObject> newGameObjects = new ArrayList<GameObject>();

	private ArrayList<GameObject> removedGameObjects = new ArrayList<GameObject>();

	private ArrayList<GameBatchObject> batchObjects = new ArrayList<GameBatchObject>();
	/** Массив новых объектов */
	private ArrayList<GameBatchObject> newBatchObjects = new ArrayList<GameBatchObject>();

	private ArrayList<GameBatchObject> removedBatchObjects = new ArrayList<GameBatchObject>();

	private ArrayList<Texture> textures = new ArrayList<Texture>();
	private ArrayList<ShaderCustom> shaders = new ArrayList<ShaderCustom>();
	private ArrayList<Font> fonts = new ArrayList<Font>();

	// Matrix
	public float[] ProjMatrix = new float[16];
	public float[] ViewMatrix = new float[16];
	public float[] MVPMatrix = new float[16];

	public Scene scene;

	public Font systemfont;

	public static String info = "";

	private long lasttime_fps;

	private boolean initRes = false;
	public float ratio;

	public int countBatchDrawCall = 0;
	public int countDrawCall = 0;
	public int countAddRect = 0;
	public int fps = 0;
	public int fpscount = 0;

	public float UIScale = 1.0f;

	private int screenMode = 0;
	private float screenBlackAlpha = 0.0f;
	private ScreenText screenText;
	private float screenLife;
	private SimplyLoader screenLoader;

	@Override
	public void onDrawFrame(GL10 gl) {
		UpdateGame();
		RenderGame(gl);
	}

	/**
	 * Starts a screen change: fade to black, show text for screenLife frames, call screenLoader,
	 * then fade back. screenMode goes 1 → 2 → 3 → 0.
	 */
	public void changeScreen(String text, float screenLife, SimplyLoader screenLoader) {
		this.screenText.text = text;
		this.screenText.alpha = 0.0f;
		this.screenLife = screenLife;
		this.screenLoader = screenLoader;
		this.screenMode = 1;
	}

	/** Вызов обработчика START для всех объектов */
	public void startActionGameObject(int id_control) {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse == true) {
				gameObject.startAction(id_control);
			}
		}
	}

	/**
	 * The object is only queued here. It joins gameObjects at the start of the next
	 * updateGameObjects, so adding from inside a loop over gameObjects does not change the list
	 * being iterated.
	 */
	public void addGameObject(GameObject gameObject) {
		// TODO исключение если такой элемент уже есть в массиве
		this.newGameObjects.add(gameObject); // Заносим объект в список новых
												// объектов
	}

	/**
	 * Queued like additions and applied before insertions on the next update. Removal uses equals,
	 * so only the first matching entry goes.
	 */
	public void removeGameObject(GameObject gameObject) {
		removedGameObjects.add(gameObject);
	}

	/** Вставляет новые объекты в список актуальных объектов по их layer_id */
	public void insertNewGameObjects() {
		// Если новых объектов нет выходит из функции
		if (newGameObjects.isEmpty())
			return;

		// Если новые объекты есть
		// Цикл обхода всех новых объектов
		for (GameObject newGameObject : newGameObjects) {
			// The scan stops at the first larger layer_id, so a new object goes after all objects
			// of equal layer. Objects on the same layer keep the order they were added in.
			int i = 0;

			// вставляет новый объект в массив по его layer_id
			for (; i < this.gameObjects.size(); i++) {
				if (this.gameObjects.get(i).layer_id > newGameObject.layer_id)
					break;
			}
			this.gameObjects.add(i, newGameObject);
		}
		this.newGameObjects.clear();
	}

	/** Удаляет из списка актуальных объектов удаленные объекты */
	public void removeDeletedGameObjects() {
		// Если старых объектов нет выходит из функции
		if (removedGameObjects.isEmpty())
			return;

		// An object queued for removal that is not yet in gameObjects, for example one still in
		// newGameObjects, is not found here and is skipped.
		for (GameObject removeGameObject : removedGameObjects) {
			this.gameObjects.remove(removeGameObject);
		}
		this.removedGameObjects.clear();
	}

	/** Рисует все объекты по 1 */
	public void renderGameObjects() {
		for (GameObject gameObject : this.gameObjects) {
			if (gameObject.inuse == true) {
				gameObject.draw();
			}
		}
	}

	public void renderUI() {
		for (GameObject gameObject : this.gameObjects) {
			if (gameObject.inuse == true) {
				gameObject.drawUI();
			}
		}

		// fade черный квадрат поверх всех объектов на сцене
		if (screenBlackAlpha > 0.0f) {
			this.rect2dsolid.SetDrawParam(0, 0.0f, 0.0f, 0.0f);
			this.rect2dsolid.DrawRect(GlobalVar.sceneHalfWidth, GlobalVar.sceneHalfHeight, GlobalVar.sceneWidth, GlobalVar.sceneHeight, 0.0f, 0.0f, 0.0f, screenBlackAlpha, 1.0f, 1.0f, 0.0f);
		}

		// появление текста
		if (screenMode == 2) {
			// Text fades in by 0.05 per frame, so it reaches full alpha after about 20 frames. The
			// value is clamped at 1.
			this.screenText.alpha += 0.05f;
			if (this.screenText.alpha > 1.0f)
				this.screenText.alpha = 1.0f;
			this.screenText.renderText();
		}

		// исчезновение текста
		if (screenMode == 3) {
			this.screenText.renderText();
			// Text is drawn before alpha drops, so the first fade-out frame still shows it fully.
			this.screenText.alpha -= 0.05f;
			if (this.screenText.alpha < 0.0f)
				this.screenText.alpha = 0.0f;
		}
	}

	/**
	 * Order matters: pending removals first, then pending insertions, then enterFrame. Objects
	 * created or shut down during enterFrame take effect next frame.
	 */
	public void updateGameObjects() {
		// выброшенные объекты удаляются последними до следующей итерации
		// enterFrame
		removeDeletedGameObjects();

		// Вставка новых объектов. если добавлен объект через addGameObject
		insertNewGameObjects();

		for (GameObject gameObject : this.gameObjects) {
			if (gameObject.inuse == true) {
				gameObject.enterFrame();
			}
		}
	}

	public void updateUI() {
		for (GameObject gameObject : this.gameObjects) {
			if (gameObject.inuse == true) {
				gameObject.enterFrameUI();
			}
		}

		// Black alpha rises by 0.02 per frame, about 50 frames to full black. Then text display
		// starts.
		if (screenMode == 1) {
			screenBlackAlpha += 0.02f;
			if (screenBlackAlpha > 1.0f) {
				screenBlackAlpha = 1.0f;
				screenMode = 2;
			}
		}

		if (screenMode == 2) {
			// screenLife counts frames, not seconds. It does not depend on PAUSE because updateUI
			// runs even when paused.
			screenLife--;
			if (screenLife < 0.0f) {
				screenMode = 3;
				// The loader runs while the screen is fully black, so rebuilding the scene there
				// is hidden. It runs once, because screenMode leaves 2 right after.
				if (screenLoader != null)
					screenLoader.onLoad();
			}
		}

		if (screenMode == 3) {
			// Fade back out over about 50 frames. At 0, input is accepted again in onTouchEvent.
			screenBlackAlpha -= 0.02f;
			if (screenBlackAlpha < 0.0f) {
				screenBlackAlpha = 0.0f;
				screenMode = 0;
			}
		}
	}


	/** вернет ближайший интерактивный объект, в радиус которого попадает точка */
	public GameObject getObjectInRadius(float x, float y) {
		// Starting value larger than any expected distance, so the first hit always wins.
		float best = 9999999.0f;
		float score = 0.0f;
		GameObject bestGameObject = null;
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse && gameObject.interactive) {
				// Distance from the object's position to the touch point shifted by the object's
				// radius offset. The point counts only if it lies strictly inside objectRadius,
				// and the closest such object wins.
				score = gameObject.distance(x - gameObject.objectRadius_x, y - gameObject.objectRadius_y);
				if ((best > score) && (score < gameObject.objectRadius)) {
					bestGameObject = gameObject;
					best = score;
				}
			}
		}
		return bestGameObject;
	}

	/** Добавление объекта в массив объектов */
	public void addBatchObject(GameBatchObject gameBatchObject) {
		// TODO исключение если такой элемент уже есть в массиве
		this.newBatchObjects.add(gameBatchObject); // Заносим объект в список
													// новых объектов
	}

	public void removeBatchObject(GameBatchObject gameBatchObject) {
		removedBatchObjects.add(gameBatchObject);
	}

	/**
	 * Удаляет из списка актуальных объектов удаленные объекты
	 */
	public void removeDeletedBatchObjects() {
		// Если старых объектов нет выходит из функции
		if (removedBatchObjects.isEmpty())
			return;

		for (GameBatchObject removeBatchObject : removedBatchObjects) {
			this.batchObjects.remove(removeBatchObject);
		}
		this.removedBatchObjects.clear();
	}

	/**
	 * Вставляет новые объекты в массив актуальных объектов batchObjects
	 * Правильную позицию в массиве регулируют по layer_id
	 */
	public void insertNewBatchObjects() {
		// Если новых объектов нет выходит из функции
		if (newBatchObjects.isEmpty())
			return;

		// Если новые объекты есть
		// Цикл обхода всех новых объектов
		for (GameBatchObject newBatchObject : newBatchObjects) {
			int i = 0;

			// вставляет новый объект в массив по его layer_id
			for (; i < this.batchObjects.size(); i++) {
				if (this.batchObjects.get(i).layer_id > newBatchObject.layer_id)
					break;
			}
			this.batchObjects.add(i, newBatchObject);
		}
		this.newBatchObjects.clear();
	}

	/** Проверяет в радиусе circle_r все спрайты на столкновение */
	public void checkCollideBathObject(GameBatchObject gameBatchObject, float circle_r, float sx, float sy) {
		// Inactive objects and the object itself are skipped. collide may be called for several
		// objects in one pass.
		for (GameBatchObject batchObject : batchObjects) {
			if (batchObject.inuse && gameBatchObject != batchObject) {
				// TODO Переопределить если это superShape и рассчитать по
				// настоящему
				if (Math.sqrt((batchObject.posx - gameBatchObject.posx) * sx * ((batchObject.posx - gameBatchObject.posx) * sx) + (batchObject.posy - gameBatchObject.posy) * sy * ((batchObject.posy - gameBatchObject.posy) * sy)) < circle_r) {
					gameBatchObject.collide(batchObject);
				}
			}
		}
	}

	public void updateBatchObjects() {
		// выброшенные объекты удаляются последними до следующей итерации
		// enterFrame
		removeDeletedBatchObjects();
		// Вставка новых объектов
		insertNewBatchObjects();

		for (GameBatchObject batchObject : this.batchObjects) {
			if (batchObject.inuse == true) {
				batchObject.enterFrame();
			}
		}
	}

	/**
	 * Sprites are added to rectBuffer one by one. The buffer is flushed with one draw call
	 * whenever the next sprite differs in texture id or blend mode, or the list ends. Because the
	 * list is sorted by layer, only neighbours share a call.
	 */
	public void renderBatchObjects() {
		rectBuffer.ClearRect();
		// соседние спрайты с одной текстурой и режимом смешивания выводятся одним вызовом
		int index = 0, size = batchObjects.size();
		int pointtexture, pointblend;
		GameBatchObject batchObject = null;
		GameBatchObject nextbatchObject = null;
		while (index < size) {
			batchObject = batchObjects.get(index);
			pointtexture = batchObject.texture.id;
			pointblend = batchObject.blendmode;

			// The next object is compared even if it is inactive. An inactive sprite with another
			// texture therefore still splits a batch.
			if (index < size-1) nextbatchObject = batchObjects.get(index+1);
							else nextbatchObject = null;

			// выполнить только для активных спрайтов
			if (batchObject.inuse == true)
				batchObject.draw();

			// выводим если текстура другая или если конец массива
			if ((nextbatchObject == null)||(pointtexture != nextbatchObject.texture.id)||(pointblend != nextbatchObject.blendmode)) {
				rectBuffer.DrawRect(pointtexture, pointblend);
				rectBuffer.ClearRect();
			}
			index++;
		}
	}

	/** Вызов обработчика START для всех объектов */
	public void startActionBatchObject(int id_control) {
		// Unlike startActionGameObject, inactive batch objects also get the action.
		for (GameBatchObject batchObject : batchObjects) {
			batchObject.startAction(id_control);
		}
	}

	/**
	 * shutdown queues each object for removal. Pending additions are dropped here so they never
	 * appear.
	 */
	public void shutdownAll() {
		for (GameObject gameObject : gameObjects) {
			gameObject.shutdown();
		}
		for (GameBatchObject batchObject : batchObjects) {
			batchObject.shutdown();
		}
		this.newBatchObjects.clear();
		this.newGameObjects.clear();
	}

	public void shutdownActiveObjects() {
		for (GameObject gameObject : gameObjects) {
			if (gameObject.inuse == true)
				gameObject.shutdown();
		}
		for (GameBatchObject batchObject : batchObjects) {
			if (batchObject.inuse == true)
				batchObject.shutdown();
		}
	}

	/**
	 * Objects stay in the lists. Only update, draw and touch handling skip them until unfreezALL.
	 */
	public void freezALL() {
		for (GameObject gameObject : gameObjects) {
			gameObject.inuse = false;
		}
		for (GameBatchObject batchObject : batchObjects) {
			batchObject.inuse = false;
		}
	}

	public void unfreezALL() {
		for (GameObject gameObject : gameObjects) {
			gameObject.inuse = true;
		}
		for (GameBatchObject batchObject : batchObjects) {
			batchObject.inuse = true;
		}
	}

	public void addShader(ShaderCustom newshader) {
		shaders.add(newshader);
	}

	public void addFont(Font newfont) {
		fonts.add(newfont);
	}

	public void releaseFonts() {
		for (Font font : fonts) {
			font.ReleaseTexture();
		}
	}

	public void loadFonts() {
		for (Font font : fonts) {
			font.CreateAtlas();
		}
	}

	public void addTexture(Texture newtexture) {
		textures.add(newtexture);
	}

	public Texture getTexture(int id_texture) {
		for (Texture texture : textures) {
			if (texture.resId == id_texture) return texture;
		}

		// Looks up the resource entry name only for the log message. The caller gets null and must
		// handle it.
		Log.e("CANDY ENGINE","getTexture("+GlobalVar.getContext().getResources().getResourceEntryName(id_texture)+") return NULL");

		return null;
	}

	/** удаляет все текстуры из памяти почиская массив textures */
	public void clearAndReleaseTextures() {
		// GL textures are released before the list is cleared. Otherwise they could no longer be
		// reached to free them.
		releaseTextures();
		textures.clear();
	}

	/** удаляет все текстуры из памяти */
	public void releaseTextures() {
		for (Texture texture : textures) {
			texture.ReleaseTexture();
		}
	}

	public void loadTextures() {
		for (Texture texture : textures) {
			texture.loadTexture();
		}
	}

	// функция вызывается перед отрисовкой сцены
	public void UpdateGame() {

		// меняем сцену
		this.scene.ChkChangeScene();

		// PAUSE stops object updates, but updateUI still runs, so screen transitions and UI keep
		// working while paused.
		if (PAUSE == false) {
			updateGameObjects();
			updateBatchObjects();
		}
		updateUI();
	}

	// непосредственно рашем вызывается, для вывода сцены.
	// Была вызвана функцией UpdateGame()
	public void RenderGame(GL10 gl) {
		
		// Counters are reset each frame so the info line shows per-frame values.
		this.countDrawCall = 0;
		this.countBatchDrawCall = 0;
		this.countAddRect = 0;

		GLES20.glClearColor(ccR, ccG, ccB, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		renderGameObjects();
		renderBatchObjects();
		renderUI();

		if (showinfo) {
			systemfont.DrawText(
					GlobalVar.borderWidth,
					GlobalVar.borderHeight,
					"FPS=" + fps + " OC=" + gameObjects.size() + " DC="
							+ countDrawCall + " BOC=" + batchObjects.size() + " BDC=" + countBatchDrawCall
							+ " CAR=" + countAddRect + " s="+Texture.inSampleSize+" i=" + info,
					1.0f, 0.5f, false, false);
		}
		fpscount++;
		// fps is the number of frames rendered in the last interval of just over one second.
		if (System.currentTimeMillis() - lasttime_fps > 1000) {
			lasttime_fps = System.currentTimeMillis();
			fps = fpscount;
			fpscount = 0;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int iWidth, int iHeight) {
		Log.v("CANDY ENGINE", "onSurfaceChanged(" + iWidth + "," + iHeight + ")");

		surfaceWidth = iWidth;
		surfaceHeight = iHeight;

		/*
		 * вычисляем какое соотношение сторон у игры = горизонтальн.\вертикальн. и соотношение сторон у устройства. если они отличаются сдвигаем
		 * в ноль.
		 */

		float ds = (float) iWidth / GlobalVar.sceneWidth;
		float ds2 = (float) iHeight / GlobalVar.sceneHeight;

		GlobalVar.borderWidth = 0.0f;
		GlobalVar.borderHeight = 0.0f;

		// если слева и справа появились области. то поправка со стороны ширины
		if (ds < ds2) {
			// An example: scene 800x480 on a 1200x960 surface gives ds=1.5 and ds2=2. The scene is
			// shown at scale 2, so 1200/1.5 - 1200/2 = 200 units are cut, and borderWidth=100.
			float oldlen = (iWidth / ds);
			float newlen = (iWidth / ds2);

			GlobalVar.borderWidth = (oldlen - newlen) / 2.0f;
			ds = ds2;
		}

		// если сверху и снизу появились области. то поправка со стороны высоты
		if (ds2 < ds) {
			// An example: 800x480 on 1600x800 gives ds=2 and ds2≈1.667. Then 480 - 400 = 80, so
			// borderHeight=40 and viewHeight=400.
			float oldlen = (iHeight / ds2);
			float newlen = (iHeight / ds);

			GlobalVar.borderHeight = (oldlen - newlen) / 2.0f;
		}

		// рабочее поле сцены... минус рамки
		GlobalVar.viewWidth = GlobalVar.sceneWidth - 2 * GlobalVar.borderWidth;
		GlobalVar.viewHeight = GlobalVar.sceneHeight - 2 * GlobalVar.borderHeight;

		GlobalVar.sceneHalfWidth = GlobalVar.sceneWidth * 0.5f;
		GlobalVar.sceneHalfHeight = GlobalVar.sceneHeight * 0.5f;

		GlobalVar.viewHalfWidth = GlobalVar.viewWidth * 0.5f;
		GlobalVar.viewHalfHeight = GlobalVar.viewHeight * 0.5f;

		UIScale = GlobalVar.sceneHeight / iHeight;
		// UIScale is kept between 1.0 and 1.3 whatever the screen height.
		if (UIScale < 1.0f) UIScale = 1.0f;
		if (UIScale > 1.3f) UIScale = 1.3f;

		GLES20.glViewport(0, 0, iWidth, iHeight);
		// Матрица View
		Matrix.setLookAtM(ViewMatrix, 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		
		ratio = (float) iWidth / iHeight;
		
		// матрица проекции
		Matrix.orthoM(ProjMatrix, 0, GlobalVar.borderWidth, GlobalVar.borderWidth+GlobalVar.viewWidth, GlobalVar.borderHeight+GlobalVar.viewHeight, GlobalVar.borderHeight, 1, 4);
		
		// вычисление конечной матрицы
		Matrix.multiplyMM(MVPMatrix, 0, ProjMatrix, 0, ViewMatrix, 0);

		// тест глубины отключен, используется ортогональная проекция
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
	}

	// onSurfaceChanged всегда вызываешь после onSurfaceCreated
	private float surfaceWidth,surfaceHeight;

	public GLRender(Context context) {
		GlobalVar.setContext(context);
		GlobalVar.setRender(this);
	}

	/**
	 * При первом вызове создает ресурсы движка, при повторных перезагружает шейдеры, текстуры и шрифты.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The GL context can be recreated, for example after the app is paused. Engine objects are
		// built only the first time. Later calls rebuild only the GL-side resources: shaders,
		// textures and font atlases.
		if (initRes == false) {
			initRes = true;
			GLRender.PAUSE = false;

			this.rect2d = new Rect2D();
			this.rectBuffer = new RectBuffer();
			this.rect2dbutton = new Rect2DButton();
			this.rect2dsolid = new Rect2DSolid();

			this.scene = new Scene();

			this.systemfont = new Font(35, "", Color.rgb(255, 255, 255), true, 0, Color.rgb(0, 0, 0), 0, 0, 0,Color.rgb(0, 0, 0));

			this.screenText = new ScreenText(this.systemfont, "");

			GlobalVar.createSoundPool();

			GlobalVar.getActivity().onLoadResourse();
		} else {
			// перезагрузка шейдеров
			for (ShaderCustom shader : shaders) {
				shader.reloadProgram();
			}
			// перезагрузка текстур
			releaseTextures();
			releaseFonts();
			loadTextures();
			loadFonts();
		}
	}

	public void onTouchEvent(MotionEvent event) {
		// изменяем координаты на игровую сетку
		this.touchX = GlobalVar.borderWidth + GlobalVar.viewWidth * (event.getX() / surfaceWidth);
		this.touchY = GlobalVar.borderHeight + GlobalVar.viewHeight * (event.getY() / surfaceHeight);

		// если игра не идет, ничего не делаем
		if ((screenMode != 0) && (screenMode != 3))
			return;

		// служебная переменная. когда найдена кнопка прервать обработку...
		// обрабатываем только 1, иначе под кнопками вызовется и другие лишние
		// события
		boolean btn_push = false;

		// Every object whose chkButton hits gets touchScreen, not only the first. The flag only
		// blocks the general pass below.
		for (GameObject gameObject : gameObjects) {
			// на паузе нельзя нажимать ни одну кнопку кроме кнопки START
			if (gameObject.inuse == true) {
				if (gameObject.chkButton(this.touchX, this.touchY) == true) {
					btn_push = true;
					gameObject.touchScreen(this.touchX, this.touchY);
				}
			}
		}

		// если кнопка нажата именно на дисплей и не находилась на кнопке
		if ((btn_push == false) && (PAUSE == false))
			// проверка других объектов на попадание нажатая в спрайт
			for (GameObject gameObject : gameObjects) {
				if (gameObject.inuse == true)
					gameObject.touchScreen(this.touchX, this.touchY); // любые
																		// объекты
																		// кроме кнопки
			}
	}

	// координаты последнего касания в игровой сетке
	public float touchX, touchY;

	/** сохраняет показания акселерометра */
	public void setAccel(float ax, float ay, float az) {
		GLRender.ACCEL_V1 = ax;
		GLRender.ACCEL_V2 = ay;
		GLRender.ACCEL_V3 = az;
	}

	public void SetClearColor(float r, float g, float b) {
		ccR = r;
		ccG = g;
		ccB = b;
	}
	
	public boolean showinfo = false;
}
