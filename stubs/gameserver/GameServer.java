package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the game server (the real one is not part of this project): a small server on
 * 127.0.0.1 that speaks the client's framing and answers each mid the client sends from a small
 * in-memory state. Client to server: [u16 length][JSON {"req":[..]}]. Server to client:
 * [u16 length][gzip of {"sessionid":..,"res":[..]}]. Each mid is answered by a {@link Handler}
 * registered in the constructor; the mids that none answers go to the game of the sender's table.
 */
public class GameServer {

    /** Answers one request object of a session. */
    public interface Handler {
        void handle(Session session, JsonObject request) throws IOException;
    }

    /** A registered player. */
    public static class Account {
        public final long uid;
        public final String username;
        public String password;
        public long cash = 50000;
        public int level = 1;
        public String avatar = "1";
        public Session session;
        /** Profile fields set by 1123, friends added by 1204, mail received by 1300 (SocialHandler). */
        public String fullName = "", email = "", mobile = "";
        public int sex = 1, birth;
        public final java.util.Set<Long> friends = new java.util.LinkedHashSet<Long>();
        public final List<JsonObject> mail = new ArrayList<JsonObject>();

        Account(long uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }
    }

    final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();
    final Map<String, Account> accounts = new HashMap<String, Account>();
    final List<Session> sessions = new ArrayList<Session>();
    /** Tables by id, and the game factory of each zone (game id). */
    public final Map<Long, Table> tables = new java.util.LinkedHashMap<Long, Table>();
    public final Map<Integer, TableGame.Factory> games = new HashMap<Integer, TableGame.Factory>();
    /** Friends, mail, chat, profiles, ranking and the events it posts. */
    public final SocialHandler social = new SocialHandler(this);
    /** The configuration the client loads (1506). */
    public final ConfigHandler config = new ConfigHandler(this);
    private final AtomicLong nextTableId = new AtomicLong(1);
    /** Requests read and frames written so far, over all sessions. */
    public final AtomicLong requestsRead = new AtomicLong();
    public final AtomicLong framesWritten = new AtomicLong();
    private final AtomicLong nextUid = new AtomicLong(1001);
    private final int requestedPort;
    private ServerSocket serverSocket;

    public GameServer(int port) {
        this.requestedPort = port;
        new AccountHandler(this).register();
        new MoneyHandler(this).register();
        new LobbyHandler(this).register();
        games.put(5, TienLenGame.FACTORY);
        games.put(7, TienLenGame.FACTORY);
        games.put(8, TienLenGame.FACTORY);
        games.put(12, TienLenGame.FACTORY);
        games.put(10, BauCuaGame.FACTORY);
        social.register();
        config.register();
        games.put(17, XocDiaGame.FACTORY);
        games.put(2, XitoGame.FACTORY);
        games.put(13, XitoGame.FACTORY);
    }

    public void on(int mid, Handler handler) {
        handlers.put(mid, handler);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public GameServer start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        Session session = new Session(GameServer.this, serverSocket.accept());
                        synchronized (sessions) {
                            sessions.add(session);
                        }
                        new Thread(session, "game-server-session").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "game-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        closeSessions();
    }

    /** Drops every client connection (reset, as a server going away does). */
    public void closeSessions() {
        synchronized (sessions) {
            for (Session session : sessions) {
                try {
                    session.socket.setSoLinger(true, 0);
                } catch (IOException ignored) {
                }
                session.close();
            }
            sessions.clear();
        }
    }

    /** Opens a table of the zone, with that zone's game. */
    public synchronized Table openTable(int zone, int level) {
        Table table = new Table(nextTableId.getAndIncrement(), zone, level);
        table.game = (games.containsKey(zone) ? games.get(zone) : LobbyHandler.PLAIN).create(this, table);
        tables.put(table.id, table);
        return table;
    }

    /** The table the player is seated at, or null. */
    public synchronized Table tableOf(Account account) {
        for (Table table : tables.values()) {
            if (table.players.contains(account)) {
                return table;
            }
        }
        return null;
    }

    public synchronized Account register(String username, String password) {
        if (accounts.containsKey(username)) {
            return null;
        }
        Account account = new Account(nextUid.getAndIncrement(), username, password);
        accounts.put(username, account);
        return account;
    }

    public synchronized Account findAccount(String username) {
        return accounts.get(username);
    }

    public synchronized Account findAccount(long uid) {
        for (Account account : accounts.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        return null;
    }

    void dispatch(Session session, JsonObject request) throws IOException {
        requestsRead.incrementAndGet();
        int mid = request.get("mid").getAsInt();
        Handler handler = handlers.get(mid);
        Table table = session.account == null ? null : tableOf(session.account);
        if (handler != null) {
            handler.handle(session, request);
        } else if (table != null) {
            table.game.onRequest(session, mid, request);
        } else {
            System.out.println("[game-server] no handler for mid " + mid);
        }
    }

    /** Builds a reply object {"mid":mid,"code":code}. */
    public static JsonObject result(int mid, int code) {
        JsonObject res = new JsonObject();
        res.addProperty("mid", mid);
        res.addProperty("code", code);
        return res;
    }

    /** One client connection: reads its frames and writes replies. */
    public static class Session implements Runnable {
        final GameServer server;
        final Socket socket;
        final DataOutputStream out;
        public Account account;

        Session(GameServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    JsonObject frame = JsonParser.parseString(new String(payload, "UTF-8")).getAsJsonObject();
                    for (com.google.gson.JsonElement request : frame.getAsJsonArray("req")) {
                        server.dispatch(this, request.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                close();
            } catch (RuntimeException e) {
                e.printStackTrace();
                close();
            }
        }

        /** Sends the given results in one frame, in order. */
        public synchronized void send(JsonObject... results) throws IOException {
            JsonArray res = new JsonArray();
            for (JsonObject result : results) {
                res.add(result);
            }
            JsonObject frame = new JsonObject();
            frame.addProperty("sessionid", account == null ? "" : "s" + account.uid);
            frame.add("res", res);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(frame.toString().getBytes("UTF-8"));
            gzip.close();
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
            server.framesWritten.incrementAndGet();
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (account != null && account.session == this) {
                account.session = null;
            }
        }
    }

    /** Runs the stand-in alone: java gameserver.GameServer [port] (default 6668). */
    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 6668).start();
        System.out.println("game server stand-in on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
