/*
 * Plays a session on the app from the words in the taps system property and records each screen it
 * reaches. A stack of activity controllers holds the open screens: the launcher screen is pushed
 * first, a tap that starts an activity pushes another, and a back press that finishes the top
 * screen pops and destroys it. After each word, show prints the top screen's text and button
 * states and any new log lines. It also writes a numbered PNG, so the order of the screenshots
 * follows the words.
 */
package com.lannotro.japloos.makebeautyyp.designes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the app under Robolectric and does the phone's part: its media, its launcher, the taps
 * in the system property taps, the back key and time passing. Prints and saves each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/**
	 * Only log lines under these tags are echoed.
	 */
	private static final List<String> STAND_INS = List.of("AdView", "PublisherInterstitialAd", "Appnext");
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * Index of the first log entry not yet echoed, so that each line is printed once.
	 */
	private int logsShown;
	/**
	 * Number of the next screenshot: 00.png, 01.png and so on.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		// The clips are one-second videos.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Frames are drawn at once, so that drawing moves no clock that the timer reads.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		// Files from an earlier run are removed; listFiles gives null when the folder does not
		// exist yet.
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		Context context = RuntimeEnvironment.getApplication();
		// Opens the activity that the manifest marks as the launcher.
		open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		show("start");
		// For example, taps of "legnew btnPlayAB 2.5 back" opens the leg section, presses play,
		// lets 2.5 s pass and presses back. An unset property splits into one empty word, which is
		// skipped.
		for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
			if (word.isEmpty()) {
				continue;
			}
			Activity current = screens.peek().get();
			if (word.equals("back")) {
				current.onBackPressed();
				if (current.isFinishing()) {
					// The screen is popped only when the back press finished it, and pause, stop
					// and destroy let its closing code run.
					screens.pop().pause().stop().destroy();
				}
			} else if (word.matches("[0-9.]+")) {
				// A number is taken as seconds: 1.5 becomes 1500 ms.
				ShadowSystemClock.advanceBy(Duration.ofMillis(Math.round(Double.parseDouble(word) * 1000)));
				ShadowLooper main = shadowOf(Looper.getMainLooper());
				// A task that runs when a later frame is due moves the clock on: stop there.
				long now = SystemClock.uptimeMillis();
				// Runs at most 100 tasks, and stops early once a task has moved the uptime clock.
				for (int i = 0; i < 100 && !main.isIdle() && SystemClock.uptimeMillis() == now; i++) {
					main.runOneTask();
				}
			} else {
				// Any other word is the resource name of a view id on the top screen.
				View view = current.findViewById(current.getResources().getIdentifier(word, "id", current.getPackageName()));
				// performClick ignores the enabled state, so a disabled button is skipped, as a
				// real tap would be.
				if (view.isEnabled()) {
					view.performClick();
				}
				Intent started = shadowOf(current).getNextStartedActivity();
				if (started != null) {
					open(started);
				}
			}
			if (screens.isEmpty()) {
				System.out.println("== " + word + ": no screen left");
				return;
			}
			show(word);
		}
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		screens.push(Robolectric.buildActivity(type, intent).setup());
	}

	private void show(String word) throws Exception {
		Activity current = screens.peek().get();
		System.out.println("== " + word + ": " + current.getClass().getSimpleName());
		View root = current.getWindow().getDecorView();
		print(current, root);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (STAND_INS.contains(item.tag)) {
				System.out.println("   log " + item.tag + ": " + item.msg);
			}
		}
		// The bitmap takes the laid-out size of the decor view, and native graphics mode draws
		// real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(String.format("target/screens/%02d.png", shot++));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void print(Activity activity, View view) {
		// Views without an id print with an empty name.
		String name = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "";
		// Button is a kind of TextView, so buttons are left out here and printed with their state
		// instead. Line breaks become " / " so that each view stays on one line.
		if (view instanceof TextView && !(view instanceof Button)) {
			System.out.println("   " + name + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
		} else if (view instanceof Button || view instanceof ImageButton) {
			System.out.println("   " + name + (view.isEnabled() ? " enabled" : " disabled"));
		}
		// Walks the child views depth first, in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(activity, ((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
