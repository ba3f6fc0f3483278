/*
 * Stand-in for the company's tracking API, which can't be reached from here. It listens on
 * 127.0.0.1 and answers the app's three calls (app/dashboard, widgets/resi/{resi},
 * widgets/tarif/{layanan}/{kota}) by looking them up in the data file beside it, data.json, and
 * serves the banner and contact images from images/.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ApiStub {
    private static final File DIR = new File("stubs/api");
    private static String url;

    private final JsonObject data;
    private final String base;

    private ApiStub(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    /** Starts the stand-in once on a free port and points the app's api.url setting at it. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(new File(DIR, "data.json").toPath())) {
                data = new Gson().fromJson(reader, JsonObject.class);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiStub stub = new ApiStub(data, base);
            server.createContext("/", stub::handle);
            server.start();
            url = base;
            System.setProperty("api.url", url);
        }
        return url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        File image = new File(DIR, "images/" + path[path.length - 1]);
        JsonObject answer = null;
        if (path.length == 2 && path[0].equals("app") && path[1].equals("dashboard")) {
            answer = dashboard();
        } else if (path.length == 3 && path[0].equals("widgets") && path[1].equals("resi")) {
            answer = resi(path[2]);
        } else if (path.length == 4 && path[0].equals("widgets") && path[1].equals("tarif")) {
            answer = tarif(path[2], path[3]);
        } else if (path.length == 2 && path[0].equals("images") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dashboard() {
        JsonObject answer = data.getAsJsonObject("dashboard").deepCopy();
        answer.addProperty("status", true);
        JsonArray banner = new JsonArray();
        for (JsonElement image : answer.getAsJsonArray("banner")) {
            banner.add(base + "images/" + image.getAsString());
        }
        answer.add("banner", banner);
        for (JsonElement kontak : answer.getAsJsonArray("kontak")) {
            String image = kontak.getAsJsonObject().get("image").getAsString();
            if (!image.isEmpty()) {
                kontak.getAsJsonObject().addProperty("image", base + "images/" + image);
            }
        }
        return answer;
    }

    private JsonObject resi(String resi) {
        for (JsonElement shipment : data.getAsJsonArray("shipments")) {
            JsonObject found = shipment.getAsJsonObject();
            if (found.getAsJsonObject("detail").get("resi").getAsString().equalsIgnoreCase(resi)) {
                JsonObject answer = found.deepCopy();
                answer.addProperty("status", true);
                answer.addProperty("message", "Data ditemukan");
                return answer;
            }
        }
        return failure("Nomor resi " + resi + " tidak ditemukan");
    }

    private JsonObject tarif(String layanan, String kota) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("tarif")) {
            JsonObject tarif = row.getAsJsonObject();
            if (tarif.get("layanan").getAsString().equalsIgnoreCase(layanan)
                    && tarif.get("kota").getAsString().equalsIgnoreCase(kota.trim())) {
                rows.add(tarif);
            }
        }
        if (rows.size() == 0) {
            return failure("Tarif " + layanan + " ke " + kota + " tidak tersedia");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", rows.size() + " tarif ditemukan");
        answer.add("tarif", rows);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
