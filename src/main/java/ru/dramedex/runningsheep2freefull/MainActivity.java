package ru.dramedex.runningsheep2freefull;

import ads.Interstitial;
import analytics.Analytics;
import ru.dramedex.CANDY.candy.lite.EngineActivity;

/**
 * Activity игры: когда движок готов, создает Game.
 */
public class MainActivity extends EngineActivity {

	@Override
	public void onLoadResourse() {
		// The renderer calls this once the engine is ready.
		new Game();
	}

	/** показ рекламы, вызывается в главном потоке */
	public void showAD() {
		Interstitial.show(this);
	}

	public static void sendEvent(String category, String action) {
		Analytics.logEvent(category, action);
	}
}
