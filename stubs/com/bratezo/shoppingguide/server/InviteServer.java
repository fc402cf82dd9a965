/*
 * Stand-in for the app's server (the real one can't be had here): a small HTTP server on this machine.
 * GET /invite/poster answers the invite poster info of the account in invite-server/account.properties,
 * with a download address and poster addresses on its own address; GET /posters/NAME serves the
 * placeholder posters of invite-server/. Any other path gets 404.
 */
package com.bratezo.shoppingguide.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class InviteServer {
    private final File dataDir;
    private final HttpServer server;

    public InviteServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the data of stubs/invite-server, the project's folder being the working directory. */
    public static InviteServer start(int port) throws IOException {
        return new InviteServer(new File("stubs/invite-server"), port);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        File poster = new File(dataDir, path.replaceFirst("^/posters/", ""));
        if (path.equals("/invite/poster")) {
            Properties account = new Properties();
            try (Reader reader = new FileReader(new File(dataDir, "account.properties"))) {
                account.load(reader);
            }
            String code = account.getProperty("inviteCode");
            List<String> posters = new ArrayList<>();
            String[] names = dataDir.list((dir, name) -> name.endsWith(".png"));
            Arrays.sort(names);
            for (String name : names) {
                posters.add(base + "posters/" + name);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("inviteCode", code);
            info.put("downloadAddress", base + "download?code=" + URLEncoder.encode(code, "UTF-8"));
            info.put("posterList", posters);
            send(exchange, 200, "application/json", new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/posters/[\\w-]+\\.png") && poster.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(poster.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
