/*
 * Stand-in for the operator's betting server (used by the tests and by the README start): the catalogue
 * read from data.json (sports, categories, competitions, events, lives, grids) and the JSON views of it
 * that the app's component requests ask for. Callers hold the server lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

    /** One bettable outcome: a pre-match choice (key = choice id) or a live one (key = "<tch id>/<ha>" or "<tch id>"). */
    static final class Selection {
        String key;
        long choiceId;
        double odd;
        boolean live;
        boolean open;
        boolean cashoutable;
        String label;
        String question;
        JsonObject event;
    }

    final JsonObject data;
    final long now0 = System.currentTimeMillis() / 1000;
    final Map<String, JsonObject> nodes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> sports = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> competitions = new LinkedHashMap<>();
    final Map<String, JsonObject> eventsByUrl = new LinkedHashMap<>();
    final Map<Integer, JsonObject> eventsById = new LinkedHashMap<>();
    final Map<String, JsonObject> livesByMatchId = new LinkedHashMap<>();
    final Map<Long, JsonObject[]> choices = new LinkedHashMap<>();
    final Map<Integer, JsonObject> grids = new LinkedHashMap<>();

    Catalogue(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("sports")) index(e.getAsJsonObject(), "sport", sports);
        for (JsonElement e : data.getAsJsonArray("categories")) index(e.getAsJsonObject(), "category", categories);
        for (JsonElement e : data.getAsJsonArray("competitions")) index(e.getAsJsonObject(), "competition", competitions);
        for (String list : new String[]{"events", "lives"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject ev = e.getAsJsonObject();
                ev.addProperty("start", now0 + ev.get("start_in").getAsLong());
                eventsByUrl.put(ev.get("url").getAsString(), ev);
                eventsById.put(ev.get("id").getAsInt(), ev);
                if (ev.has("live")) livesByMatchId.put(str(ev.getAsJsonObject("live"), "snc_match_id"), ev);
                for (JsonElement b : arr(ev, "bets")) {
                    for (JsonElement c : b.getAsJsonObject().getAsJsonArray("choices")) {
                        JsonObject choice = c.getAsJsonObject();
                        choices.put(choice.get("id").getAsLong(), new JsonObject[]{ev, b.getAsJsonObject(), choice});
                    }
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("grids")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("end_display", now0 + g.get("end_in").getAsLong());
            grids.put(g.get("id").getAsInt(), g);
        }
    }

    private void index(JsonObject node, String kind, Map<Integer, JsonObject> byId) {
        node.addProperty("kind", kind);
        byId.put(node.get("id").getAsInt(), node);
        nodes.put(node.get("url").getAsString(), node);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    boolean isLive(JsonObject ev) {
        return ev.has("live");
    }

    boolean isListed(JsonObject ev) {
        return !ev.has("finished") && (isLive(ev) || ev.get("start").getAsLong() > now());
    }

    JsonObject competitionOf(JsonObject ev) {
        return competitions.get(ev.get("competition_id").getAsInt());
    }

    JsonObject categoryOf(JsonObject ev) {
        return categories.get(competitionOf(ev).get("category_id").getAsInt());
    }

    JsonObject sportOf(JsonObject ev) {
        return sports.get(categoryOf(ev).get("sport_id").getAsInt());
    }

    // ---- selections

    Selection selection(String key) {
        Selection s = new Selection();
        s.key = key;
        int slash = key.indexOf('/');
        JsonObject[] found = null;
        if (slash < 0) {
            try {
                found = choices.get(Long.parseLong(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (found != null) {
            s.event = found[0];
            s.choiceId = found[2].get("id").getAsLong();
            s.odd = found[2].get("odd").getAsDouble();
            s.label = found[2].getAsJsonObject("actor").get("label").getAsString();
            s.question = found[1].getAsJsonObject("question").get("label").getAsString();
            s.open = isListed(s.event) && !flag(found[1], "suspended");
            s.cashoutable = flag(s.event, "is_cashoutable") && flag(found[1], "is_cashoutable");
            return s;
        }
        String id = slash < 0 ? key : key.substring(0, slash), ha = slash < 0 ? null : key.substring(slash + 1);
        for (JsonObject ev : livesByMatchId.values()) {
            for (JsonElement o : arr(ev, "odds")) {
                JsonObject odds = o.getAsJsonObject();
                if (ha != null && !ha.equals(str(odds, "ha"))) continue;
                for (Map.Entry<String, JsonElement> c : odds.getAsJsonObject("tch").entrySet()) {
                    JsonObject tch = c.getValue().getAsJsonObject();
                    if (!id.equals(str(tch, "id"))) continue;
                    s.live = true;
                    s.event = ev;
                    s.choiceId = Long.parseLong(id);
                    s.odd = tch.get("ct").getAsDouble();
                    s.label = str(tch, "act");
                    s.question = str(odds, "qt");
                    s.open = ev.get("active").getAsInt() == 1 && ev.getAsJsonObject("match").get("status").getAsInt() != 3 && s.odd > 1;
                    s.cashoutable = flag(ev, "is_cashoutable");
                    return s;
                }
            }
        }
        return null;
    }

    /** null while the selection's event is not finished, else whether the choice won. */
    Boolean outcome(Selection s) {
        if (!s.event.has("finished")) return null;
        for (JsonElement w : s.event.getAsJsonObject("finished").getAsJsonArray("winners")) {
            if (w.getAsLong() == s.choiceId) return true;
        }
        return false;
    }

    // ---- event views

    JsonObject sportRef(JsonObject sport) {
        JsonObject o = new JsonObject();
        o.add("id", sport.get("id"));
        o.add("label", sport.get("label"));
        o.add("icon", sport.get("icon"));
        o.add("url", sport.get("url"));
        return o;
    }

    JsonObject nodeRef(JsonObject node) {
        JsonObject o = new JsonObject();
        o.add("id", node.get("id"));
        o.add("label", node.get("label"));
        o.add("url", node.get("url"));
        return o;
    }

    /** Event as the app's list rows and event page read it; records the odds shown into {@code seen}. */
    JsonObject eventView(JsonObject ev, boolean allBets, Map<String, Double> seen) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "url", "label", "start"}) o.add(k, ev.get(k));
        o.addProperty("statistics_url", "");
        o.addProperty("will_live", isLive(ev) || flag(ev, "will_live"));
        o.addProperty("is_cashoutable", flag(ev, "is_cashoutable"));
        o.add("sport", sportRef(sportOf(ev)));
        o.add("category", nodeRef(categoryOf(ev)));
        o.add("competition", nodeRef(competitionOf(ev)));
        JsonArray actors = new JsonArray();
        int type = 1;
        for (JsonElement a : arr(ev, "actors")) {
            JsonObject actor = new JsonObject();
            actor.addProperty("type", type++);
            JsonObject name = new JsonObject();
            name.add("actor", a);
            actor.add("actor", name);
            actors.add(actor);
        }
        o.add("actors", actors);
        if (isLive(ev)) {
            o.add("live", ev.get("live").deepCopy());
            o.addProperty("nb_active_bets", arr(ev, "odds").size());
            return o;
        }
        JsonArray bets = new JsonArray();
        for (JsonElement b : arr(ev, "bets")) {
            if (flag(b.getAsJsonObject(), "suspended")) continue;
            if (allBets || bets.size() == 0) bets.add(b.deepCopy());
        }
        for (JsonElement b : bets) {
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("choices")) {
                JsonObject choice = c.getAsJsonObject();
                if (seen != null) seen.put(choice.get("id").getAsString(), choice.get("odd").getAsDouble());
            }
        }
        int active = 0;
        for (JsonElement b : arr(ev, "bets")) if (!flag(b.getAsJsonObject(), "suspended")) active++;
        o.addProperty("main_bet_index", bets.size() > 0 ? 0 : -1);
        o.addProperty("nb_active_bets", active);
        o.add("bets", bets);
        return o;
    }

    JsonObject marketFilters(JsonObject ev) {
        JsonObject filters = new JsonObject();
        JsonObject labels = data.getAsJsonObject("market_filters");
        for (Map.Entry<String, JsonElement> f : labels.entrySet()) {
            int id = Integer.parseInt(f.getKey()), count = 0;
            for (JsonElement b : arr(ev, "bets")) {
                JsonObject bet = b.getAsJsonObject();
                if (flag(bet, "suspended")) continue;
                boolean in = id <= 1;
                for (JsonElement t : bet.getAsJsonObject("type").getAsJsonArray("filters")) in |= t.getAsInt() == id;
                if (in) count++;
            }
            if (count == 0) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("filter_market_label", f.getValue().getAsString());
            entry.addProperty("count", count);
            filters.add(f.getKey(), entry);
        }
        JsonObject o = new JsonObject();
        o.add("filter_market", filters);
        return o;
    }

    /** Listed events under a sport/category/competition node (all of them for null), lives first. */
    List<JsonObject> eventsUnder(JsonObject node) {
        List<JsonObject> result = new ArrayList<>();
        for (boolean live : new boolean[]{true, false}) {
            for (JsonObject ev : eventsById.values()) {
                if (isLive(ev) == live && isListed(ev) && under(ev, node)) result.add(ev);
            }
        }
        return result;
    }

    boolean under(JsonObject ev, JsonObject node) {
        if (node == null) return true;
        JsonObject n = switch (str(node, "kind")) {
            case "sport" -> sportOf(ev);
            case "category" -> categoryOf(ev);
            default -> competitionOf(ev);
        };
        return n == node;
    }

    JsonObject eventList(List<JsonObject> events, Map<String, Double> seen, String emptyMessage) {
        JsonArray list = new JsonArray();
        JsonArray filters = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("label", "Tous");
        all.addProperty("default", true);
        filters.add(all);
        List<JsonObject> seenSports = new ArrayList<>();
        for (JsonObject ev : events) {
            list.add(eventView(ev, false, seen));
            JsonObject sport = sportOf(ev);
            if (seenSports.contains(sport)) continue;
            seenSports.add(sport);
            JsonObject f = new JsonObject();
            f.add("sport_id", sport.get("id"));
            f.add("label", sport.get("label"));
            f.add("icon", sport.get("icon"));
            filters.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("events", list);
        o.add("filters", filters);
        o.addProperty("empty_message", emptyMessage);
        return o;
    }

    // ---- menus, titles, breadcrumbs

    int count(JsonObject node) {
        return eventsUnder(node).size();
    }

    JsonObject row(JsonObject node, boolean withChildren) {
        String kind = str(node, "kind");
        JsonObject r = new JsonObject();
        r.add("label", node.get("label"));
        r.addProperty("type", kind);
        r.addProperty("action", "GoTo" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1));
        r.add("url", node.get("url"));
        r.add("icon", (kind.equals("sport") ? node : sports.get(sportIdOf(node))).get("icon"));
        r.addProperty("nb_events", count(node));
        if (withChildren && !kind.equals("competition")) {
            JsonArray sub = new JsonArray();
            for (JsonObject child : children(node)) {
                if (count(child) > 0) sub.add(row(child, true));
            }
            r.add("menu", sub);
        }
        return r;
    }

    int sportIdOf(JsonObject node) {
        return switch (str(node, "kind")) {
            case "sport" -> node.get("id").getAsInt();
            case "category" -> node.get("sport_id").getAsInt();
            default -> categories.get(node.get("category_id").getAsInt()).get("sport_id").getAsInt();
        };
    }

    List<JsonObject> children(JsonObject node) {
        List<JsonObject> result = new ArrayList<>();
        if (node == null) {
            result.addAll(sports.values());
        } else if (str(node, "kind").equals("sport")) {
            for (JsonObject c : categories.values()) if (c.get("sport_id").getAsInt() == node.get("id").getAsInt()) result.add(c);
        } else if (str(node, "kind").equals("category")) {
            for (JsonObject c : competitions.values()) if (c.get("category_id").getAsInt() == node.get("id").getAsInt()) result.add(c);
        }
        return result;
    }

    JsonArray rows(List<JsonObject> nodesList, boolean withChildren) {
        JsonArray a = new JsonArray();
        for (JsonObject n : nodesList) if (count(n) > 0) a.add(row(n, withChildren));
        return a;
    }

    List<JsonObject> topCompetitions() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject c : competitions.values()) if (flag(c, "top")) result.add(c);
        return result;
    }

    List<JsonObject> chain(JsonObject node) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject n = node; n != null; ) {
            result.add(0, n);
            n = switch (str(n, "kind")) {
                case "competition" -> categories.get(n.get("category_id").getAsInt());
                case "category" -> sports.get(n.get("sport_id").getAsInt());
                default -> null;
            };
        }
        return result;
    }

    JsonObject breadcrumbs(JsonObject node) {
        JsonObject o = new JsonObject();
        JsonArray crumbs = new JsonArray();
        for (JsonObject n : chain(node)) {
            JsonObject r = row(n, false);
            r.remove("nb_events");
            r.remove("icon");
            r.remove("type");
            crumbs.add(r);
        }
        o.addProperty("icon", node == null ? "" : sports.get(sportIdOf(node)).get("icon").getAsString());
        o.add("breadcrumbs", crumbs);
        return o;
    }

    // ---- grids

    JsonObject historyEvent(JsonObject ev) {
        JsonObject o = new JsonObject();
        o.add("label", ev.get("label"));
        o.add("start", ev.get("start"));
        JsonObject competition = new JsonObject();
        competition.add("label", competitionOf(ev).get("label"));
        JsonObject category = new JsonObject();
        category.add("label", categoryOf(ev).get("label"));
        JsonObject sport = new JsonObject();
        sport.add("label", sportOf(ev).get("label"));
        sport.add("icon", sportOf(ev).get("icon"));
        o.add("competition", competition);
        o.add("category", category);
        o.add("sport", sport);
        return o;
    }

    /** The rows of a grid: the main bet of each referenced event, with the grid's own choice ids. */
    JsonArray gridRows(JsonObject grid) {
        JsonArray rows = new JsonArray();
        for (JsonElement r : grid.getAsJsonArray("rows")) {
            JsonObject row = r.getAsJsonObject();
            JsonObject ev = eventsById.get(row.get("event_id").getAsInt());
            JsonObject main = ev.getAsJsonArray("bets").get(0).getAsJsonObject();
            JsonArray mainChoices = main.getAsJsonArray("choices");
            JsonArray choicesOut = new JsonArray();
            JsonArray ids = row.getAsJsonArray("choice_ids");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject mc = mainChoices.get(Math.min(i, mainChoices.size() - 1)).getAsJsonObject();
                JsonObject c = new JsonObject();
                c.add("id", ids.get(i));
                c.add("odd", mc.get("odd"));
                c.add("actor", mc.get("actor").deepCopy());
                choicesOut.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("choices", choicesOut);
            out.add("question", main.get("question").deepCopy());
            out.add("event", historyEvent(ev));
            rows.add(out);
        }
        return rows;
    }

    JsonObject gridView(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "label", "entry_ticket", "grid_type", "grid_type_label", "jackpot_amount", "division_gain", "end_display"}) {
            o.add(k, g.get(k));
        }
        o.add("grid", gridRows(g));
        o.add("prices", g.get("prices").deepCopy());
        return o;
    }

    List<JsonObject> openGrids() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : grids.values()) if (g.get("end_display").getAsLong() > now()) result.add(g);
        return result;
    }

    JsonObject poolResults() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("grid_results")) {
            JsonObject r = e.getAsJsonObject();
            long end = now0 + r.get("end_in").getAsLong();
            JsonObject grid = new JsonObject();
            for (String k : new String[]{"id", "label", "entry_ticket", "grid_type", "grid_type_label", "jackpot_amount", "division_gain"}) {
                grid.add(k, r.get(k));
            }
            grid.addProperty("end_display", end);
            grid.addProperty("start", end);
            JsonArray rows = new JsonArray();
            int rowIndex = 0;
            for (JsonElement re : r.getAsJsonArray("rows")) {
                JsonObject row = re.getAsJsonObject();
                JsonObject sport = sports.get(row.get("sport_id").getAsInt());
                JsonObject ev = new JsonObject();
                ev.add("label", row.get("label"));
                ev.addProperty("start", now0 + row.get("start_in").getAsLong());
                ev.add("competition", labelled(row.get("competition").getAsString()));
                ev.add("category", labelled(row.get("category").getAsString()));
                JsonObject sp = labelled(sport.get("label").getAsString());
                sp.add("icon", sport.get("icon"));
                ev.add("sport", sp);
                JsonArray cs = new JsonArray();
                JsonArray labels = row.getAsJsonArray("choices");
                for (int i = 0; i < labels.size(); i++) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", r.get("id").getAsLong() * 1000 + rowIndex * 10 + i + 1);
                    c.addProperty("odd", 0.0);
                    c.addProperty("chosen", false);
                    boolean winning = row.get("winner").getAsInt() == i;
                    c.addProperty("winning", winning);
                    c.addProperty("status", winning ? 3 : 4);
                    c.add("actor", labelled(labels.get(i).getAsString()));
                    cs.add(c);
                }
                JsonObject r2 = new JsonObject();
                r2.add("event", ev);
                r2.add("question", labelled("Résultat du match"));
                r2.add("choices", cs);
                rows.add(r2);
                rowIndex++;
            }
            grid.add("grid", rows);
            JsonObject item = new JsonObject();
            item.add("grid", grid);
            item.add("gamble", r.get("gamble").deepCopy());
            out.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("grids", out);
        return o;
    }

    static JsonObject labelled(String label) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        return o;
    }

    // ---- search

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    JsonArray search(String text) {
        JsonArray results = new JsonArray();
        String q = fold(text.trim());
        if (q.length() < 2) return results;
        for (JsonObject n : nodes.values()) {
            if (count(n) > 0 && fold(n.get("label").getAsString()).contains(q)) results.add(result(n, str(n, "kind")));
        }
        for (JsonObject ev : eventsUnder(null)) {
            if (fold(ev.get("label").getAsString()).contains(q)) results.add(result(ev, "event"));
        }
        return results;
    }

    private static JsonObject result(JsonObject o, String type) {
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("label", o.get("label"));
        r.addProperty("type", type);
        r.add("url_key", o.get("url"));
        r.add("url", o.get("url"));
        return r;
    }
}
