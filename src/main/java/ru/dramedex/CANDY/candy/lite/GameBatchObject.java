package ru.dramedex.CANDY.candy.lite;

import android.util.Log;

/**
 * Объекты, которые рисуются пачкой через общий RectBuffer.
 */
public class GameBatchObject extends GameObject {
	/**
	 * Shared buffer taken from the renderer at construction. The renderer must already have run
	 * onSurfaceCreated.
	 */
	private RectBuffer rectBuffer = null;

	/** номер объекта */
	public int id_object = 0;

	public GameBatchObject(Texture newtexture, float x, float y, int layerid) {
		super();
		// проверка текстуры
		if (newtexture == null) {
			// A missing texture or a texture id of 0 fails fast, because batching groups sprites
			// by texture id.
			String exception_text = this.getClass().getName() + " - BatchObject with null texture!";
			Log.e("CANDY ENGINE", exception_text);
			throw new RuntimeException(exception_text);
		}
		if (newtexture.id == 0) {
			String exception_text = this.getClass().getName() + " - BatchObject with idTexture = 0";
			Log.e("CANDY ENGINE", exception_text);
			throw new RuntimeException(exception_text);
		}
		this.texture = newtexture;

		// заносим данные в объект
		this.posx = x;
		this.posy = y;
		// //Получаем размер текстуры
		this.width = this.texture.width / this.texture.frames;
		this.height = this.texture.height; // Высота по умалчанию равна размеру
											// текстуры
		// активен ли в игре этот объект
		this.inuse = true;
		// layer_id - слои (по умалчанию = 0 ).
		this.layer_id = layerid;

		// здесь определяем каким рисовалкой будем работать.
		this.rectBuffer = GlobalVar.getRender().rectBuffer;

		// Регистрируем его в массиве объектов
		GlobalVar.getRender().addBatchObject(this);
	}

	@Override
	public void draw() {
		if (visible) {
			// Only queues the quad. Nothing is drawn until GLRender flushes the buffer.
			if (enableCamera) this.rectBuffer.AddRect(posx + GLRender.CAMERA_X, posy + GLRender.CAMERA_Y, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY,0.0f,1.0f,0.0f);
								 else this.rectBuffer.AddRect(posx, posy, width, height, angle, pivx, pivy, texture.frames, animpos, colorA, mirrorX, mirrorY, scaleX, scaleY,0.0f,1.0f,0.0f);
		}
	}

	/*
	 * Выключение объекта из основного цикла исползовать, если объект не нужен
	 */
	@Override
	public void shutdown() {
		// Stops drawing at once. Removal from the list happens on the next update.
		this.inuse = false;
		GlobalVar.getRender().removeBatchObject(this);
	}

	/*
	 * подпрограмма, вызываемая при столкновении с другими объектами.
	 */
	public void collide(GameBatchObject gameBatchObject) {
		// implemented in the subclasses
	}
}
