package com.nordetix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in server: GET /files/<relative path> sends that file of the data folder, or 404. */
class FileHandler implements HttpHandler {

	private final StandInServer server;

	FileHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String rel = exchange.getRequestURI().getPath().substring("/files/".length());
		File file = new File(server.dataDir, rel);
		if (rel.contains("..") || !file.isFile()) {
			Responses.send(exchange, 404, new byte[0]);
			return;
		}
		Responses.send(exchange, 200, Files.readAllBytes(file.toPath()));
	}
}
