package com.nordetix.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's servers (ad server, filter store, sticker server, push server), which can't be
 * had here: one small HTTP server on 127.0.0.1 that answers each endpoint from the data folder it is given.
 * The README start and the tests start it and point the app's host settings at {@link #url()}.
 */
public class StandInServer {

	private final HttpServer server;
	final File dataDir;

	public StandInServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// One line per endpoint: path, handler.
		server.createContext("/files/", new FileHandler(this));
		server.createContext("/push/", new PushHandler(this));
		server.createContext("/api/ad/getAd.json", new AdListHandler(this));
		server.createContext("/api/filter/", new FilterListHandler(this));
		server.createContext("/StickerWeb/stickNew/getStickList.do", new StickerListHandler(this));
	}

	public StandInServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** Scheme and host of this server, e.g. http://127.0.0.1:12345 */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** A folder of the data folder. */
	File dir(String name) {
		return new File(dataDir, name);
	}
}
