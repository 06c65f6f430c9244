/*
 * Stand-in for the jisuapi.com weather service (not the real service or its data): a small HTTP
 * server on 127.0.0.1 answering GET /weather/query?appkey=..&city=.. from its own table.
 * Run alone with: java com.jisuapi.WeatherServer [port]   (default 8123, 0 = any free port)
 */
package com.jisuapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class WeatherServer {
    /** city, temp, weather, img (weather code: 0 晴, 1 多云, 2 阴, 3..12 rain, 13..17 snow, 18 雾) */
    private static final String[][] CITIES = {
            {"北京", "23", "晴", "0"},
            {"上海", "26", "多云", "1"},
            {"广州", "30", "阵雨", "3"},
            {"深圳", "29", "雷阵雨", "4"},
            {"杭州", "25", "阴", "2"},
            {"南京", "24", "小雨", "7"},
            {"成都", "22", "阴", "2"},
            {"武汉", "27", "晴", "0"},
            {"西安", "20", "多云", "1"},
            {"天津", "22", "晴", "0"},
            {"重庆", "28", "中雨", "8"},
            {"苏州", "25", "多云", "1"},
            {"哈尔滨", "-8", "小雪", "14"},
            {"石家庄", "12", "雾", "18"},
    };

    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    public static WeatherServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return new WeatherServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer weatherServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Weather server on http://127.0.0.1:" + weatherServer.port());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (!"/weather/query".equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "{\"status\":404,\"msg\":\"not found\"}");
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String appkey = query.get("appkey");
        // Any non-empty appkey is accepted, and only a missing or empty one gives status 101,
        // whereas the real service rejects keys it has not issued.
        if (appkey == null || appkey.isEmpty()) {
            send(exchange, 200, "{\"status\":101,\"msg\":\"APPKEY为空或不存在\"}");
            return;
        }
        String city = query.get("city");
        // Only the fourteen cities in CITIES are known, and any other or missing city gives status
        // 202, while the real service covers far more cities.
        for (String[] row : CITIES) {
            if (row[0].equals(city)) {
                // The result holds only city, temp, weather and img, fewer fields than the real
                // service returns.
                send(exchange, 200, "{\"status\":0,\"msg\":\"ok\",\"result\":{\"city\":\"" + row[0] + "\",\"temp\":\"" + row[1]
                        + "\",\"weather\":\"" + row[2] + "\",\"img\":\"" + row[3] + "\"}}");
                return;
            }
        }
        send(exchange, 200, "{\"status\":202,\"msg\":\"城市不存在\"}");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
