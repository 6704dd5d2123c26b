package com.nordetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Stand-in for the sticker server: POST /StickerWeb/stickNew/getStickList.do with {lang,appId,plat,type}
 * answers {status:10000,list:[{id,name,url,zipUrl,zipMd5,price,size}]}, one entry per sticker package
 * stickers/<type>/<id>_<name>.zip of the data folder, in name order: md5 and size of the zip, zipUrl the zip and
 * url its preview <id>_<name>.png, both served by /files/; price "0".
 */
class StickerListHandler implements HttpHandler {

	private final StandInServer server;

	StickerListHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			int type = new JSONObject(Responses.body(exchange)).getInt("type");
			String rel = "stickers/" + type + "/";
			File[] zips = server.dir(rel).listFiles((dir, name) -> name.endsWith(".zip"));
			zips = zips == null ? new File[0] : zips;
			Arrays.sort(zips);
			JSONArray list = new JSONArray();
			for (File zip : zips) {
				String base = zip.getName().substring(0, zip.getName().length() - 4);
				int sep = base.indexOf('_');
				byte[] bytes = Files.readAllBytes(zip.toPath());
				StringBuilder md5 = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
					md5.append(String.format("%02x", b));
				}
				list.put(new JSONObject()
						.put("id", Integer.parseInt(base.substring(0, sep)))
						.put("name", base.substring(sep + 1))
						.put("url", server.url() + "/files/" + rel + base + ".png")
						.put("zipUrl", server.url() + "/files/" + rel + zip.getName())
						.put("zipMd5", md5.toString())
						.put("price", "0")
						.put("size", bytes.length));
			}
			Responses.sendJson(exchange, new JSONObject().put("status", 10000).put("list", list).toString());
		} catch (Exception e) {
			Responses.send(exchange, 400, new byte[0]);
		}
	}
}
