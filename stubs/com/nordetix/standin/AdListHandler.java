package com.nordetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad server's house-ad list: /api/ad/getAd.json, GET with pageNo/pageSize in the
 * query or POST with them in a JSON body. Each folder ads/<package>/ of the data folder is one
 * house ad: its first file is the image (served by /files/), its folder name the package the ad
 * opens, its file name without the extension the ad's name. Answer: {"count":<all entries>,
 * "list":[{"image":url,"address":package,"name":name}, ...]} for the
 * asked page, entries ordered by package name.
 */
class AdListHandler implements HttpHandler {

	private final StandInServer server;

	AdListHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, Integer> paging = new HashMap<>();
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = Responses.body(exchange);
			JsonElement json = body.isEmpty() ? null : JsonParser.parseString(body);
			if (json != null && json.isJsonObject()) {
				for (String key : new String[]{"pageNo", "pageSize"}) {
					if (json.getAsJsonObject().has(key)) {
						paging.put(key, json.getAsJsonObject().get(key).getAsInt());
					}
				}
			}
		} else if (exchange.getRequestURI().getQuery() != null) {
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && kv[1].matches("\\d+")) {
					paging.put(kv[0], Integer.parseInt(kv[1]));
				}
			}
		}
		int pageNo = Math.max(1, paging.getOrDefault("pageNo", 1));
		int pageSize = Math.max(0, paging.getOrDefault("pageSize", 20));

		List<File> entries = new ArrayList<>();
		File[] dirs = server.dir("ads").listFiles(File::isDirectory);
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs) {
				File[] files = dir.listFiles(File::isFile);
				if (files != null && files.length > 0) {
					Arrays.sort(files);
					entries.add(files[0]);
				}
			}
		}
		JsonArray list = new JsonArray();
		long from = (long) (pageNo - 1) * pageSize;
		for (long i = from; i < Math.min(entries.size(), from + pageSize); i++) {
			File image = entries.get((int) i);
			JsonObject item = new JsonObject();
			item.addProperty("image", server.url() + "/files/ads/" + image.getParentFile().getName() + "/" + image.getName());
			item.addProperty("address", image.getParentFile().getName());
			item.addProperty("name", image.getName().replaceFirst("\\.[^.]*$", ""));
			list.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("count", entries.size());
		answer.add("list", list);
		Responses.sendJson(exchange, answer.toString());
	}
}
