/*
 * Stand-in for the com.waps ad and points SDK, which can't be had here. It answers unpaid: the
 * point total starts at 0 and nothing here raises it; only test code may.
 */
package com.waps;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {
	private static final String CURRENCY_NAME = "points";
	private static AppConnect instance;
	int points = 0;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("Not enough " + CURRENCY_NAME);
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY_NAME, points);
	}

	/** The offer wall, where points are earned, isn't available in the stand-in. */
	public void showOffers(Context context) {
		Toast.makeText(context, "Offers are not available here", Toast.LENGTH_SHORT).show();
	}

	public void getPushAd() {
	}

	/** Releases the shared instance. */
	public void finalize() {
		instance = null;
	}
}
