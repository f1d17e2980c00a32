/*
 * Builds one playable stage and can rebuild it or add a sky section on top of it. loadLevel resets
 * the camera, the gold counter and the kasha/tort flags, then starts music and creates the coin
 * label, the restart and pause buttons, the hero, background, water and per-level hint pointers.
 * It then reads the raw JSON resource named by levelname and spawns one object per array entry,
 * chosen by its objID. Spawned objects receive this Level so they can reach the hero, blockManager
 * and addGold. reloadLevel clears every rendered object and the music before loading again, and
 * loadSky reads the companion "<levelname>_sky" resource to place clouds and checkpoints for a
 * BirdHero.
 */
package ru.dramedex.runningsheep2freefull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

import ru.dramedex.CANDY.candy.lite.Button;
import ru.dramedex.CANDY.candy.lite.ButtonCheckBox;
import ru.dramedex.CANDY.candy.lite.GLRender;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

/**
 * Класс локации
 */
public class Level {
    /** игрок */
    public Hero hero;
    /** Менеджер блоков */
    public BlockManager blockManager;
    /** Название уровня */
    public String levelname;
    /** Ссылка на главную сцену */
    public Game game;
    /** Количество собранных монеток */
    private int gold = 0;
    /** Надпись с количеством монеток */
    private CoinInfo coin_info;
    /** Кнопка паузы */
    private ButtonCheckBox btnPause;

    /**
     * Flags cleared to false by every loadLevel call; nothing in this class sets them true, so
     * objects holding this Level must do it.
     */
    public boolean kasha,tort;

    /**
     * Конструктор класса
     * @param levelname Название уровня
     * @param game Ссылка на главную сцену
     */
    public Level(String levelname, Game game) {

        // game must be assigned before loadLevel runs, because loading reads game.gamefont1,
        // game.current_level and game.waterRect.
        this.game = game;
        this.levelname = levelname;
         loadLevel();
    }

    /**
     * Adds i to the running total and rewrites the coin label at once, so with gold at 4,
     * addGold(1) shows "x 5"; a negative i lowers the count. It relies on coin_info, which
     * loadLevel creates, and the constructor always calls loadLevel first.
     */
    public void addGold(int i)
    {
        gold+=i;
        coin_info.text = "x "+gold;
    }

    public int getGold()
    {
        return  gold;
    }

    /**
     * Загрузка уровня
     */
    public void loadLevel() {


        //Создаем менеджер
        blockManager = new BlockManager();
        //Текущее смещение 0
        GLRender.CAMERA_X = 0;
        // Both camera offsets go back to 0 so that a reload starts the view at the world origin,
        // not where the previous attempt left it.
        GLRender.CAMERA_Y = 0;

        // Score and flags are reset here rather than in the constructor because reloadLevel
        // reaches this method directly and a restart must begin from zero.
        gold = 0;
        kasha = false;
        tort = false;
        //Играем музыку
        GlobalVar.playMusic(R.raw.baran1, false);

        //Надпись с количеством монеток
        coin_info = new CoinInfo(GlobalVar.borderWidth + 28, GlobalVar.borderHeight + 28, game.gamefont1);

        //Кнока рестарта
        new Button(R.raw.restart, GlobalVar.sceneWidth - GlobalVar.borderWidth - 75 / 2f - 10, 85 / 2f + GlobalVar.borderHeight, 1.5f, 120, new SimplyLoader() {
            // Runs when the restart button fires; the level is rebuilt through reloadLevel, which
            // removes this button and creates a new one.
            @Override
            public void onLoad() {
                // PAUSE is cleared first so that a level restarted while paused does not come back
                // frozen.
                GLRender.PAUSE = false;
                reloadLevel();
            }
        }
        );

        //Кнопка паузы
         btnPause = new ButtonCheckBox(R.raw.pause_play, GlobalVar.sceneWidth - GlobalVar.borderWidth - 225 / 2f - 20, 85 / 2f + GlobalVar.borderHeight, 1.5f, 130, new SimplyLoader() {
             @Override
             public void onLoad() {
                 // The pause checkbox state is copied straight into the global PAUSE flag on each
                 // toggle, so checked means paused.
                 GLRender.PAUSE = btnPause.chk;
             }
         }
         );

        //Игрок
        hero = new Hero(100, 350, this);
        //Подзадний фон
        Background bg = new Background(game);
        //Вода
        Water water = new Water(game.waterRect);

        // Hint pointers exist only for levels 1, 2 and 4, each at a fixed world position, and are
        // created before any JSON objects.
        if (game.current_level == 1) {
            Info_pointer info1 = new Info_pointer(GlobalVar.getTexture(R.raw.info1), 529, 337, GlobalVar.getString(R.string.info1), this);
        }
        if (game.current_level == 2) {
            Info_pointer info2 = new Info_pointer(GlobalVar.getTexture(R.raw.info4), 450, 337, GlobalVar.getString(R.string.info4), this);
        }
        if (game.current_level == 4) {
            Info_pointer info5 = new Info_pointer(GlobalVar.getTexture(R.raw.info5), 10549, 336, GlobalVar.getString(R.string.info5), this);
        }
        //Загружаем файл уровня
        InputStream is = GlobalVar.getContext().getResources().openRawResource(GlobalVar.getContext().getResources().getIdentifier(levelname, "raw", GlobalVar.getContext().getPackageName()));
        //Выходящий поток данных
        ByteArrayOutputStream byteArrayOutputStream;
        //Инициализация
        byteArrayOutputStream = new ByteArrayOutputStream();
        //Данные
        int ctr;
        // Reads the resource one byte at a time until read returns -1. On an IOException the stack
        // trace is printed and whatever bytes were already collected go on to the JSON parser.
        try {
            //Чтение файла
            ctr = is.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = is.read();
            }
            //Закрываем поток
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        //Парсинг Json файла
        JSONArray array = null;
        try {
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset
            // before parsing.
            array = new JSONArray(byteArrayOutputStream.toString());

            // Every entry needs objID, objX and objY as numbers. Block and cactus entries also
            // need mirrorX, mirrorY and angle. A missing key throws JSONException and ends the
            // loop: earlier entries stay spawned and later ones are skipped. IDs 0 to 19 go to
            // blockManager.addBlock as the block kind. The checks are separate ifs, not else-if,
            // but each ID matches at most one of them. An ID with no branch, for example 140, is
            // ignored.
            for (int i = 0; i < array.length(); i++) {


                //Блоки уровня
                if (array.getJSONObject(i).getInt("objID") >= 0 && array.getJSONObject(i).getInt("objID") < 20)
                    blockManager.addBlock(array.getJSONObject(i).getInt("objID"), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), array.getJSONObject(i).getBoolean("mirrorX"), array.getJSONObject(i).getBoolean("mirrorY"), (float) array.getJSONObject(i).getDouble("angle"));

                // Each branch below creates its object and passes this Level. No reference is kept
                // here, so each object must register itself wherever it needs to be.
                if (array.getJSONObject(i).getInt("objID") == 20)
                    new Fontan(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 30)
                    new Bird(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 40)
                    new Heron(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 50)
                    new Ostrich(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 60)
                    new Turtle(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 61)
                    new Arrow(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 62)
                    new Arrow2(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 63)
                    new Attention(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 64)
                    new Crocodile(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 65)
                    new Flag_end(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 70)
                    new Rocket(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 80)
                    new Squirrel(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 90)
                    new StoneLeft(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"),this);

                if (array.getJSONObject(i).getInt("objID") == 91)
                    new StoneRight(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"),this);

                if (array.getJSONObject(i).getInt("objID") == 100)
                    new Borodaka(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"),this);

                // Cactus IDs pick a texture and two numeric arguments: 110 gives 280, cactus150
                // and 50; 111 gives 281, cactus100 and 35; 112 gives 282, cactus50 and 18. The
                // mirror flags and angle come from the entry.
                if (array.getJSONObject(i).getInt("objID") == 110)
                    new Cactus(280, GlobalVar.getTexture(R.raw.cactus150), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), array.getJSONObject(i).getBoolean("mirrorX"), array.getJSONObject(i).getBoolean("mirrorY"), (float) array.getJSONObject(i).getDouble("angle"), this,50);
                if (array.getJSONObject(i).getInt("objID") == 111)
                    new Cactus(281, GlobalVar.getTexture(R.raw.cactus100), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), array.getJSONObject(i).getBoolean("mirrorX"), array.getJSONObject(i).getBoolean("mirrorY"), (float) array.getJSONObject(i).getDouble("angle"), this,35);
                if (array.getJSONObject(i).getInt("objID") == 112)
                    new Cactus(282, GlobalVar.getTexture(R.raw.cactus50), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), array.getJSONObject(i).getBoolean("mirrorX"), array.getJSONObject(i).getBoolean("mirrorY"), (float) array.getJSONObject(i).getDouble("angle"), this,18);
                if (array.getJSONObject(i).getInt("objID") == 113)
                    new Balls(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 114)
                    new Helium(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 120)
                    new Coin(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 130)
                    new Gold(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);



                // Scenery objects get only a texture and a position, not this Level. IDs 160 and
                // 170 both make an Env_flower, and 170 also sets animpos to 1 after construction.
                if (array.getJSONObject(i).getInt("objID") == 160)
                    new Env_flower(GlobalVar.getTexture(R.raw.env_flower), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"));

                if (array.getJSONObject(i).getInt("objID") == 170)
                    new Env_flower(GlobalVar.getTexture(R.raw.env_flower), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY")).animpos=1;

                // IDs 180 and 190 build an Env_stone from the env_flower texture and differ only
                // in animpos, 3 versus 4.
                if (array.getJSONObject(i).getInt("objID") == 180)
                    new Env_stone(GlobalVar.getTexture(R.raw.env_flower), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY")).animpos=3;

                if (array.getJSONObject(i).getInt("objID") == 190)
                    new Env_stone(GlobalVar.getTexture(R.raw.env_flower), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY")).animpos=4;

                // ID 200 also uses the env_flower texture, with animpos 2.
                if (array.getJSONObject(i).getInt("objID") == 200)
                    new Env_penek(GlobalVar.getTexture(R.raw.env_flower), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY")).animpos=2;

                if (array.getJSONObject(i).getInt("objID") == 210)
                    new Env_tree(GlobalVar.getTexture(R.raw.env_tree), array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"));

                // ID 320 and ID 330 below receive this Level; nothing here touches the kasha and
                // tort flags when they are spawned.
                if (array.getJSONObject(i).getInt("objID") == 320)
                    new Kasha(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 330)
                    new Tort(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                if (array.getJSONObject(i).getInt("objID") == 220)
                    new Home_final(array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY"), this);

                //Игрок
                if (array.getJSONObject(i).getInt("objID") == 900) {
                    // ID 900 moves the hero, already created at (100, 350), to the file position.
                    // With no such entry the default stays. With several, the last one wins.
                    hero.posx = array.getJSONObject(i).getInt("objX");
                    hero.posy = array.getJSONObject(i).getInt("objY");
                }


            }
        } catch (JSONException e) {
            // A parse failure is only printed, leaving the level partly built with whatever was
            // spawned before the error.
            e.printStackTrace();
        }
    }


    /**
     * Полная перезагрузка уровня
     */
    public void reloadLevel(){
        // The order matters: everything rendered, including the old hero, buttons and label, is
        // shut down before loadLevel creates fresh ones. Reversed, the new objects would be
        // removed too.
        GlobalVar.getRender().shutdownAll();
        // The music is stopped so loadLevel can start baran1 again from the beginning.
        GlobalVar.stopMusic();
        loadLevel();
    }

    /**
     * Uses the same read-and-parse scheme as loadLevel, with the resource name levelname plus
     * "_sky" ("level3" becomes "level3_sky"). Clouds and checkpoints are bound to the given
     * birdHero rather than to this Level.
     */
    public void loadSky(BirdHero birdHero){
        //Загружаем файл уровня
        InputStream is = GlobalVar.getContext().getResources().openRawResource(GlobalVar.getContext().getResources().getIdentifier(levelname+"_sky", "raw", GlobalVar.getContext().getPackageName()));
        //Выходящий поток данных
        ByteArrayOutputStream byteArrayOutputStream;
        //Инициализация
        byteArrayOutputStream = new ByteArrayOutputStream();
        //Данные
        int ctr;
        // Byte-by-byte read until -1; on an IOException the collected bytes are still parsed.
        try {
            //Чтение файла
            ctr = is.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = is.read();
            }
            //Закрываем поток
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        //Парсинг Json файла
        JSONArray array = null;
        try {
            array = new JSONArray(byteArrayOutputStream.toString());

            // ID 10 makes a custom cloud, IDs 20 to 70 make the numbered cloud types of the same
            // number, and ID 80 makes the end cloud. Unlisted IDs are ignored.
            for (int i = 0; i < array.length(); i++) {

                if (array.getJSONObject(i).getInt("objID") == 10)
                    new Bird_cloud_custom(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 20)
                    new Bird_cloud_20(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 21)
                    new Bird_cloud_21(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 22)
                    new Bird_cloud_22(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 30)
                    new Bird_cloud_30(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 31)
                    new Bird_cloud_31(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 32)
                    new Bird_cloud_32(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 33)
                    new Bird_cloud_33(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 34)
                    new Bird_cloud_34(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 35)
                    new Bird_cloud_35(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 50)
                    new Bird_cloud_50(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 60)
                    new Bird_cloud_60(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 70)
                    new Bird_cloud_70(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                if (array.getJSONObject(i).getInt("objID") == 80)
                    new Bird_cloud_end(birdHero, array.getJSONObject(i).getInt("objX"), array.getJSONObject(i).getInt("objY") );

                // A checkpoint is created only ahead of the bird's stored checkpointX, so a reload
                // does not recreate passed ones. With checkpointX at 1200, an entry at 1000 is
                // skipped and one at 1500 is created. Its Y is always 240, and the file's objY is
                // ignored.
                if (array.getJSONObject(i).getInt("objID") == 90 && birdHero.birdsky.bird.checkpointX<array.getJSONObject(i).getInt("objX"))
                    new Bird_checkpoint(birdHero, array.getJSONObject(i).getInt("objX"), 240);

            }
        } catch (JSONException e) {
            // A parse failure is printed, and any sky objects created before it remain.
            e.printStackTrace();
        }

    }
}
