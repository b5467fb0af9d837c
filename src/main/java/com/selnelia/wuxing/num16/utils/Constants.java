/*
 * Two mutable statics that live for the whole process; only explicit code resets them, so tests
 * clear them first.
 */
package com.selnelia.wuxing.num16.utils;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	/** Chapter titles in catalog order, filled by ReadNovelTxt.setCatalog. */
	public static final List<String> catalogDescriptions = new ArrayList<String>();
	/** 0-based index of the open chapter. */
	public static int CURRENT_CHAPTER = 0;
}
