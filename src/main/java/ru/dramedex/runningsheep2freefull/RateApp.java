/*
 * Opens a store page with ACTION_VIEW. execute builds the URI from the app's own package name, and
 * open posts the start to the main looper because callers run on the GL thread.
 */
package ru.dramedex.runningsheep2freefull;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ru.dramedex.CANDY.candy.lite.GlobalVar;

/**
 * Открывает страницу игры в магазине. Вызывается из GL потока, окно открывается в главном.
 */
public class RateApp {

	public void execute() {
		open("market://details?id=" + GlobalVar.getContext().getPackageName());
	}

	static void open(final String uri) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					GlobalVar.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				} catch (ActivityNotFoundException e) {
					Log.e("CANDY ENGINE", "no store for " + uri);
				}
			}
		});
	}
}
