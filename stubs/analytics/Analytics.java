/*
 * STAND-IN for the analytics service. Nothing is sent anywhere: each event is recorded in the
 * log under the tag "Analytics".
 */
package analytics;

import android.util.Log;

public class Analytics {

	public static void logEvent(String category, String action) {
		Log.i("Analytics", category + ": " + action);
	}
}
