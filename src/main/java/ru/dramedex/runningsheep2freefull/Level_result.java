/*
 * End-of-level screen: a full-screen background at (400, 240) on depth 0 plus animated decoration
 * sprites chosen by res. res 0 keeps levelend1_bg with four sprites, 1 swaps to levelend2_bg with
 * four, and 2 swaps to levelend3_bg with one; any other value shows levelend1_bg alone. The
 * constructor starts the zastavka music, and enterFrame counts frames. After 300 frames it changes
 * the screen and sets the scene state to "PODVAL".
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

/**
 * Результат завершения уровня
 */
public class Level_result extends GameObject {
    /** Ссылка на главную сцену */
    public Game game;

    /** Время жизни */
    private int time = 0;

    /**
     * Конструктор класса
     * @param res идентификатор результата {0,1,2}
     * @param game Главаня сцена
     */
    public Level_result(int res, Game game){
        super(GlobalVar.getTexture(R.raw.levelend1_bg), 400,240,0);
        this.game = game;

        //Включаем бесшовную музыку
        GlobalVar.playMusic(R.raw.zastavka,true);


        // Decoration sprites are locals with depths 1 to 4 above this background. This class keeps
        // no reference to them and never shuts them down.
        if (res==0){
            //Осьминожка 1
            GameObject b1 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b1),720,280,1);
            b1.autoanim = true;
            b1.pinponganim = true;
            b1.animspeed = 0.15f;
            //Осьминожка 2
            GameObject b2 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b2),540,390,2);
            b2.autoanim = true;
            b2.pinponganim = true;
            b2.animspeed = 0.1f;
            //Рыб
            GameObject b3 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b3),120,310,3);
            b3.autoanim = true;
            b3.pinponganim = true;
            b3.animspeed = 0.15f;
            //Камушек
            GameObject b4 = new GameObject(GlobalVar.getTexture(R.raw.levelend1_b4),280,115,4);
            b4.autoanim = true;
            b4.pinponganim = true;
            b4.animspeed = 0.15f;

        }
        if (res==1){
            // res 1 and res 2 replace the texture set by the constructor, while res 0 keeps
            // levelend1_bg.
            changeTexture(GlobalVar.getTexture(R.raw.levelend2_bg), 0,0);
            //Кролик
            GameObject b1 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b1),720,280,1);
            b1.autoanim = true;
            b1.pinponganim = true;
            b1.animspeed = 0.15f;
            //Цветочки
            GameObject b2 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b2),410,300,2);
            b2.autoanim = true;
            b2.pinponganim = true;
            b2.animspeed = 0.05f;
            //Бабочка
            GameObject b3 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b3),230,350,3);
            b3.autoanim = true;
            // The butterfly alone does not ping-pong its animation, unlike every other sprite on
            // this screen.
            b3.pinponganim = false;
            b3.animspeed = 0.15f;
            //Пчелка
            GameObject b4 = new GameObject(GlobalVar.getTexture(R.raw.levelend2_b4),560,400,4);
            b4.autoanim = true;
            b4.pinponganim = true;
            b4.animspeed = 0.15f;
        }

        if (res==2){
            changeTexture(GlobalVar.getTexture(R.raw.levelend3_bg), 0,0);
            //Кролик
            GameObject b1 = new GameObject(GlobalVar.getTexture(R.raw.levelend3_b1),470,380,1);
            b1.autoanim = true;
            b1.pinponganim = true;
            b1.animspeed = 0.2f;

        }
    }

    @Override
    public void enterFrame() {

        time++;
        // The threshold of 300 frames gives the result screen its display time before the
        // transition.
        if (time>300) {
            // Jumping to -9999 stops the condition firing again next frame, so changeScreen is
            // requested once; it would take 10300 more frames to exceed 300 again.
            time = -9999;

            GlobalVar.getRender().changeScreen("",0,new SimplyLoader(){
                @Override
                public void onLoad() {
                    // Runs through the changeScreen loader callback, so the scene state is set as
                    // part of the screen change.
                    GlobalVar.getRender().scene.SetState("PODVAL");
                }
            });

        }

        super.enterFrame();
    }
}
