/*
 * Checks the splash screen under Robolectric. One test builds a PoolSplashActivity subclass,
 * pauses and resumes it, and records when its onSplashStop fires. The other drives a
 * PoolSplashSequence with scripted steps whose loads succeed or fail. Time moves only when the
 * paused main looper is idled, and SystemClock.uptimeMillis advances with it, so the 2000 ms hold
 * after a shown image is measured in looper time.
 */
package com.garrorix.haibao.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

/** The splash activity, and the sequence rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PoolSplashTest {

	/**
	 * Counts the calls to onSplashStop and keeps the time of the last one.
	 */
	public static class GameSplash extends PoolSplashActivity {
		long stoppedAt = -1;
		int stops;

		@Override
		public void onSplashStop() {
			stoppedAt = SystemClock.uptimeMillis();
			stops++;
		}
	}

	@Test
	public void activityShowsTheAssetImageThenStops() {
		long start = SystemClock.uptimeMillis();
		final GameSplash a = Robolectric.buildActivity(GameSplash.class).setup().pause().resume().get();
		TestSupport.until(() -> a.stoppedAt >= 0);
		// Idles 5 s past the stop so that a second sequence, had the pause and resume started one,
		// could reach onSplashStop and raise stops above 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(1, a.stops); // left and returned to while playing: one sequence
		ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
		assertTrue(a.stoppedAt - start >= 2000);
	}

	@Test
	public void stepsPlayInOrderAndAFailedLoadFinishesAtOnce() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final ImageView image = new ImageView(a);
		final List<String> seen = new ArrayList<>();
		PoolSplashSequence seq = new PoolSplashSequence();
		seq.addSplash(step(image, seen, "shown", true));
		seq.addSplash(step(image, seen, "failed", false));
		seq.addSplash(step(image, seen, "next", false));
		// A real asset step whose file does not exist: its load fails, so it finishes at once
		// without adding to seen.
		seq.addSplash(new PoolSplashAsset(image, image, "poolsdk_splash/missing.png"));
		seq.addSplash(step(image, seen, "last", false));
		seq.play(a, () -> seen.add("end"));
		// The first step loads during play itself, so its name is recorded before any idling.
		assertEquals(List.of("shown"), seen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertEquals(List.of("shown"), seen);
		// This millisecond completes the 2000 ms hold, and the two failing steps then run back to
		// back with no wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(List.of("shown", "failed", "next"), seen);
		// Polled with until instead of one fixed idle, so the missing asset's failure has time to
		// be reported.
		TestSupport.until(() -> seen.contains("end"));
		assertEquals(List.of("shown", "failed", "next", "last", "end"), seen);
	}

	/**
	 * The step records its name and answers success or failure within the same loadImage call.
	 */
	private static PoolSplash step(ImageView image, final List<String> seen, final String name, final boolean loads) {
		return new PoolSplashBaseImage(image, image) {
			@Override
			void loadImage(Activity context, ImageView imageView, LoadSplashCallback callback) {
				seen.add(name);
				if (loads) {
					callback.onLoadSuccess();
				} else {
					callback.onLoadFailed();
				}
			}
		};
	}
}
