/*
 * Drives the app's home screen and its clip player under Robolectric and checks what a user would
 * see. Each test builds the home screen in setUp, taps a picture through pick to open the player,
 * and then uses tap, touch and pass to press buttons and move the clock. The tests then read
 * captions, counters, button states and backgrounds, the video and media player states, and log
 * lines. The helpers share the main looper and the shadow system clock, so time moves only when
 * pass or touch says so.
 */
package com.lannotro.japloos.makebeautyyp.designes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private MainActivity home;

	@Before
	public void setUp() {
		// Every clip reports a 1000 ms length with no preparation delay, and frames are drawn at
		// once so that drawing never moves the clock the timer reads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Taps a picture on the home screen and checks that the started intent names ABclass. It then
	 * creates, starts and resumes the player with that same intent, and returns the controller so
	 * that a test can later close it.
	 */
	private ActivityController<ABclass> pick(int picture) {
		home.findViewById(picture).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ABclass.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(ABclass.class, started).setup();
	}

	private static String text(ABclass player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static void tap(ABclass player, int id) {
		player.findViewById(id).performClick();
	}

	/**
	 * Moves the clock on and runs the main-looper tasks due by then. The cap of 20 bounds the loop
	 * if a task keeps posting new ones.
	 */
	private static void pass(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 20 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
	}

	/**
	 * Matches the whole message exactly, under the given tag only.
	 */
	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	/**
	 * Returns the drawable resource the background was made from, so it can be compared with
	 * R.drawable ids.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void homeScreenShowsPicturesLoadsBannerAndShowsLoadedInterstitial() {
		for (int id : new int[] { R.id.legnew, R.id.abnewnew, R.id.armnew, R.id.buttnew, R.id.cardionew, R.id.allnew }) {
			assertTrue(home.findViewById(id).isShown());
		}
		assertTrue(logged("AdView", "loadAd"));
		assertTrue(logged("PublisherInterstitialAd", "show"));
	}

	// Each section has a caption for each clip.
	@Test
	public void pictureTapStartsPlayerOnItsOwnSectionWithAsManyCaptionsAsClips() {
		// Each row holds the picture id, the section number the home screen should record, and the
		// clip count; for example armnew gives section 3 with 4 clips.
		int[][] sections = { { R.id.legnew, 1, 9 }, { R.id.abnewnew, 2, 9 }, { R.id.armnew, 3, 4 },
				{ R.id.buttnew, 4, 11 }, { R.id.cardionew, 5, 6 }, { R.id.allnew, 6, 8 } };
		for (int[] section : sections) {
			ABclass player = pick(section[0]).get();
			assertEquals(section[1], MainActivity.isWhatActivity);
			assertEquals(section[2], player.arrayvid.length);
			assertEquals(section[2], player.arraytxt.length);
		}
	}

	@Test
	public void playerOpensWithBubbleAndStepsDisabled() {
		ABclass player = pick(R.id.abnewnew).get();
		assertTrue(logged("Appnext", "showBubble"));
		assertFalse(player.findViewById(R.id.btnprevAB).isEnabled());
		assertFalse(player.findViewById(R.id.btnNextAB).isEnabled());
	}

	@Test
	public void playStartsClipAndSecondPressStopsIt() {
		ABclass player = pick(R.id.armnew).get();
		View play = player.findViewById(R.id.btnPlayAB);
		tap(player, R.id.btnPlayAB);
		assertEquals(player.arraytxt[0], text(player, R.id.tvwork));
		assertEquals("1", text(player, R.id.tvcount));
		ShadowVideoView video = shadowOf(player.mVideoView);
		// The clip is loaded from the app's raw resources by id, here the section's first clip.
		assertEquals("android.resource://" + player.getPackageName() + "/" + R.raw.f_1, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		MediaPlayer media = player.mediaPlayer;
		assertTrue(media.isPlaying());
		assertTrue(player.findViewById(R.id.btnNextAB).isEnabled());
		assertTrue(player.findViewById(R.id.btnprevAB).isEnabled());
		assertEquals(R.drawable.paused, background(play));

		pass(500);
		tap(player, R.id.btnPlayAB);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(media).getState());
		assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
		assertFalse(player.findViewById(R.id.btnNextAB).isEnabled());
		assertFalse(player.findViewById(R.id.btnprevAB).isEnabled());
		assertEquals(R.drawable.playd, background(play));
		// The 500 ms played before the stop is kept in timeSwap.
		assertEquals(500, player.timeSwap);
	}

	// Both ends wrap.
	@Test
	public void nextAndPreviousStepThroughClipsAndWrap() {
		// This section has 11 clips, so previous from clip 1 goes to clip 11 (caption index 10),
		// and next from clip 11 goes back to clip 1.
		ABclass player = pick(R.id.buttnew).get();
		tap(player, R.id.btnPlayAB);
		tap(player, R.id.btnprevAB);
		assertEquals("11", text(player, R.id.tvcount));
		assertEquals(player.arraytxt[10], text(player, R.id.tvwork));
		tap(player, R.id.btnNextAB);
		assertEquals("1", text(player, R.id.tvcount));
		tap(player, R.id.btnNextAB);
		assertEquals("2", text(player, R.id.tvcount));
		assertEquals(player.arraytxt[1], text(player, R.id.tvwork));
		assertTrue(shadowOf(player.mVideoView).getVideoURIString().endsWith("/" + R.raw.h_2));
		assertTrue(player.mediaPlayer.isPlaying());
		tap(player, R.id.btnprevAB);
		assertEquals("1", text(player, R.id.tvcount));
		assertEquals(player.arraytxt[0], text(player, R.id.tvwork));
	}

	// A stop banks the time and a new play carries on from it.
	@Test
	public void timerShowsElapsedTimeAndCarriesOnAfterStopAndPlay() {
		ABclass player = pick(R.id.cardionew).get();
		tap(player, R.id.btnPlayAB);
		pass(61005);
		// The timer reads minutes:seconds:milliseconds, so 61005 ms gives 1 min, 1 s and 5 ms.
		assertEquals("1:01:005", text(player, R.id.tvtimer));
		tap(player, R.id.btnPlayAB);
		pass(10000);
		tap(player, R.id.btnPlayAB);
		pass(14245);
		// The 10000 ms while stopped are not counted: 61005 + 14245 = 75250 ms, shown as 1:15:250.
		assertEquals("1:15:250", text(player, R.id.tvtimer));
	}

	@Test
	public void backStopsClipAndTimerAndClosesPlayer() {
		ActivityController<ABclass> controller = pick(R.id.allnew);
		ABclass player = controller.get();
		tap(player, R.id.btnPlayAB);
		pass(500);
		player.onBackPressed();
		assertTrue(player.isFinishing());
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals(ShadowVideoView.STOP, shadowOf(player.mVideoView).getCurrentVideoState());
		pass(5000);
		// Still 500 ms after five more seconds, so the back press stopped the timer.
		assertEquals("0:00:500", text(player, R.id.tvtimer));
		controller.pause().stop().destroy();
		assertTrue(logged("Appnext", "hideBubble"));
	}

	@Test
	public void closingWhilePlayingReleasesClipAndStopsTimer() {
		ActivityController<ABclass> controller = pick(R.id.abnewnew);
		ABclass player = controller.get();
		tap(player, R.id.btnPlayAB);
		pass(500);
		controller.pause().stop().destroy();
		// END means the media player was released when the player closed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
		pass(5000);
		assertEquals("0:00:500", text(player, R.id.tvtimer));
	}

	@Test
	public void backWithNothingPlayedClosesPlayer() {
		ActivityController<ABclass> controller = pick(R.id.legnew);
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertTrue(logged("Appnext", "hideBubble"));
	}

	@Test
	public void previousAndNextTakeNoTouchWhileStopped() {
		ABclass player = pick(R.id.legnew).get();
		touch(player.findViewById(R.id.btnNextAB));
		// Nothing has played yet, so the counter is still empty.
		assertEquals("", text(player, R.id.tvcount));
		tap(player, R.id.btnPlayAB);
		tap(player, R.id.btnPlayAB);
		touch(player.findViewById(R.id.btnNextAB));
		// After play and stop the counter shows clip 1, and the touches while stopped leave it
		// there.
		assertEquals("1", text(player, R.id.tvcount));
		touch(player.findViewById(R.id.btnprevAB));
		assertEquals("1", text(player, R.id.tvcount));
	}

	/**
	 * performClick runs a listener even on a disabled view, so this sends a real down and up
	 * touch, which a disabled view ignores. The click that a view posts on the up event runs only
	 * once the looper idles.
	 */
	private static void touch(View view) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
