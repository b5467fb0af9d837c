/* Stand-in for the com.waps ad and points SDK, which can't be had here: shows a plain ad placeholder. */
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView {
	private final Context context;
	private final LinearLayout layout;

	public AdView(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	public void DisplayAd() {
		TextView placeholder = new TextView(context);
		placeholder.setText("Ad");
		layout.addView(placeholder);
	}
}
