/*
 * Shows the level-complete caption at the screen centre on depth 65000, above three rotating
 * background sprites at 61000 to 61002. Each frame raises the alpha toward 1 and pops the scale
 * in. After 600 frames it fades out at 0.1 per frame and then shuts itself and its sprites down.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Font;
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.Text;

/**
 * Текстовое сообщение о прохождении уровня
 */
public class Level_complete extends Text {

    /** Фон */
    private GameObject bg;
    /** Доп фон */
    private GameObject bg2;
    /** Доп фон */
    private GameObject bg3;

    /** Время жизни объекта */
    private int time = 0;

    /**
     * Конструктор класса
     * @param font Шрифт
     */
    public Level_complete(Font font){
        super(font,GlobalVar.getString(R.string.level_complete) , 400,240 , 65000);

        bg = new GameObject(GlobalVar.getTexture(R.raw.level_complete),400,240,61000);
        bg.scaleX = 1.5f;
        bg.scaleY = 1.5f;
        bg.blendmode = 0;

        bg2 = new GameObject(GlobalVar.getTexture(R.raw.flash_blue),400,240,61002);
        bg2.scaleX = 8.5f;
        bg2.scaleY = 3.5f;
        bg2.blendmode = 2;

        bg3 = new GameObject(GlobalVar.getTexture(R.raw.flash_blue),400,240,61001);
        bg3.scaleX = 8.5f;
        bg3.scaleY = 4.5f;
        bg3.blendmode = 2;

        alpha = 0.5f;
        scale = 0;
    }

    @Override
    public void enterFrame() {

        time++;
        // Starting at 0.5, the fade-in reaches 1 after 20 frames. After frame 600, alpha at 1
        // falls below 0 within about 11 frames, which triggers shutdown.
        if (time>600){
            alpha-=0.1f;
            if (alpha<0){
                shutdown();

            }
        }else{
            alpha+=(0.025);
            if (alpha>1)
                alpha = 1;
        }

        // The sine overshoots to 1.3 near time 25 for a pop effect. Once time/16 passes 2.3 (time
        // 37 and later), the scale is pinned at 1 so it never swings back down.
        scale = (float) Math.sin(time/16f)*1.3f;
        if ((time/16f)>2.3f) scale = 1;



        // Each sprite's opacity follows the caption alpha at a fixed fraction, and each turns at
        // its own speed and direction.
        bg.colorA = alpha;
        bg.angle += 0.0015f;
        bg2.colorA = alpha*0.4f;
        bg2.angle -= 0.0020f;
        bg3.colorA = alpha*0.3f;
        bg3.angle += 0.0030f;

        super.enterFrame();
    }

    @Override
    public void shutdown() {
        // The sprites are separate objects, so they must be shut down here explicitly or they
        // would stay on screen after the caption is gone.
        bg.shutdown();
        bg2.shutdown();
        bg3.shutdown();
        super.shutdown();
    }
}
