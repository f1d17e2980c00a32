/*
 * Wraps a GL texture id, either taking an existing id or decoding an Android resource into a new
 * linear-filtered texture. The resource constructor registers the texture with the renderer, then
 * loads it. If the first load fails at full resolution, loadTexture sets the shared static
 * inSampleSize to 2. It then asks the renderer to release and reload its textures at that reduced
 * size.
 */
package ru.dramedex.CANDY.candy.lite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    public int resId;
    public int id;
    public int frames;
    public int width, height;
    /**
     * Static and shared by every Texture; once loadTexture sets it to 2, all later decodes use
     * half size.
     */
    public static int inSampleSize=1;
    private boolean repeat;

    public Texture(int resourceId, int frames, boolean repeat) {

        // Registration comes before loading, so this texture is already known to the renderer if
        // loadTexture triggers a reload.
        GlobalVar.getRender().addTexture(this);

        resId = resourceId;
        this.frames = frames;
        this.repeat = repeat;
        id = 0;
        loadTexture();

    }

    /**
     * Wraps an id created elsewhere; width and height stay 0 and no bitmap is decoded.
     */
    public Texture(int textureId) {

        id = textureId;
        resId = 0;
        frames = 1;
        repeat = false;

    }

    public void ReleaseTexture() {
        GLES20.glDeleteTextures(1, new int[]{id}, 0);
        id = 0;
    }

    public void loadTexture() {
        // The fallback happens only once; if a load fails while inSampleSize is already 2, it is
        // just logged and id keeps its previous value.
        if (!loadBitmap() && inSampleSize==1) {
            Log.i("CANDY ENGINE", "sampleSize set 2");
            inSampleSize = 2;
            GlobalVar.getRender().releaseTextures();
            GlobalVar.getRender().loadTextures();
        }
    }

    private boolean loadBitmap() {
        // Clearing stale GL errors means the later glGetError checks report only errors from this
        // load.
        System.gc();
        // сбрасываем накопившиеся ошибки GL
        while (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
        }

        Bitmap bitmap;
        // чтение файла
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inSampleSize = inSampleSize;
        try {
            // Catching Error covers out-of-memory failures during decoding, which the sample-size
            // fallback is meant to handle.
            bitmap = BitmapFactory.decodeResource(GlobalVar.getContext().getResources(), resId, options);
        } catch (Error t) {
            Log.e("CANDY ENGINE", "decodeResource error=" + t.getMessage());
            return false;
        }
        if (bitmap == null) {
            Log.e("CANDY ENGINE", "bitmap == null");
            return false;
        }
        // генерируем текстуру
        final int[] textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        int e;
        e = GLES20.glGetError();
        if (e != GL10.GL_NO_ERROR) {
            Log.e("CANDY ENGINE", "glGenTextures/glGetError=" + e);
            return false;
        }

        if (textureHandle[0] != 0) {

            id = textureHandle[0];
            // Multiplying by the sample size reports the source image size. A 1024-pixel resource
            // decoded at sample size 2 gives a 512-pixel bitmap but a width of 1024.
            width = bitmap.getWidth() * options.inSampleSize;
            height = bitmap.getHeight() * options.inSampleSize;

            // установка параметров
            GLES20.glBindTexture(GL10.GL_TEXTURE_2D, textureHandle[0]);
            GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            if (repeat) {
                GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
                GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
            } else {
                GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            }

            // загрузка bitmap текстуру
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        }

        // glTexImage2D copies the pixels into GL, so the bitmap can be freed whether or not a
        // handle was generated.
        bitmap.recycle();


        // This single check covers the bind, parameter and upload calls above; on failure, id has
        // already been set to the new handle.
        e = GLES20.glGetError();
        if (e != GL10.GL_NO_ERROR) {
            Log.e("CANDY ENGINE", "glBindTexture/glGetError=" + e + " (texture: " + GlobalVar.getContext().getResources().getResourceEntryName(resId) + ")");
            return false;
        }

        Log.v("CANDY ENGINE", "loadTexture(" + GlobalVar.getContext().getResources().getResourceEntryName(resId) + "," + frames + "); id=" + id);

        return true;
    }

}
