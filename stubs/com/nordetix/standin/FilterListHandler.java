package com.nordetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the filter store: POST /api/filter/getFilterList.json with {"pageNo","pageSize"} in a JSON
 * body. Each zip in filterstore/ of the data folder is one filter package (config.cfg, preview.jpg, shaders
 * at its root). Entry: name and color from its config.cfg, updateTime the zip's modification time (ms),
 * image1 its preview.jpg (GET /api/filter/preview/<zip name>.jpg sends it from the zip), zipPackage the zip
 * (served by /files/). Answer: {"count":<all packages>,"list":[...]} for the asked page, newest first.
 */
class FilterListHandler implements HttpHandler {

	private static final String PREVIEW = "/api/filter/preview/";

	private final StandInServer server;

	FilterListHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith(PREVIEW)) {
			sendPreview(exchange, path.substring(PREVIEW.length()));
			return;
		}
		if (!path.equals("/api/filter/getFilterList.json")) {
			Responses.send(exchange, 404, new byte[0]);
			return;
		}
		int pageNo = 1;
		int pageSize = 20;
		String body = Responses.body(exchange);
		JsonElement json = body.isEmpty() ? null : JsonParser.parseString(body);
		if (json != null && json.isJsonObject()) {
			JsonObject query = json.getAsJsonObject();
			pageNo = query.has("pageNo") ? query.get("pageNo").getAsInt() : pageNo;
			pageSize = query.has("pageSize") ? query.get("pageSize").getAsInt() : pageSize;
		}
		pageNo = Math.max(1, pageNo);
		pageSize = Math.max(0, pageSize);

		File dir = server.dir("filterstore");
		File[] zips = dir.listFiles((d, name) -> name.endsWith(".zip"));
		List<File> packages = new ArrayList<>(zips == null ? new ArrayList<>() : Arrays.asList(zips));
		packages.sort((a, b) -> a.lastModified() != b.lastModified()
				? Long.compare(b.lastModified(), a.lastModified()) : a.getName().compareTo(b.getName()));

		JsonArray list = new JsonArray();
		long from = (long) (pageNo - 1) * pageSize;
		for (long i = from; i < Math.min(packages.size(), from + pageSize); i++) {
			list.add(entry(packages.get((int) i)));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("count", packages.size());
		answer.add("list", list);
		Responses.sendJson(exchange, answer.toString());
	}

	private void sendPreview(HttpExchange exchange, String name) throws IOException {
		File zip = new File(server.dir("filterstore"), name.replaceAll("\\.jpg$", ".zip"));
		if (name.contains("/") || !zip.isFile()) {
			Responses.send(exchange, 404, new byte[0]);
			return;
		}
		try (ZipFile zf = new ZipFile(zip)) {
			ZipEntry preview = zf.getEntry("preview.jpg");
			if (preview == null) {
				Responses.send(exchange, 404, new byte[0]);
				return;
			}
			try (InputStream in = zf.getInputStream(preview)) {
				Responses.send(exchange, 200, in.readAllBytes());
			}
		}
	}

	private JsonObject entry(File zip) throws IOException {
		String base = zip.getName().substring(0, zip.getName().length() - ".zip".length());
		JsonObject item = new JsonObject();
		try (ZipFile zf = new ZipFile(zip)) {
			ZipEntry cfg = zf.getEntry("config.cfg");
			if (cfg != null) {
				try (InputStream in = zf.getInputStream(cfg)) {
					JsonObject config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
							.getAsJsonObject();
					item.addProperty("name", config.has("name") ? config.get("name").getAsString() : base);
					if (config.has("color")) {
						item.addProperty("color", config.get("color").getAsString());
					}
				}
			}
			ZipEntry preview = zf.getEntry("preview.jpg");
			if (preview != null) {
				item.addProperty("image1", server.url() + PREVIEW + base + ".jpg");
			}
		}
		item.addProperty("updateTime", String.valueOf(zip.lastModified()));
		item.addProperty("zipPackage", server.url() + "/files/filterstore/" + zip.getName());
		return item;
	}
}
