/* Stand-in for the com.waps ad and points SDK, which can't be had here: shows a plain ad placeholder. */
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class MiniAdView extends AdView {
	public MiniAdView(Context context, LinearLayout layout) {
		super(context, layout);
	}

	public void DisplayAd(int refreshSeconds) {
		DisplayAd();
	}
}
