/*
 * A single shared instance keeps two ints in the app-private preferences file "chuan": the scroll
 * offset under one key and the chapter index under another. Each call looks the file up again from
 * the Context passed in, so no Context is held. Saves use commit, which writes synchronously
 * before returning, and reads give 0 when nothing was stored.
 */
package com.selnelia.wuxing.num16.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the reading place (chapter index and scroll offset) across runs of the app.
 */
public class ChuanPreferences {
	private static final String PREFS_NAME = "chuan";
	private static final String KEY_PROGRESS = "cur_pro";
	private static final String KEY_CHAPTER = "cur_chapter";
	private static final ChuanPreferences instance = new ChuanPreferences();

	public static ChuanPreferences getInstance() {
		return instance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void saveCurProInfo(Context context, int scrollY) {
		prefs(context).edit().putInt(KEY_PROGRESS, scrollY).commit();
	}

	public int getCurProInfo(Context context) {
		return prefs(context).getInt(KEY_PROGRESS, 0);
	}

	public void saveCurChapter(Context context, int chapter) {
		prefs(context).edit().putInt(KEY_CHAPTER, chapter).commit();
	}

	public int getCurChapter(Context context) {
		return prefs(context).getInt(KEY_CHAPTER, 0);
	}

	/** True once a reading place has been saved. */
	public boolean getOnceRead(Context context) {
		// Only the chapter key is tested, so a stored scroll offset without a chapter does not
		// count as a reading place.
		return prefs(context).contains(KEY_CHAPTER);
	}
}
