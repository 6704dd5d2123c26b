package com.nordetix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in server: reading requests and writing answers. */
final class Responses {

	private Responses() {
	}

	static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static void sendJson(HttpExchange exchange, String json) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
	}

	static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}
}
