package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * Game server stand-in: the client's configuration. 1506 (the client's partner, client type and
 * version) is answered with the configuration the operator set (LoadConfigResponse keys: ads,
 * cashOut, currency, fanPage, headLine, update {version, games, helpUrl, hotLine, policyUrl}). Its
 * cashOut is 1 (the gift exchange is open) unless the operator set 0. The store version is the
 * asking client's own unless one was set, so a client is up to date until a newer version is
 * published.
 */
public class ConfigHandler {
    final GameServer server;
    /** The configuration as the operator set it. */
    public final JsonObject config = new JsonObject();

    ConfigHandler(GameServer server) {
        this.server = server;
        config.addProperty("currency", "Xu");
        config.addProperty("cashOut", 1);
        config.add("update", new JsonObject());
    }

    /** The update part: store version, games on offer, help, hotline and policy links. */
    public JsonObject update() {
        return config.getAsJsonObject("update");
    }

    void register() {
        server.on(1506, new GameServer.Handler() {
            @Override
            public void handle(GameServer.Session session, JsonObject request) throws IOException {
                JsonObject res = GameServer.result(1506, 1);
                for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                    res.add(entry.getKey(), entry.getValue().deepCopy());
                }
                if (!res.getAsJsonObject("update").has("version")) {
                    res.getAsJsonObject("update").add("version", request.get("version"));
                }
                session.send(res);
            }
        });
    }
}
