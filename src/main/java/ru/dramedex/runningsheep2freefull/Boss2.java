/*
 * Builds the second boss stage: background, music, camera reset, restart and pause buttons, the
 * water strip, the two characters babka and baran, enemies read from a JSON level resource, an
 * intro popup and the end marker at x 6100. Each frame the background scrolls with the camera and
 * a Fall_star drops near the baran every 41 frames. The babka and baran fields are set before
 * loadLevel and Boss2_end run, because the frogs, spiders and end marker read boss.baran and
 * boss.babka every frame. boss2_gameover clears every object and shows Boss2_Gameover.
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
import ru.dramedex.CANDY.candy.lite.GameObject;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;

public class Boss2 extends GameObject 
{
	
	public Game game;
	public Boss2_babka babka;
	public Boss2_baran baran;
	private ButtonCheckBox btnPause;
	
	public Boss2(Game newgame)
	{
		super(GlobalVar.getTexture(R.raw.boss2_bg), 400, 240, 1);
		game = newgame;
		GlobalVar.playMusic(R.raw.boss2_music, true);
		
		GLRender.CAMERA_X=0;
		GLRender.CAMERA_Y=0;

		// The restart button sits 47.5 px in from the right border. It clears the pause flag,
		// shuts down every object, and builds a fresh Boss2 with the same Game.
		new Button(R.raw.restart,GlobalVar.sceneWidth-GlobalVar.borderWidth-37.5f-10,42.5f+GlobalVar.borderHeight,1.5f,120,new SimplyLoader()
		{
			@Override
			public void onLoad() 
			{
				GLRender.PAUSE=false;
				GlobalVar.getRender().shutdownAll();
				new Boss2(game);
			}
		});		
		btnPause = new ButtonCheckBox(R.raw.pause_play,GlobalVar.sceneWidth-GlobalVar.borderWidth-112.5f-20,42.5f+GlobalVar.borderHeight,1.5f,130,new SimplyLoader()
		{
			@Override
			public void onLoad() 
			{
				// The global pause flag follows the checkbox state, so each tap toggles between
				// pause and resume.
				GLRender.PAUSE=btnPause.chk;
			}
		});
		new Boss2_boloto(this,game.bolotoRect);
		babka = new Boss2_babka(400,350,this);
		baran = new Boss2_baran(600,350,this);
		loadLevel();

		new LabelPopup(game.gamefont1, GlobalVar.getString(R.string.boss2_info1), 400, 240, 5000, 200);
		
		new Boss2_end(6100, 400, this);
	}
	
	private float timespawn=0;
	@Override
	public void enterFrame() 
	{
		// The background moves at a tiny fraction of the camera: a camera X of -3000 gives a
		// displacement of 1.
		textureDisplacementX = -GLRender.CAMERA_X/3000;
		
		// Because of the pre-increment the counter reaches 41 before it resets, so one star falls
		// every 41 frames. Its x is random between baran.posx-150 and baran.posx+550, and it
		// starts 25 px above the screen top.
		if ((timespawn+=1)>40) 
		{
			timespawn=0;
			new Fall_star((float)(Math.random()*700-150+baran.posx), -25);
		}
		
		super.enterFrame();
	};

	
	public void boss2_gameover()
	{
		GlobalVar.getRender().shutdownAll();
		GlobalVar.stopMusic();
		GlobalVar.playSound(R.raw.lose);
		new Boss2_Gameover(game);
	}
	
	
	public void loadLevel()
	{
		// The resource is looked up by name at runtime and copied one byte at a time. On an
		// IOException the partial bytes are still parsed below.
		int levelID = GlobalVar.getContext().getResources().getIdentifier("level_boss2", "raw", GlobalVar.getContext().getPackageName());
		InputStream lvl = GlobalVar.getContext().getResources().openRawResource(levelID);
        ByteArrayOutputStream byteArrayWriter = new ByteArrayOutputStream();
        int n;
        try {
            n = lvl.read();
            while (n!=-1) {
                byteArrayWriter.write(n);
                n = lvl.read();
            }
            lvl.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        try {
            // Expects an array of objects with objID, objX and objY. ID 140 spawns a frog, 150
            // spawns a spider, and any other ID is ignored. If parsing fails, the stack trace is
            // printed and any entries created before the failing one remain.
            JSONArray obJSONarray=new JSONArray(byteArrayWriter.toString());
            
            for (int i=0; i<obJSONarray.length(); i++){
            		if (obJSONarray.getJSONObject(i).getInt("objID")==140) new Boss2_frog(obJSONarray.getJSONObject(i).getInt("objX"), obJSONarray.getJSONObject(i).getInt("objY"), this);
            		if (obJSONarray.getJSONObject(i).getInt("objID")==150) new Boss2_spider(obJSONarray.getJSONObject(i).getInt("objX"), obJSONarray.getJSONObject(i).getInt("objY"), this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
	}


	
}
