/*
 * Runs the game in Robolectric for a set number of frames and prints only the scene state changes,
 * stats and analytics lines. Taps and accelerometer tilts are read from system properties and
 * applied on the frames they name. Each pass of the loop first applies that frame's input, then
 * advances one frame, then drains the main looper.
 */
package ru.dramedex.runningsheep2freefull;

import android.util.Log;

import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the program in Robolectric, its host (see README). Not part of the tests.
 * -Dframes=N frames; -Dtaps="frame:x,y;..." taps; -Dtilts="frame:x,y,z;..." accelerometer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() {
		final PrintStream console = System.out;
		// Only println(String) is overridden, so other log lines are dropped here and never reach
		// the console.
		ShadowLog.stream = new PrintStream(console) {
			@Override
			public void println(String line) {
				if (line.contains("state change") || line.contains("Stats:") || line.startsWith("I/Analytics"))
					console.println(line);
			}
		};
		Host host = new Host();
		String taps = System.getProperty("taps", "");
		String tilts = System.getProperty("tilts", "");
		// Defaults to 300 frames; a value that is not a number throws NumberFormatException before
		// any frame runs.
		int frames = Integer.parseInt(System.getProperty("frames", "300"));
		for (int f = 0; f < frames; f++) {
			// Entries are matched by the prefix "f:", so "1:" never matches an entry for frame 10.
			// With taps="10:590,210;40:755,45" the taps fall on frames 10 and 40. An empty
			// property splits to one empty entry, which matches no frame.
			for (String t : taps.split(";"))
				if (t.startsWith(f + ":")) {
					String[] p = t.substring(t.indexOf(':') + 1).split(",");
					console.println("frame " + f + ": tap " + p[0] + "," + p[1]);
					host.tap(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
				}
			for (String t : tilts.split(";"))
				if (t.startsWith(f + ":")) {
					String[] p = t.substring(t.indexOf(':') + 1).split(",");
					console.println("frame " + f + ": tilt " + t.substring(t.indexOf(':') + 1));
					host.tilt(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]));
				}
			host.frames(1);
			// Draining the main looper after each frame lets work posted by that frame finish
			// before the next frame's input is applied.
			host.idleMain();
		}
		console.println("after " + frames + " frames the scene is " + host.state());
		Log.i("StartExample", "done");
	}
}
