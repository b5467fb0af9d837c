/*
 * Sits in com.waps to reach the package-private points field of the shared AppConnect instance.
 */
package com.waps;

import android.content.Context;

/** Test code only: reads and sets the stand-in's point total, which nothing else raises. */
public final class TestPoints {
	public static void set(Context context, int total) {
		AppConnect.getInstance(context).points = total;
	}

	public static int get(Context context) {
		return AppConnect.getInstance(context).points;
	}
}
