/*
 * A shop button for the basement screen that buys one item of a fixed type at a fixed price. On
 * press, with fewer than 30 items and enough gold, it deducts the price, creates a new Zapas at
 * index countZapas, appends the type to game.zapas and saves with writeStats. Without enough gold,
 * it replaces any earlier popup with a no-gold message.
 */
package ru.dramedex.runningsheep2freefull;

import ru.dramedex.CANDY.candy.lite.Button;
import ru.dramedex.CANDY.candy.lite.GlobalVar;
import ru.dramedex.CANDY.candy.lite.LabelPopup;
import ru.dramedex.CANDY.candy.lite.SimplyLoader;
import ru.dramedex.CANDY.candy.lite.Text;

public class PodvalButton extends Button {
	
	private Text t;

	public PodvalButton(final Podval podval, final int type, float posX, float posY, final int coast) {
		super(R.raw.zapas, posX, posY, 1, 120, new SimplyLoader(){public void onLoad(){
			if(podval.countZapas < 30){
				if(podval.game.current_gold >= coast){
					GlobalVar.playSound(R.raw.bonus_sound);
					podval.game.current_gold -= coast;
					Zapas z = new Zapas(podval, type, podval.countZapas, true, coast);
					// A comma is added only when the list is non-empty, keeping the format that
					// Podval's constructor splits: "" becomes "3", then "3,5".
					if(podval.game.zapas.equals("")) podval.game.zapas = podval.game.zapas + type;
					else podval.game.zapas = podval.game.zapas + "," + type;
					podval.game.writeStats();
				}
				else {
					if(podval.info1!=null){podval.info1.shutdown(); podval.info1 = null;}
					podval.info1 = new LabelPopup(podval.game.gamefont1, GlobalVar.getString(R.string.no_gold),400,240, 99999,100);
					
				}
			}
		}});
		width = 95;
		height = 95;
		if(type==0 || type==1) {
			width = 85; height = 85;
		}
		else posy-=5;
		// The button shows the frame of the shared texture whose index equals the item type.
		animpos = type;
		
		t = new Text(podval.game.gamefont2, ""+coast, posX, posY+40+15, 130);
		t.scale = 0.6f;
	}
	@Override
	public void enterFrame() {
		// Re-placing the price label each frame keeps it 10 below the button's half-height, even
		// after Podval scales the button's width and height.
		t.posy = posy + height/2 + 10;
		super.enterFrame();
	}
}
