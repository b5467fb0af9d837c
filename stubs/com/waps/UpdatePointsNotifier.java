/* Stand-in for the com.waps ad and points SDK, which can't be had here: the callback of AppConnect. */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
