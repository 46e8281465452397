/*
 * Stand-in for the operator's betting server, which cannot be had. The app talks to it over HTTP on this
 * machine: component requests, login/logout, bets, grids, cashout, favourites, search, loyalty, the
 * live feed (server-sent events) and the static pages of the configuration's urls, all worked out from
 * data.json and from what the app sends. Used by the tests (start/stop and the accessors below) and by the
 * README start: java -cp <classes>:<gson> stubserver.BettingServer stubs/server/data.json 8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class BettingServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String COMPONENTS = "/components";
    private static final String[] STOP = new String[0];

    private static final class Session {
        final String id;
        Ledger.Player player;
        String csrf;
        final Map<String, Double> seen = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    private static final class LiveClient {
        final Set<String> ids;
        final BlockingQueue<String[]> queue = new LinkedBlockingQueue<>();

        LiveClient(Set<String> ids) {
            this.ids = ids;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Catalogue cat;
    private final Ledger ledger;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<LiveClient> liveClients = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int forcedStatus;
    private String forbiddenPageUrl;

    private BettingServer(HttpServer http, File dataFile) throws IOException {
        this.http = http;
        this.base = "http://localhost:" + http.getAddress().getPort();
        String text = Files.readString(dataFile.toPath(), StandardCharsets.UTF_8).replace("${base}", base);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        this.cat = new Catalogue(data);
        this.ledger = new Ledger(cat);
        JsonObject status = data.getAsJsonObject("status");
        if (status != null) setForcedStatus(status.get("code").getAsInt(), Catalogue.str(status, "forbidden_page_url"));
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-betting-server");
            t.setDaemon(true);
            return t;
        });
    }

    public static BettingServer start(File dataFile, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        BettingServer server = new BettingServer(http, dataFile);
        http.createContext("/", server::handle);
        http.setExecutor(server.pool);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BettingServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Stand-in betting server on " + server.baseUrl());
    }

    public void stop() {
        for (LiveClient c : liveClients) c.queue.add(STOP);
        http.stop(1);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://localhost:PORT, the app's url_base. */
    public String baseUrl() {
        return base;
    }

    public synchronized double balance(String login) {
        return ledger.players.get(login).balance;
    }

    /** The player's bets as the history shows them (reference, gamble_id, status, stake, gain…), newest first. */
    public synchronized JsonArray bets(String login) {
        List<Ledger.Bet> bets = new ArrayList<>(ledger.players.get(login).bets);
        bets.sort(Ledger.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (Ledger.Bet b : bets) out.add(ledger.historyJson(b));
        return out;
    }

    /** Every component request answers {@code code} (503, 403, 409, 423…); 0 or 200 restores normal answers. */
    public synchronized void setForcedStatus(int code, String forbiddenPageUrl) {
        this.forcedStatus = code == 200 ? 0 : code;
        this.forbiddenPageUrl = forbiddenPageUrl;
    }

    /** Number of open live-feed connections. */
    public int liveClientCount() {
        return liveClients.size();
    }

    /**
     * Sends a live-feed event ("match", "status" or "odds", JSON with "match_id") to the clients following
     * that match and applies it to the server's state (live odds used to check bets, activity, score).
     */
    public synchronized void pushLiveEvent(String name, String jsonData) {
        JsonObject o = JsonParser.parseString(jsonData).getAsJsonObject();
        String id = Catalogue.str(o, "match_id");
        JsonObject ev = id == null ? null : cat.livesByMatchId.get(id);
        if (ev != null) {
            if (name.equals("status") && o.has("active")) {
                ev.add("active", o.get("active"));
            } else if (name.equals("match")) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (!e.getKey().equals("match_id")) ev.getAsJsonObject("match").add(e.getKey(), e.getValue());
                }
            } else if (o.has("odds")) {
                JsonArray odds = ev.getAsJsonArray("odds");
                for (JsonElement update : o.getAsJsonArray("odds")) {
                    int qid = update.getAsJsonObject().get("qid").getAsInt();
                    int at = -1;
                    for (int i = 0; i < odds.size(); i++) if (odds.get(i).getAsJsonObject().get("qid").getAsInt() == qid) at = i;
                    if (at >= 0) odds.set(at, update.deepCopy());
                    else odds.add(update.deepCopy());
                }
            }
        }
        String line = GSON.toJson(o);
        for (LiveClient c : liveClients) if (id == null || c.ids.contains(id)) c.queue.add(new String[]{name, line});
    }

    /** Changes the current odds of a selection (pre-match choice id, or live "<tch id>/<ha>", then broadcast). */
    public synchronized void setOdd(String selectionKey, double odd) {
        Catalogue.Selection s = cat.selection(selectionKey);
        if (s == null) throw new IllegalArgumentException("Unknown selection " + selectionKey);
        if (!s.live) {
            cat.choices.get(s.choiceId)[2].addProperty("odd", odd);
            return;
        }
        String matchId = Catalogue.str(s.event.getAsJsonObject("live"), "snc_match_id");
        int slash = selectionKey.indexOf('/');
        for (JsonElement o : s.event.getAsJsonArray("odds")) {
            if (slash > 0 && !selectionKey.substring(slash + 1).equals(Catalogue.str(o.getAsJsonObject(), "ha"))) continue;
            for (Map.Entry<String, JsonElement> c : o.getAsJsonObject().getAsJsonObject("tch").entrySet()) {
                JsonObject tch = c.getValue().getAsJsonObject();
                if (String.valueOf(s.choiceId).equals(Catalogue.str(tch, "id"))) {
                    tch.addProperty("td", odd > tch.get("ct").getAsDouble() ? "up" : "down");
                    tch.addProperty("ct", odd);
                }
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("match_id", matchId);
        msg.add("odds", s.event.get("odds").deepCopy());
        pushLiveEvent("odds", GSON.toJson(msg));
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.equals("/sse/live")) {
                live(ex);
                return;
            }
            if (ex.getRequestMethod().equals("GET")) {
                staticPage(ex, path);
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, message("error", "Erreur", "Méthode non autorisée"));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                post(ex, path, body);
            }
        } catch (RuntimeException e) {
            send(ex, 500, message("error", "Erreur", "Erreur du serveur : " + e));
        } finally {
            ex.close();
        }
    }

    private void post(HttpExchange ex, String path, String body) throws IOException {
        if (path.equals("/logout")) {
            Session old = sessions.remove(cookie(ex));
            if (old != null) ex.getResponseHeaders().add("Set-Cookie", "SID=; Path=/; Max-Age=0; HttpOnly");
            send(ex, 200, message("success", "Déconnexion", "Vous êtes déconnecté"));
            return;
        }
        JsonObject req;
        try {
            req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, message("error", "Erreur", "Requête invalide"));
            return;
        }
        Session s = session(ex);
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        try {
            switch (path) {
                case COMPONENTS -> components(ex, req, s);
                case "/loginWithLoginPass" -> {
                    Ledger.Player p = ledger.login(Catalogue.str(data, "user"), Catalogue.str(data, "password"));
                    if (p == null) throw new Ledger.Refusal(400, "Connexion", "Identifiant ou mot de passe incorrect");
                    login(ex, s, p);
                }
                case "/loginauto" -> {
                    Ledger.Player p = ledger.byCode(Catalogue.str(data, "code"));
                    if (p == null) throw new Ledger.Refusal(400, "Connexion", "Code d'authentification invalide");
                    login(ex, s, p);
                }
                case "/bettingslip" -> {
                    Ledger.Player p = checked(s, data);
                    JsonObject inner = data.has("data") ? data.getAsJsonObject("data") : new JsonObject();
                    if (!inner.has("betslip")) throw new Ledger.Refusal(400, "Pari refusé", "Coupon manquant");
                    List<Ledger.Bet> bets = ledger.build(p, inner.getAsJsonObject("betslip"), s.seen, false);
                    List<String> refs = new ArrayList<>();
                    for (Ledger.Bet b : bets) refs.add(b.reference);
                    String text = refs.size() == 1 ? "Votre pari n°" + refs.get(0) + " a été enregistré"
                            : "Vos paris n°" + String.join(", ", refs) + " ont été enregistrés";
                    JsonObject d = new JsonObject();
                    d.addProperty("return", "ok");
                    d.addProperty("token", s.csrf);
                    d.addProperty("bet_id", refs.get(0));
                    d.add("references", GSON.toJsonTree(refs));
                    d.addProperty("balance", p.balance);
                    transversal(ex, s, "Pari enregistré", text, d);
                }
                case "/bettingslip/grid" -> {
                    Ledger.Bet b = ledger.submitGrid(checked(s, data), data);
                    JsonObject d = new JsonObject();
                    d.addProperty("return", "ok");
                    d.addProperty("token", s.csrf);
                    d.addProperty("bet_id", b.reference);
                    transversal(ex, s, "Grille enregistrée", "Votre grille n°" + b.reference + " a été enregistrée", d);
                }
                case "/bettingslip/cashout" -> {
                    Ledger.Player p = checked(s, data);
                    long gambleId;
                    try {
                        gambleId = Long.parseLong(Catalogue.str(data, "gamble_id"));
                    } catch (RuntimeException e) {
                        throw new Ledger.Refusal(400, "Cashout", "Pari introuvable");
                    }
                    String text = ledger.cashout(p, gambleId, Catalogue.str(data, "gamble_ref"), Catalogue.str(data, "cashin"));
                    transversal(ex, s, "Cashout", text, null);
                }
                case "/favorites/set" -> {
                    if (!data.has("url")) data.add("url", context(req).get("url_key"));
                    transversal(ex, s, "Favoris", ledger.favorite(checked(s, data), data), null);
                }
                case "/search" -> {
                    JsonObject d = new JsonObject();
                    d.add("results", cat.search(Catalogue.str(data, "search") == null ? "" : Catalogue.str(data, "search")));
                    JsonObject root = new JsonObject();
                    root.add("data", d);
                    send(ex, 200, root);
                }
                case "/loyalty-points/convert" -> transversal(ex, s, "Fidélité", ledger.convert(checked(s, data), data), null);
                default -> throw new Ledger.Refusal(404, "Erreur", "Service inconnu : " + path);
            }
        } catch (Ledger.Refusal r) {
            send(ex, r.code, message("error", r.title, r.getMessage()));
        }
    }

    private Ledger.Player checked(Session s, JsonObject data) throws Ledger.Refusal {
        if (s.player == null) throw new Ledger.Refusal(401, "Connexion requise", "Veuillez vous connecter");
        String token = Catalogue.str(data, "csrf_token");
        if (token != null && !token.equals(s.csrf)) throw new Ledger.Refusal(400, "Session", "Jeton de sécurité invalide, veuillez réessayer");
        return s.player;
    }

    private void login(HttpExchange ex, Session s, Ledger.Player p) throws IOException {
        s.player = p;
        s.csrf = token();
        JsonObject d = new JsonObject();
        d.add("player", ledger.playerJson(p));
        long start = Catalogue.now();
        d.addProperty("session_start", start);
        d.addProperty("sessionStart", start);
        String name = p.data.has("firstname") ? p.data.get("firstname").getAsString() : p.data.get("login").getAsString();
        transversal(ex, s, "Connexion", "Bienvenue " + name, d);
    }

    private void transversal(HttpExchange ex, Session s, String title, String text, JsonObject data) throws IOException {
        JsonObject root = message("success", title, text);
        if (s.csrf != null) root.addProperty("csrf_token", s.csrf);
        if (s.player != null) root.add("player", ledger.playerJson(s.player));
        if (data != null) root.add("data", data);
        send(ex, 200, root);
    }

    // ---- components

    private static JsonObject context(JsonObject req) {
        return req.has("context") && req.get("context").isJsonObject() ? req.getAsJsonObject("context") : new JsonObject();
    }

    private void components(HttpExchange ex, JsonObject req, Session s) throws IOException {
        if (forcedStatus != 0) {
            if (forcedStatus == 403 && forbiddenPageUrl != null) ex.getResponseHeaders().add("forbidden-page-url", forbiddenPageUrl);
            String text = forcedStatus == 503 ? "Le service est en maintenance" : "Le service n'est pas disponible";
            send(ex, forcedStatus, message("error", "Service indisponible", text));
            return;
        }
        String url = Catalogue.str(context(req), "url_key");
        Map<String, JsonObject> asked = new HashMap<>();
        Set<String> keys = new LinkedHashSet<>(List.of("global_data", "account"));
        if (req.has("components")) {
            for (JsonElement e : req.getAsJsonArray("components")) {
                JsonObject c = e.getAsJsonObject();
                String key = Catalogue.str(c, "tree_compo_key");
                if (key == null) continue;
                keys.add(key);
                if (c.has("params") && c.get("params").isJsonObject()) asked.put(key, c.getAsJsonObject("params"));
            }
        }
        JsonArray out = new JsonArray();
        for (String key : keys) {
            JsonObject c = new JsonObject();
            c.addProperty("tree_compo_key", key);
            try {
                c.add("data", component(key, url, asked.getOrDefault(key, new JsonObject()), s));
            } catch (Ledger.Refusal r) {
                c.add("data", new JsonObject());
                c.addProperty("error_code", r.code);
                c.addProperty("error_message", r.getMessage());
            }
            out.add(c);
        }
        JsonObject root = new JsonObject();
        root.add("components", out);
        send(ex, 200, root);
    }

    private JsonObject copy(String key) {
        return cat.data.getAsJsonObject(key).deepCopy();
    }

    private JsonObject component(String key, String url, JsonObject params, Session s) throws Ledger.Refusal {
        JsonObject o = new JsonObject();
        JsonObject menus = cat.data.getAsJsonObject("menus");
        switch (key) {
            case "global_data" -> {
                JsonObject lives = new JsonObject();
                int n = 0;
                for (JsonObject ev : cat.eventsUnder(null)) if (cat.isLive(ev)) n++;
                lives.addProperty("nb_events", n);
                JsonObject pools = new JsonObject();
                pools.addProperty("nb_events", cat.openGrids().size());
                o.add("lives", lives);
                o.add("pools", pools);
            }
            case "account" -> o.add("player", s.player == null ? JsonNull.INSTANCE : ledger.playerJson(s.player));
            case "configuration_sdk" -> o = copy("configuration");
            case "footer", "iframe_footer" -> o = copy(key);
            case "menu" -> {
                o = menus.getAsJsonObject(key).deepCopy();
                o.add("menu", cat.rows(cat.children(null), true));
            }
            case "menu_top_league" -> {
                o = menus.getAsJsonObject(key).deepCopy();
                o.add("menu", cat.rows(cat.topCompetitions(), false));
            }
            case "menu_favorites" -> {
                if (s.player != null) {
                    o = menus.getAsJsonObject(key).deepCopy();
                    o.add("favorites", ledger.favoriteRows(s.player));
                }
            }
            case "home_banner" -> o.add("banner", cat.data.getAsJsonObject("home").get("banner").deepCopy());
            case "home_tabs" -> o.add("tabs", cat.data.getAsJsonObject("home").get("tabs").deepCopy());
            case "home_highlights", "home_lives", "live_event_list" -> {
                List<JsonObject> events = new ArrayList<>();
                for (JsonObject ev : cat.eventsUnder(null)) {
                    boolean wanted = key.equals("home_highlights") ? !cat.isLive(ev) && Catalogue.flag(ev, "highlight") : cat.isLive(ev);
                    if (wanted) events.add(ev);
                }
                o = cat.eventList(events, s.seen, cat.data.getAsJsonObject("home").get("empty_message").getAsString());
            }
            case "pools" -> {
                JsonArray grids = new JsonArray();
                for (JsonObject g : cat.openGrids()) grids.add(cat.gridView(g));
                o.add("grids", grids);
            }
            case "pool_results" -> o = cat.poolResults();
            case "promotion_list" -> o = copy("promotions");
            case "loyalty_points" -> {
                o.addProperty("loyalty_points", s.player == null ? 0 : s.player.points);
                o.add("rules", cat.data.getAsJsonObject("loyalty").get("rules").deepCopy());
            }
            case "text_block" -> o.add("seo_text_block", cat.data.getAsJsonObject("loyalty").get("text_blocks").deepCopy());
            default -> {
                if (key.matches("bet_history_(fixed_odds|pools)_(opened|settled|all)")) {
                    if (s.player == null) throw new Ledger.Refusal(401, "", "Veuillez vous connecter");
                    try {
                        o = ledger.history(s.player, key, params);
                    } catch (RuntimeException e) {
                        throw new Ledger.Refusal(400, "", "Paramètres invalides");
                    }
                } else if (menus.has(key)) {
                    o = menus.getAsJsonObject(key).deepCopy();
                } else {
                    o = page(key, url, s);
                }
            }
        }
        return o;
    }

    /** Components of the sport/category/competition/event pages, resolved from the url_key. */
    private JsonObject page(String key, String url, Session s) throws Ledger.Refusal {
        JsonObject o = new JsonObject();
        JsonObject ev = url == null ? null : cat.eventsByUrl.get(url);
        if (ev != null && cat.isListed(ev)) {
            if (key.equals("breadcrumbs")) return cat.breadcrumbs(cat.competitionOf(ev));
            if (!key.equals("event_market_list")) throw new Ledger.Refusal(404, "", "Composant inconnu : " + key);
            JsonObject view = cat.eventView(ev, true, s.seen);
            view.add("filters", cat.marketFilters(ev));
            o.add("event", view);
            o.addProperty("empty_message", "Aucun pari disponible sur cet événement");
            return o;
        }
        boolean root = url == null || url.equals("/") || url.isEmpty();
        JsonObject node = root ? null : cat.nodes.get(url);
        if (!root && node == null) throw new Ledger.Refusal(404, "", "Page introuvable : " + url);
        String icon = node == null ? "" : cat.sports.get(cat.sportIdOf(node)).get("icon").getAsString();
        switch (key) {
            case "title" -> {
                o.addProperty("title", node == null ? "Tous les sports" : node.get("label").getAsString());
                o.addProperty("icon", icon);
            }
            case "breadcrumbs" -> o = cat.breadcrumbs(node);
            case "tabs_sport", "tabs_category", "tabs_competition" -> {
                String kind = key.substring("tabs_".length());
                JsonArray tabs = new JsonArray();
                JsonObject events = new JsonObject();
                events.addProperty("id", 1);
                events.addProperty("label", "Matchs");
                events.addProperty("target", kind + "_events");
                events.addProperty("default", true);
                events.addProperty("grouping_mode", kind.equals("competition") ? "date" : "competition");
                tabs.add(events);
                if (!kind.equals("competition")) {
                    JsonObject az = new JsonObject();
                    az.addProperty("id", 2);
                    az.addProperty("label", "A-Z");
                    az.addProperty("target", "menu_az_sportcatcomp");
                    tabs.add(az);
                }
                o.add("tabs", tabs);
            }
            case "menu_az_sportcatcomp" -> {
                List<JsonObject> children = cat.children(node);
                children.sort((a, b) -> Catalogue.fold(a.get("label").getAsString()).compareTo(Catalogue.fold(b.get("label").getAsString())));
                o.addProperty("title", "De A à Z");
                o.addProperty("unfold", true);
                o.add("menu", cat.rows(children, true));
            }
            case "sport_events", "category_events", "competition_events" ->
                    o = cat.eventList(cat.eventsUnder(node), s.seen, "Aucun événement à venir");
            default -> throw new Ledger.Refusal(404, "", "Composant inconnu : " + key);
        }
        return o;
    }

    // ---- live feed

    private void live(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String partner = cat.data.getAsJsonObject("configuration").getAsJsonObject("lives").getAsJsonObject("streaming").get("partner_id").getAsString();
        if (!partner.equals(q.get("partner")) || q.get("id") == null) {
            send(ex, 400, message("error", "Live", "Paramètres du flux invalides"));
            ex.close();
            return;
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : q.get("id").split("\\|")) if (!id.isBlank()) ids.add(id.trim());
        LiveClient client = new LiveClient(ids);
        synchronized (this) {
            for (String id : ids) {
                JsonObject ev = cat.livesByMatchId.get(id);
                if (ev == null) continue;
                JsonObject status = new JsonObject();
                status.addProperty("match_id", id);
                status.add("active", ev.get("active"));
                JsonObject match = new JsonObject();
                match.addProperty("match_id", id);
                for (Map.Entry<String, JsonElement> e : ev.getAsJsonObject("match").entrySet()) match.add(e.getKey(), e.getValue().deepCopy());
                JsonObject odds = new JsonObject();
                odds.addProperty("match_id", id);
                odds.add("odds", ev.get("odds").deepCopy());
                client.queue.add(new String[]{"status", GSON.toJson(status)});
                client.queue.add(new String[]{"match", GSON.toJson(match)});
                client.queue.add(new String[]{"odds", GSON.toJson(odds)});
            }
            liveClients.add(client);
        }
        ex.getResponseHeaders().add("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().add("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        try {
            for (String[] e = client.queue.take(); e != STOP; e = client.queue.take()) {
                out.write(("event: " + e[0] + "\ndata: " + e[1] + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // client gone or server stopping
        } finally {
            liveClients.remove(client);
            ex.close();
        }
    }

    // ---- helpers

    private void staticPage(HttpExchange ex, String path) throws IOException {
        JsonObject pages = cat.data.getAsJsonObject("static");
        if (!pages.has(path)) {
            send(ex, 404, message("error", "Erreur", "Page introuvable"));
            return;
        }
        String content = pages.get(path).getAsString();
        byte[] bytes;
        String type = "text/html; charset=utf-8";
        if (content.startsWith("data:")) {
            type = content.substring(5, content.indexOf(';'));
            bytes = Base64.getDecoder().decode(content.substring(content.indexOf(',') + 1));
        } else {
            bytes = content.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JsonObject message(String type, String title, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("text", text);
        JsonObject root = new JsonObject();
        root.add("message", m);
        return root;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("SID=")) return p.substring(4);
            }
        }
        return null;
    }

    private Session session(HttpExchange ex) {
        Session s = sessions.get(cookie(ex));
        if (s == null) {
            s = new Session(token());
            sessions.put(s.id, s);
            ex.getResponseHeaders().add("Set-Cookie", "SID=" + s.id + "; Path=/; HttpOnly");
        }
        return s;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
