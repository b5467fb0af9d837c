/*
 * Loads a whole asset into memory as UTF-8 text and turns the catalog asset into the shared title
 * list. getTxtContent reads 4096-byte blocks until end of stream, and any IOException, such as a
 * missing asset, gives an empty string.
 */
package com.selnelia.wuxing.num16.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/**
 * Reads the novel from assets: "catalog.txt" holds one chapter title a line, and chapter n
 * (0-based) is the file "n+1.txt", all in UTF-8.
 */
public class ReadNovelTxt {
	private static final String CATALOG_FILE = "catalog.txt";

	public void setCatalog(Context context) {
		String catalog = getTxtContent(context, CATALOG_FILE);
		Constants.catalogDescriptions.clear();
		// Clearing first keeps repeated calls from duplicating titles. Trimming drops blank lines
		// and stray spaces, including the carriage return of CRLF line ends, so an empty or
		// unreadable catalog leaves the list empty.
		for (String title : catalog.split("\n")) {
			if (title.trim().length() > 0) {
				Constants.catalogDescriptions.add(title.trim());
			}
		}
	}

	public String getTxtContent(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
