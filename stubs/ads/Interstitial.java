/*
 * STAND-IN for the ad network's full-screen (interstitial) ad. No ad service is reached: it
 * shows a plain placeholder dialog that the player closes.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class Interstitial {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Advertisement")
				.setPositiveButton("Close", null)
				.show();
	}
}
