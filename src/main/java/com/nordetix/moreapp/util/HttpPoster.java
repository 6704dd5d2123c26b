/*
 * Sends one POST with a JSON body and returns the reply as text, turning failures into null.
 */
package com.nordetix.moreapp.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to a server.
 */
public class HttpPoster {

	/** The answer's body, or null when the post fails or the server answers other than 200. */
	public static String post(String url, String json) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading can each wait up to 15 seconds before they throw, and the
			// catch below turns that into null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// Only 200 counts, so 201 or 204 also return null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads 4 KB at a time until read returns -1 at the end of the stream.
			while ((len = in.read(buffer)) > 0) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// This also runs after the early returns, so a created connection is disconnected on
			// each path.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
