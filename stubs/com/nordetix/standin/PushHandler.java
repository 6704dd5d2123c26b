package com.nordetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in push server: POST /push/register records the registration body as one line of
 * push/registrations.jsonl in the data folder and answers {"status":0,"count":n} (n: registrations held).
 * A file push/refuse makes it refuse one registration with 503 (the file is removed).
 */
class PushHandler implements HttpHandler {

	private final StandInServer server;

	PushHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())
				|| !"/push/register".equals(exchange.getRequestURI().getPath())) {
			Responses.send(exchange, 404, new byte[0]);
			return;
		}
		String body = Responses.body(exchange).replace('\n', ' ');
		File dir = server.dir("push");
		if (new File(dir, "refuse").delete()) {
			Responses.send(exchange, 503, new byte[0]);
			return;
		}
		dir.mkdirs();
		File list = new File(dir, "registrations.jsonl");
		Files.write(list.toPath(), (body + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		Responses.sendJson(exchange, "{\"status\":0,\"count\":" + Files.readAllLines(list.toPath()).size() + "}");
	}
}
