/*
 * Builds a bitmap font. CreateAtlas measures every supported character and draws each one, outline
 * first and fill over it, into its own cell of a 16-column bitmap, then uploads that bitmap as one
 * GL texture. DrawText lays a string out by the stored advances and draws each glyph's cell
 * through the renderer's shared Rect2D. The constructor registers with GLRender before building,
 * and construction and CreateAtlas issue GLES calls, so they need the GL thread with a current
 * context.
 */
package ru.dramedex.CANDY.candy.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Растровый шрифт: все символы рисуются один раз (с обводкой и тенью) в одну текстуру-атлас,
 * затем текст выводится по символу через Rect2D рендера. Шрифт регистрируется в рендере, чтобы
 * атлас создавался заново при новом GL контексте.
 */
public class Font {
	/** символы атласа: латиница, цифры, знаки и кириллица */
	private static final String CHARS;
	static {
		// 95 printable ASCII codes (32 to 126), 64 from 0x410 to 0x44F, plus two more, giving 161
		// characters; index 0 is the space.
		StringBuilder sb = new StringBuilder();
		for (char c = 32; c < 127; c++) sb.append(c);
		for (char c = 0x410; c <= 0x44F; c++) sb.append(c);
		sb.append('\u0401').append('\u0451');
		CHARS = sb.toString();
	}

	public float size;
	/** ширина последнего выведенного текста с учетом масштаба */
	public float lastDrawTextWidth = 0;

	private String fontFile;
	private int color, strokeWidth, strokeColor, shadowColor;
	private boolean antialias;
	private float shadowRadius, shadowDx, shadowDy;

	private int id = 0;
	private int pad, atlasWidth, atlasHeight, cellWidth, cellHeight, columns;
	/** ширина каждого символа (шаг вывода) в пикселях атласа */
	private float[] advance = new float[CHARS.length()];

	public Font(float size, String fontFile, int color, boolean antialias, int strokeWidth, int strokeColor, float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
		this.size = size;
		this.fontFile = fontFile;
		this.color = color;
		this.antialias = antialias;
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
		this.shadowRadius = shadowRadius;
		this.shadowDx = shadowDx;
		this.shadowDy = shadowDy;
		this.shadowColor = shadowColor;
		GlobalVar.getRender().addFont(this);
		CreateAtlas();
	}

	private Paint createPaint(Typeface typeface) {
		Paint paint = new Paint();
		paint.setAntiAlias(antialias);
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		return paint;
	}

	/** рисует все символы в bitmap и загружает его в текстуру */
	public void CreateAtlas() {
		Typeface typeface = fontFile.equals("") ? Typeface.DEFAULT : Typeface.createFromAsset(GlobalVar.getContext().getAssets(), fontFile);
		Paint paint = createPaint(typeface);
		Paint.FontMetrics fm = paint.getFontMetrics();

		// поля вокруг символа под обводку и тень
		pad = (int) Math.ceil(strokeWidth + shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy))) + 1;
		float maxAdvance = 0;
		for (int i = 0; i < CHARS.length(); i++) {
			advance[i] = paint.measureText(CHARS, i, i + 1);
			if (advance[i] > maxAdvance) maxAdvance = advance[i];
		}
		// A cell fits the widest advance plus pad on both sides. For example, stroke 2, shadow
		// radius 1.5 and shadow offsets 1 and 2 give pad ceil(5.5) + 1 = 7, so a 20 px widest
		// character gets a 34 px cell.
		cellWidth = (int) Math.ceil(maxAdvance) + pad * 2;
		cellHeight = (int) Math.ceil(fm.descent - fm.ascent) + pad * 2;
		columns = 16;
		atlasWidth = cellWidth * columns;
		// Rows are rounded up: 161 characters in 16 columns gives (161 + 15) / 16 = 11 rows.
		atlasHeight = cellHeight * ((CHARS.length() + columns - 1) / columns);

		Bitmap bitmap = Bitmap.createBitmap(atlasWidth, atlasHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint stroke = createPaint(typeface);
		stroke.setStyle(Paint.Style.STROKE);
		// An Android stroke straddles the glyph outline, so doubling the width makes it reach
		// strokeWidth outside the glyph; the fill drawn afterwards covers the inner half.
		stroke.setStrokeWidth(strokeWidth * 2);
		stroke.setStrokeJoin(Paint.Join.ROUND);
		stroke.setColor(strokeColor);

		paint.setColor(color);
		if (shadowRadius > 0) {
			// With an outline the shadow goes on the outline pass, beneath the fill; without one
			// the fill itself casts it.
			if (strokeWidth > 0) stroke.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
			else paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}

		for (int i = 0; i < CHARS.length(); i++) {
			float x = (i % columns) * cellWidth + pad;
			// ascent is negative, so the baseline lies -ascent below the cell's top pad, which
			// keeps the tallest glyphs inside the cell.
			float y = (i / columns) * cellHeight + pad - fm.ascent;
			String ch = CHARS.substring(i, i + 1);
			if (strokeWidth > 0) canvas.drawText(ch, x, y, stroke);
			canvas.drawText(ch, x, y, paint);
		}

		int[] handle = new int[1];
		GLES20.glGenTextures(1, handle, 0);
		id = handle[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		Log.v("CANDY ENGINE", "font atlas " + fontFile + " " + size + "; id=" + id);
	}

	public void ReleaseTexture() {
		// After release id is 0 until the next CreateAtlas, which is how a new GL context gets a
		// fresh atlas.
		GLES20.glDeleteTextures(1, new int[]{id}, 0);
		id = 0;
	}

	/**
	 * Выводит строку. centerX/centerY: x,y это центр текста, иначе левый и верхний край.
	 * Символа нет в атласе: выводится пробел.
	 */
	public void DrawText(float x, float y, String text, float alpha, float scale, boolean centerX, boolean centerY) {
		// The width sums each character's advance, and characters not in the atlas count as a
		// space. For example, advances 10 and 12 at scale 1.5 give lastDrawTextWidth 33.
		float width = 0;
		for (int i = 0; i < text.length(); i++)
			width += advance[charIndex(text.charAt(i))];
		lastDrawTextWidth = width * scale;

		float sx = centerX ? x - lastDrawTextWidth / 2f : x;
		// When centerY is false, y is the top edge, so the line's centre moves down by half a
		// scaled cell.
		float cy = centerY ? y : y + cellHeight * scale / 2f;
		Rect2D rect2d = GlobalVar.getRender().rect2d;
		for (int i = 0; i < text.length(); i++) {
			int c = charIndex(text.charAt(i));
			// Index 0 is the space, which has nothing to draw, but its advance still moves sx
			// below.
			if (c != 0) {
				float u = (c % columns) * cellWidth / (float) atlasWidth;
				float v = (c / columns) * cellHeight / (float) atlasHeight;
				rect2d.SetDrawParam(id, 0, 1.0f, 1.0f, 1.0f, u, v, cellWidth / (float) atlasWidth, cellHeight / (float) atlasHeight);
				// символ стоит в ячейке после поля pad
				rect2d.DrawRect(sx + (cellWidth / 2f - pad) * scale, cy, cellWidth, cellHeight, 0, 0, 0, 1, 0, alpha, false, false, scale, scale);
			}
			sx += advance[c] * scale;
		}
	}

	private int charIndex(char ch) {
		int i = CHARS.indexOf(ch);
		return i < 0 ? 0 : i;
	}
}
