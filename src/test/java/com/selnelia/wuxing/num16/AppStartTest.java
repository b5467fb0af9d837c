/*
 * A Robolectric test of a cold start that builds the splash with the launcher intent and polls
 * until it finishes. It then builds the reader from the intent the splash started and checks the
 * catalog buttons it made. The title list is cleared first, so the buttons must come from loading
 * the catalog rather than from an earlier test.
 */
package com.selnelia.wuxing.num16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnelia.wuxing.num16.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher intent opens the splash, which loads the catalog and opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherStartsSplashWhichOpensReaderWithCatalog() throws Exception {
		Constants.catalogDescriptions.clear();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.selnelia.wuxing.num16");
		long start = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Polls every 50 ms for at most 10 s, so a splash that never finishes fails the next
		// assertion instead of hanging the run.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
		}
		assertTrue(splash.isFinishing());
		// The splash must wait at least 2 seconds before it finishes.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(NovelBrowserActivity.class.getName(), started.getComponent().getClassName());

		// The reader gets the exact intent the splash started, with whatever it carries.
		NovelBrowserActivity reader = Robolectric.buildActivity(NovelBrowserActivity.class, started).setup().get();
		LinearLayout catalog = (LinearLayout) reader.findViewById(R.id.catalog_layout);
		String[] titles = { "Chapter 1 The Well at Dawn", "Chapter 2 The Wooden Sword",
				"Chapter 3 Fire on the Ridge", "Chapter 4 The Iron Gate" };
		// The catalog layout holds one view ahead of the chapter buttons, so four titles give five
		// children and title i sits at child i+1.
		assertEquals(titles.length + 1, catalog.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((Button) catalog.getChildAt(i + 1)).getText().toString());
		}
	}
}
