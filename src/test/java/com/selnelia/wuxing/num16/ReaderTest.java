/*
 * Robolectric tests drive the reader through clicks and key events and check its text, scroll
 * offset, toasts, dialogs and which views are shown. Chapter buttons are found by id 100000 plus
 * the 0-based chapter index, as the asserted titles show: 100000 opens chapter 1 and 100002 opens
 * chapter 3. Points live on the shared AppConnect instance. The reset drops that instance before
 * each test, and TestPoints then sets a fresh total.
 */
package com.selnelia.wuxing.num16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnelia.wuxing.num16.utils.Constants;
import com.waps.AppConnect;
import com.waps.TestPoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The reader's jobs, with the catalog read by the reader itself, as when it starts without the splash. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	/**
	 * The application context, used to reach the shared AppConnect instance through TestPoints.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		Constants.catalogDescriptions.clear();
		Constants.CURRENT_CHAPTER = 0;
		// Nulling the shared instance makes the next getInstance build one with 0 points, so a
		// total set in one test does not carry into the next.
		AppConnect.getInstance(app).finalize();
	}

	private NovelBrowserActivity reader() {
		return Robolectric.buildActivity(NovelBrowserActivity.class).setup().get();
	}

	private void click(NovelBrowserActivity reader, int id) {
		reader.findViewById(id).performClick();
		// Runs work queued on the main thread by the click, such as posted handlers and dialog
		// display, before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(NovelBrowserActivity reader) {
		return ((TextView) reader.findViewById(R.id.content)).getText().toString();
	}

	private int visibility(NovelBrowserActivity reader, int id) {
		return reader.findViewById(id).getVisibility();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void readerShowsAdsAndResolvesResourcesById() {
		NovelBrowserActivity reader = reader();
		// Each ad container holds exactly one view, the one added when the reader displays its
		// ads.
		assertEquals(1, ((LinearLayout) reader.findViewById(R.id.AdLinearLayout)).getChildCount());
		assertEquals(1, ((LinearLayout) reader.findViewById(R.id.miniAdLinearLayout)).getChildCount());
		assertEquals("Continue reading", reader.getString(R.string.continue_read));
		assertEquals(View.GONE, visibility(reader, R.id.c_continue));
	}

	@Test
	public void chaptersShowTheirOwnTextFromTheTop() {
		NovelBrowserActivity reader = reader();
		// Opening a chapter hides the catalog and shows the list button.
		click(reader, 100000);
		assertTrue(text(reader).startsWith("Chapter 1 The Well at Dawn"));
		assertEquals(View.GONE, visibility(reader, R.id.catalog_layout));
		assertEquals(View.VISIBLE, visibility(reader, R.id.btn_list));
		click(reader, R.id.go_catalog);
		click(reader, 100001);
		assertTrue(text(reader).startsWith("Chapter 2 The Wooden Sword"));
		// A chapter opened from the catalog starts at the top, offset 0.
		assertEquals(0, reader.findViewById(R.id.content_scroll).getScrollY());
	}

	@Test
	public void previousAndNextStopAtTheEndsAndCatalogGoesBack() {
		// 100 points are enough for the paid chapters 3 and 4 to open when stepping with next.
		TestPoints.set(app, 100);
		NovelBrowserActivity reader = reader();
		click(reader, 100000);
		click(reader, R.id.previous_chapter);
		assertEquals(reader.getString(R.string.is_first_chapter), toast());
		assertTrue(text(reader).startsWith("Chapter 1"));
		ScrollView scroll = (ScrollView) reader.findViewById(R.id.content_scroll);
		// Scrolling to 120 first lets the next step prove that changing chapter resets the offset
		// to 0.
		scroll.scrollTo(0, 120);
		click(reader, R.id.next_chapter);
		assertTrue(text(reader).startsWith("Chapter 2"));
		assertEquals(0, scroll.getScrollY());
		click(reader, R.id.next_chapter);
		click(reader, R.id.next_chapter);
		assertTrue(text(reader).startsWith("Chapter 4"));
		// Chapter 4 is the last of the four titles, so next only shows the last-chapter toast.
		click(reader, R.id.next_chapter);
		assertEquals(reader.getString(R.string.is_last_chapter), toast());
		click(reader, R.id.previous_chapter);
		assertTrue(text(reader).startsWith("Chapter 3"));
		click(reader, R.id.go_catalog);
		assertEquals(View.VISIBLE, visibility(reader, R.id.catalog_layout));
		assertEquals(View.GONE, visibility(reader, R.id.main_layout));
		assertEquals(View.GONE, visibility(reader, R.id.btn_list));
	}

	@Test
	public void backSavesThePlaceAndContinueBringsItBack() {
		NovelBrowserActivity reader = reader();
		click(reader, 100000);
		((ScrollView) reader.findViewById(R.id.content_scroll)).scrollTo(0, 150);
		// Back is sent as a key-down event, and it must store chapter index 0 and offset 150 for
		// the next reader to use.
		reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		// A second reader in the same test reads those preferences, so continue shows and restores
		// chapter 1 at offset 150 with its toast.
		NovelBrowserActivity next = reader();
		assertEquals(View.VISIBLE, visibility(next, R.id.c_continue));
		click(next, R.id.c_continue);
		assertTrue(text(next).startsWith("Chapter 1"));
		assertEquals(150, next.findViewById(R.id.content_scroll).getScrollY());
		assertEquals(next.getString(R.string.toast_continue_read), toast());
		// Next then goes on from the restored chapter, so the chapter index was restored too, not
		// only the text.
		click(next, R.id.next_chapter);
		assertTrue(text(next).startsWith("Chapter 2"));
	}

	@Test
	public void paidChapterWithoutPointsAsksForThemAndStaysClosed() {
		NovelBrowserActivity reader = reader();
		// With 0 points, chapter index 2 raises a dialog. Its positive button opens the offers,
		// whose toast text is asserted, and the catalog stays shown.
		click(reader, 100002);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(reader.getString(R.string.need_money), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Offers are not available here", toast());
		assertEquals(View.VISIBLE, visibility(reader, R.id.catalog_layout));
		assertEquals(View.GONE, visibility(reader, R.id.main_layout));
	}

	@Test
	public void pointsLearnedOnResumeOpenAPaidChapterAndAreSpent() {
		// The total of 20 is learned when the reader resumes, before any click. Opening chapter 3
		// spends all of it, so the total falls from 20 to 0.
		TestPoints.set(app, 20);
		NovelBrowserActivity reader = reader();
		click(reader, 100002);
		assertTrue(text(reader).startsWith("Chapter 3"));
		assertEquals(0, TestPoints.get(app));
		// Kept so that the next step can prove a new dialog was built for chapter 4.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		click(reader, R.id.next_chapter);
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, asked);
		assertTrue(asked.isShowing());
		// After the refused step, previous must raise yet another dialog while the shown text
		// stays on chapter 3.
		click(reader, R.id.previous_chapter);
		assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(text(reader).startsWith("Chapter 3"));
	}

	@Test
	public void refusedSpendShowsTheFailureToast() {
		TestPoints.set(app, 20);
		NovelBrowserActivity reader = reader();
		// The reader learned 20 points on resume, but the shared total is now 0. The spend of 20
		// for chapter 3 is refused, and the failure toast shows.
		TestPoints.set(app, 0);
		click(reader, 100002);
		assertEquals(reader.getString(R.string.get_money_failed), toast());
	}
}
