/*
 * Stand-in for the operator's betting server (used by the tests and by the README start): players read
 * from data.json and what happens to their money — bets, grids, bet history, cashout, favourites and
 * loyalty conversion. Callers hold the server lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Ledger {

    /** A refused request: HTTP status and the text of the error message. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final String title;

        Refusal(int code, String title, String text) {
            super(text);
            this.code = code;
            this.title = title;
        }
    }

    static final class Player {
        JsonObject data;
        double balance;
        double freebetBalance;
        double points;
        final List<JsonObject> freebets = new ArrayList<>();
        final List<JsonObject> favorites = new ArrayList<>();
        final List<Bet> bets = new ArrayList<>();
    }

    static final class Bet {
        long gambleId;
        String reference;
        int formula;
        String system;
        long date;
        double stake;
        Integer freebetId;
        final List<Catalogue.Selection> selections = new ArrayList<>();
        int status;
        double potential;
        double solde = -1;
        long cashoutDate;
        JsonObject grid;
        List<List<Long>> gridPicks;
    }

    private static final String[] FORMULAS = {"", "single", "combined", "system"};
    static final Comparator<Bet> NEWEST_FIRST = Comparator.comparingLong((Bet b) -> b.date).thenComparingLong(b -> b.gambleId).reversed();

    final Catalogue cat;
    final Map<String, Player> players = new LinkedHashMap<>();
    private long nextGambleId = 100001;

    Ledger(Catalogue cat) {
        this.cat = cat;
        for (JsonElement e : cat.data.getAsJsonArray("players")) {
            JsonObject d = e.getAsJsonObject();
            Player p = new Player();
            p.data = d;
            p.balance = d.get("balance").getAsDouble();
            p.freebetBalance = d.get("balance_freebet").getAsDouble();
            p.points = d.get("loyalty_points").getAsDouble();
            for (JsonElement f : Catalogue.arr(d, "freebets")) {
                JsonObject fb = f.getAsJsonObject().deepCopy();
                fb.addProperty("expiration_date", cat.now0 + fb.remove("expiration_in").getAsLong());
                p.freebets.add(fb);
            }
            for (JsonElement f : Catalogue.arr(d, "favorites")) p.favorites.add(f.getAsJsonObject());
            players.put(d.get("login").getAsString(), p);
            for (JsonElement b : Catalogue.arr(d, "bets")) seed(p, b.getAsJsonObject());
        }
    }

    private void seed(Player p, JsonObject s) {
        try {
            List<Bet> bets = build(p, s, null, true);
            for (Bet b : bets) {
                number(b);
                b.date = cat.now0 - s.get("days_ago").getAsLong() * 86400;
                settle(b);
            }
            p.bets.addAll(bets);
        } catch (Refusal r) {
            throw new IllegalArgumentException("Seed bet of " + p.data.get("login") + ": " + r.getMessage());
        }
    }

    Player login(String login, String password) {
        Player p = players.get(login);
        return p != null && p.data.get("password").getAsString().equals(password) ? p : null;
    }

    Player byCode(String code) {
        for (Player p : players.values()) if (code != null && code.equals(Catalogue.str(p.data, "pam_code"))) return p;
        return null;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    JsonObject playerJson(Player p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "login", "firstname", "lastname", "email", "status"}) o.add(k, p.data.get(k));
        o.addProperty("balance", round2(p.balance));
        o.addProperty("balance_freebet", round2(p.freebetBalance));
        o.addProperty("balanceFreebet", round2(p.freebetBalance));
        o.addProperty("loyalty_points", p.points);
        JsonArray fbs = new JsonArray();
        for (JsonObject fb : p.freebets) fbs.add(fb.deepCopy());
        o.add("freebets", fbs);
        return o;
    }

    // ---- bets

    private JsonObject limits(String formule, boolean live) {
        return cat.data.getAsJsonObject("configuration").getAsJsonObject("bettingslip")
                .getAsJsonObject(formule).getAsJsonObject(live ? "live" : "prematch");
    }

    private static double parseAmount(JsonElement e) throws Refusal {
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new Refusal(400, "Pari refusé", "Mise invalide");
        }
    }

    /**
     * Checks a betting slip as the app sends it (data.data.betslip) and returns the bets it makes. Without
     * "accept", a selection whose odds differ from those last shown to the session ({@code seen}) is refused.
     * With {@code seed} the selections may be closed (history read from the data file) and nothing is debited.
     */
    List<Bet> build(Player p, JsonObject slip, Map<String, Double> seen, boolean seed) throws Refusal {
        String formule = Catalogue.str(slip, "formule");
        int formula = formule == null ? 0 : List.of(FORMULAS).indexOf(formule);
        if (formula <= 0) throw new Refusal(400, "Pari refusé", "Type de pari inconnu");
        JsonObject stakes = slip.getAsJsonObject("stake");
        if (stakes == null || stakes.size() == 0) throw new Refusal(400, "Pari refusé", "Votre coupon est vide");

        List<Catalogue.Selection> sels = new ArrayList<>();
        List<Double> itemStakes = new ArrayList<>();
        boolean live = false;
        for (Map.Entry<String, JsonElement> e : stakes.entrySet()) {
            Catalogue.Selection s = cat.selection(e.getKey());
            if (s == null) throw new Refusal(400, "Pari refusé", "Sélection inconnue : " + e.getKey());
            if (!s.open && !seed) throw new Refusal(400, "Pari refusé", "La sélection « " + s.label + " » n'est plus disponible");
            Double shown = seen == null ? null : seen.get(s.key);
            if (shown != null && Math.abs(shown - s.odd) > 1e-9 && !Catalogue.flag(slip, "accept")) {
                seen.put(s.key, s.odd);
                throw new Refusal(400, "Pari refusé", "La cote de « " + s.label + " » est passée de " + shown + " à " + s.odd);
            }
            sels.add(s);
            itemStakes.add(parseAmount(e.getValue()));
            live |= s.live;
        }
        JsonObject lim = limits(formule, live);
        int n = sels.size();
        if (n < lim.get("minimum_bet").getAsInt() || n > lim.get("maximum_bet").getAsInt()) {
            throw new Refusal(400, "Pari refusé", "Nombre de sélections non autorisé (" + lim.get("minimum_bet") + " à " + lim.get("maximum_bet") + ")");
        }
        for (Catalogue.Selection s : sels) {
            if (s.odd < lim.get("minimum_odd").getAsDouble()) throw new Refusal(400, "Pari refusé", "Cote trop faible pour « " + s.label + " »");
        }
        if (formula > 1) {
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    if (sels.get(i).event == sels.get(j).event) throw new Refusal(400, "Pari refusé", "Deux sélections du même événement ne peuvent pas être combinées");
                }
            }
        }

        JsonElement fbe = slip.get("freebet");
        boolean fromFreebetBalance = fbe != null && fbe.isJsonPrimitive() && fbe.getAsJsonPrimitive().isBoolean() && fbe.getAsBoolean();
        JsonObject ticket = null;
        if (fbe != null && fbe.isJsonPrimitive() && fbe.getAsJsonPrimitive().isNumber()) {
            for (JsonObject fb : p.freebets) if (fb.get("id").getAsInt() == fbe.getAsInt()) ticket = fb;
            if (ticket == null) throw new Refusal(400, "Pari refusé", "Ce freebet n'est plus disponible");
            if (Catalogue.flag(ticket, live ? "live_restricted" : "prematch_restricted")) {
                throw new Refusal(400, "Pari refusé", "Ce freebet n'est pas utilisable sur ce type de pari");
            }
        }

        List<Bet> bets = new ArrayList<>();
        if (formula == 1) {
            for (int i = 0; i < n; i++) {
                double stake = ticket != null ? ticket.get("amount").getAsDouble() : itemStakes.get(i);
                bets.add(bet(formula, null, stake, List.of(sels.get(i))));
            }
        } else {
            double total = ticket != null ? ticket.get("amount").getAsDouble() : parseAmount(slip.get("nb_bettingslip_totalStake"));
            String system = null;
            if (formula == 3) {
                system = Catalogue.str(slip, "system_id");
                String[] kn = system == null ? new String[0] : system.split("/");
                if (kn.length != 2 || !kn[1].equals(String.valueOf(n)) || Integer.parseInt(kn[0]) < 2 || Integer.parseInt(kn[0]) >= n) {
                    throw new Refusal(400, "Pari refusé", "Système invalide pour " + n + " sélections");
                }
            }
            bets.add(bet(formula, system, total, sels));
        }

        double debit = 0;
        for (Bet b : bets) {
            if (b.stake < lim.get("minimum_stake").getAsDouble() || b.stake > lim.get("maximum_stake").getAsDouble()) {
                throw new Refusal(400, "Pari refusé", "La mise doit être comprise entre " + money(lim.get("minimum_stake").getAsDouble()) + " et " + money(lim.get("maximum_stake").getAsDouble()));
            }
            if (ticket != null) {
                double min = ticket.has("min_odds") ? ticket.get("min_odds").getAsDouble() : 0;
                if (totalOdds(b) < min) throw new Refusal(400, "Pari refusé", "Cote minimale du freebet : " + min);
                b.freebetId = ticket.get("id").getAsInt();
            } else if (fromFreebetBalance) {
                b.freebetId = 0;
            }
            b.potential = potential(b);
            if (b.potential > lim.get("maximum_winning_amount").getAsLong()) {
                throw new Refusal(400, "Pari refusé", "Gain maximum dépassé (" + money(lim.get("maximum_winning_amount").getAsDouble()) + ")");
            }
            debit += b.stake;
        }
        if (seed) return bets;
        if (ticket != null) {
            if (bets.size() != 1) throw new Refusal(400, "Pari refusé", "Un freebet s'utilise sur un seul pari");
            p.freebets.remove(ticket);
        } else if (fromFreebetBalance) {
            if (p.freebetBalance + 1e-9 < debit) throw new Refusal(400, "Pari refusé", "Solde freebet insuffisant");
            p.freebetBalance = round2(p.freebetBalance - debit);
        } else {
            if (p.balance + 1e-9 < debit) throw new Refusal(400, "Pari refusé", "Solde insuffisant");
            p.balance = round2(p.balance - debit);
            p.points += Math.floor(debit * cat.data.getAsJsonObject("settings").get("loyalty_points_per_euro").getAsDouble());
        }
        for (Bet b : bets) {
            number(b);
            b.date = Catalogue.now();
        }
        for (Catalogue.Selection s : sels) seen.put(s.key, s.odd);
        p.bets.addAll(bets);
        return bets;
    }

    private Bet bet(int formula, String system, double stake, List<Catalogue.Selection> sels) {
        Bet b = new Bet();
        b.formula = formula;
        b.system = system;
        b.stake = round2(stake);
        b.selections.addAll(sels);
        return b;
    }

    private void number(Bet b) {
        b.gambleId = nextGambleId++;
        b.reference = "RAL-" + b.gambleId;
    }

    static String money(double v) {
        return String.format(Locale.FRANCE, "%.2f €", v);
    }

    static double totalOdds(Bet b) {
        double odds = 1;
        for (Catalogue.Selection s : b.selections) odds *= s.odd;
        return odds;
    }

    /** Combinations of a system bet, as lists of selection indexes. */
    static List<int[]> combinations(Bet b) {
        int k = Integer.parseInt(b.system.split("/")[0]), n = b.selections.size();
        List<int[]> result = new ArrayList<>();
        for (int mask = 0; mask < 1 << n; mask++) {
            if (Integer.bitCount(mask) != k) continue;
            int[] c = new int[k];
            for (int i = 0, j = 0; i < n; i++) if ((mask & 1 << i) != 0) c[j++] = i;
            result.add(c);
        }
        return result;
    }

    private static double potential(Bet b) {
        double gain;
        if (b.formula == 3) {
            List<int[]> combos = combinations(b);
            gain = 0;
            for (int[] c : combos) {
                double odds = 1;
                for (int i : c) odds *= b.selections.get(i).odd;
                gain += b.stake / combos.size() * odds;
            }
        } else {
            gain = b.stake * totalOdds(b);
        }
        return round2(b.freebetId != null ? gain - b.stake : gain);
    }

    /** Settles a bet whose events are all finished (or a lost combined bet); the payout is not credited. */
    private void settle(Bet b) {
        List<Boolean> results = new ArrayList<>();
        for (Catalogue.Selection s : b.selections) results.add(cat.outcome(s));
        if (b.formula == 3) {
            if (results.contains(null)) return;
            List<int[]> combos = combinations(b);
            double gain = 0;
            for (int[] c : combos) {
                double odds = 1;
                boolean won = true;
                for (int i : c) {
                    odds *= b.selections.get(i).odd;
                    won &= results.get(i);
                }
                if (won) gain += b.stake / combos.size() * odds;
            }
            b.solde = round2(gain);
        } else if (results.contains(false)) {
            b.solde = 0;
        } else if (!results.contains(null)) {
            b.solde = b.potential;
        } else {
            return;
        }
        b.status = 2;
    }

    // ---- cashout

    double cashoutValue(Bet b) {
        if (b.status > 1 || b.formula < 1 || b.formula > 2 || b.freebetId != null) return 0;
        double now = 1;
        for (Catalogue.Selection placed : b.selections) {
            Catalogue.Selection current = cat.selection(placed.key);
            if (current == null || !current.open || !current.cashoutable) return 0;
            now *= current.odd;
        }
        double margin = cat.data.getAsJsonObject("settings").get("cashout_margin").getAsDouble();
        return Math.floor(b.stake * totalOdds(b) / now * margin * 100) / 100.0;
    }

    String cashout(Player p, long gambleId, String reference, String cashin) throws Refusal {
        Bet bet = null;
        for (Bet b : p.bets) if (b.gambleId == gambleId && b.reference.equals(reference)) bet = b;
        if (bet == null) throw new Refusal(404, "Cashout", "Pari introuvable");
        double value = cashoutValue(bet);
        if (value <= 0) throw new Refusal(400, "Cashout", "Le cashout n'est plus disponible pour ce pari");
        double asked;
        try {
            asked = Double.parseDouble(cashin);
        } catch (RuntimeException e) {
            throw new Refusal(400, "Cashout", "Montant de cashout invalide");
        }
        if (Math.abs(asked - value) > 0.005) {
            throw new Refusal(400, "Cashout", "La valeur du cashout a changé : " + money(value));
        }
        bet.status = 2;
        bet.cashoutDate = Catalogue.now();
        bet.solde = value;
        p.balance = round2(p.balance + value);
        return "Votre pari n°" + bet.reference + " a été encaissé pour " + money(value);
    }

    // ---- grids

    Bet submitGrid(Player p, JsonObject data) throws Refusal {
        JsonObject g = data.getAsJsonObject("grid");
        JsonObject grid = g == null || !g.has("id") ? null : cat.grids.get(g.get("id").getAsInt());
        if (grid == null || grid.get("end_display").getAsLong() <= Catalogue.now()) throw new Refusal(400, "Grille", "Cette grille n'est plus ouverte");
        if (g.has("type") && g.get("type").getAsInt() != grid.get("grid_type").getAsInt()) throw new Refusal(400, "Grille", "Type de grille invalide");
        List<List<Long>> picks = new ArrayList<>();
        JsonArray rows = grid.getAsJsonArray("rows");
        for (int i = 0; i < rows.size(); i++) picks.add(new ArrayList<>());
        for (JsonElement c : Catalogue.arr(g, "choices")) {
            long id = c.getAsLong();
            int row = -1;
            for (int i = 0; i < rows.size(); i++) {
                for (JsonElement rc : rows.get(i).getAsJsonObject().getAsJsonArray("choice_ids")) if (rc.getAsLong() == id) row = i;
            }
            if (row < 0) throw new Refusal(400, "Grille", "Choix inconnu : " + id);
            if (!picks.get(row).contains(id)) picks.get(row).add(id);
        }
        int doubles = 0, triples = 0;
        for (List<Long> row : picks) {
            if (row.isEmpty()) throw new Refusal(400, "Grille", "Faites un pronostic sur chaque match");
            if (row.size() == 2) doubles++;
            if (row.size() == 3) triples++;
        }
        JsonArray prices = grid.getAsJsonArray("prices");
        if (doubles >= prices.size() || triples >= prices.get(doubles).getAsJsonArray().size()) {
            throw new Refusal(400, "Grille", "Trop de doubles ou de triples");
        }
        double stake = prices.get(0).getAsJsonArray().get(0).getAsDouble() * Math.pow(2, doubles) * Math.pow(3, triples);
        if (!data.has("stake") || Math.abs(data.get("stake").getAsDouble() - stake) > 0.001) {
            throw new Refusal(400, "Grille", "Le prix de la grille est de " + money(stake));
        }
        if (p.balance + 1e-9 < stake) throw new Refusal(400, "Grille", "Solde insuffisant");
        p.balance = round2(p.balance - stake);
        Bet b = bet(4, null, stake, List.of());
        number(b);
        b.date = Catalogue.now();
        b.potential = grid.get("jackpot_amount").getAsDouble();
        b.grid = grid;
        b.gridPicks = picks;
        p.bets.add(b);
        return b;
    }

    // ---- history

    JsonObject historyJson(Bet b) {
        JsonObject o = new JsonObject();
        o.addProperty("date", b.date);
        o.addProperty("formula_id", b.formula);
        o.addProperty("reference", b.reference);
        o.addProperty("gamble_id", b.gambleId);
        o.addProperty("status", b.status);
        if (b.system != null) o.addProperty("type_system", b.system);
        if (b.freebetId != null) {
            JsonObject fb = new JsonObject();
            fb.addProperty("freebet_id", b.freebetId);
            o.add("freebet", fb);
        }
        JsonObject gain = new JsonObject();
        if (b.status == 2) gain.addProperty("solde", b.solde);
        else gain.addProperty("potential", b.potential);
        o.add("gain", gain);
        double cashout = cashoutValue(b);
        if (cashout > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("cashoutValue", cashout);
            c.addProperty("cashoutValueDisplay", cashout);
            o.add("cashout", c);
        }
        if (b.cashoutDate > 0) o.addProperty("cashout_date", b.cashoutDate);

        JsonArray stakeChoices = new JsonArray();
        if (b.grid != null) {
            JsonObject gv = cat.gridView(b.grid);
            gv.remove("grid");
            gv.remove("prices");
            o.add("grid", gv);
            JsonArray rows = cat.gridRows(b.grid);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                JsonArray choices = new JsonArray();
                JsonObject first = null;
                for (JsonElement ce : row.getAsJsonArray("choices")) {
                    JsonObject c = ce.getAsJsonObject().deepCopy();
                    c.addProperty("chosen", b.gridPicks.get(i).contains(c.get("id").getAsLong()));
                    c.addProperty("winning", false);
                    c.addProperty("status", 1);
                    if (first == null && c.get("chosen").getAsBoolean()) first = c.deepCopy();
                    choices.add(c);
                }
                JsonObject bet = new JsonObject();
                bet.addProperty("status", "1");
                bet.add("question", row.get("question"));
                bet.add("choices", choices);
                bet.add("event", row.get("event"));
                first.add("bet", bet);
                JsonObject sc = new JsonObject();
                sc.add("choice", first);
                stakeChoices.add(sc);
            }
        } else {
            List<int[]> combos = b.formula == 3 ? combinations(b) : List.of();
            if (!combos.isEmpty()) {
                JsonArray cs = new JsonArray();
                int index = 1;
                for (int[] c : combos) {
                    double odds = 1;
                    JsonArray ids = new JsonArray();
                    for (int i : c) {
                        odds *= b.selections.get(i).odd;
                        ids.add(b.selections.get(i).choiceId);
                    }
                    JsonObject co = new JsonObject();
                    co.addProperty("index", index++);
                    co.addProperty("amount", round2(b.stake / combos.size()));
                    co.addProperty("odds", round2(odds));
                    co.addProperty("profit", round2(b.stake / combos.size() * odds));
                    co.add("bets", ids);
                    cs.add(co);
                }
                o.add("combinations_system", cs);
            }
            for (Catalogue.Selection s : b.selections) {
                Boolean won = cat.outcome(s);
                JsonObject choice = new JsonObject();
                choice.addProperty("id", s.choiceId);
                choice.addProperty("odd", s.odd);
                choice.addProperty("chosen", true);
                choice.addProperty("winning", Boolean.TRUE.equals(won));
                choice.addProperty("status", won == null ? 1 : won ? 3 : 4);
                choice.add("actor", Catalogue.labelled(s.label));
                JsonObject bet = new JsonObject();
                bet.addProperty("status", won == null ? "1" : "2");
                if (s.live) bet.addProperty("live_id", Catalogue.str(s.event.getAsJsonObject("live"), "snc_match_id"));
                bet.add("question", Catalogue.labelled(s.question));
                bet.add("event", cat.historyEvent(s.event));
                choice.add("bet", bet);
                JsonObject sc = new JsonObject();
                if (won != null) sc.addProperty("winner", s.event.getAsJsonObject("finished").get("score").getAsString());
                sc.add("choice", choice);
                stakeChoices.add(sc);
            }
        }
        JsonObject stake = new JsonObject();
        stake.addProperty("stake_pay", b.stake);
        stake.addProperty("total_odds", b.grid != null ? 0 : round2(totalOdds(b)));
        stake.add("stake_choice", stakeChoices);
        JsonArray stakeArray = new JsonArray();
        stakeArray.add(stake);
        o.add("stake", stakeArray);
        return o;
    }

    /** A bet_history_* component for the app's parameters (cashout, date_start, date_end, page, bet_type_id). */
    JsonObject history(Player p, String key, JsonObject params) {
        boolean pools = key.contains("pools");
        String state = key.substring(key.lastIndexOf('_') + 1);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate from = params.has("date_start") ? LocalDate.parse(params.get("date_start").getAsString()) : LocalDate.MIN;
        LocalDate to = params.has("date_end") ? LocalDate.parse(params.get("date_end").getAsString()) : LocalDate.MAX;
        int type = params.has("bet_type_id") ? params.get("bet_type_id").getAsInt() : 0;
        boolean cashoutOnly = params.has("cashout") && params.get("cashout").getAsInt() == 1;
        List<Bet> matching = new ArrayList<>();
        for (Bet b : p.bets) {
            LocalDate day = Instant.ofEpochSecond(b.date).atZone(zone).toLocalDate();
            if ((b.formula == 4) != pools || day.isBefore(from) || day.isAfter(to)) continue;
            if (state.equals("opened") && b.status > 1 || state.equals("settled") && b.status <= 1) continue;
            if (type > 0 && b.formula != type || cashoutOnly && cashoutValue(b) <= 0) continue;
            matching.add(b);
        }
        matching.sort(NEWEST_FIRST);
        int size = cat.data.getAsJsonObject("settings").get("history_page_size").getAsInt();
        int page = params.has("page") ? Math.max(0, params.get("page").getAsInt()) : 0;
        int pages = Math.max(1, (matching.size() + size - 1) / size);
        JsonArray bets = new JsonArray();
        for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) bets.add(historyJson(matching.get(i)));
        JsonObject o = new JsonObject();
        o.add("bets", bets);
        o.addProperty("current_page", page + 1);
        o.addProperty("total_page", pages);
        return o;
    }

    // ---- favourites and loyalty

    String favorite(Player p, JsonObject data) throws Refusal {
        String url = Catalogue.str(data, "url"), type = Catalogue.str(data, "type");
        JsonObject node = url == null ? null : cat.nodes.get(url);
        if (node == null || !"category".equals(Catalogue.str(node, "kind")) && !"competition".equals(Catalogue.str(node, "kind"))) {
            throw new Refusal(404, "Favoris", "Cette page ne peut pas être ajoutée aux favoris");
        }
        if (type != null && !type.equals(Catalogue.str(node, "kind"))) throw new Refusal(400, "Favoris", "Type de favori invalide");
        p.favorites.removeIf(f -> url.equals(Catalogue.str(f, "url")));
        String label = node.get("label").getAsString();
        if ("delete".equals(Catalogue.str(data, "action"))) return label + " a été retiré de vos favoris";
        JsonObject f = new JsonObject();
        f.addProperty("url", url);
        f.addProperty("type", Catalogue.str(node, "kind"));
        p.favorites.add(f);
        return label + " a été ajouté à vos favoris";
    }

    JsonArray favoriteRows(Player p) {
        JsonArray rows = new JsonArray();
        for (JsonObject f : p.favorites) {
            JsonObject node = cat.nodes.get(Catalogue.str(f, "url"));
            if (node != null) rows.add(cat.row(node, false));
        }
        return rows;
    }

    String convert(Player p, JsonObject data) throws Refusal {
        double amount = data.has("amount") ? data.get("amount").getAsDouble() : 0;
        for (JsonElement r : cat.data.getAsJsonObject("loyalty").getAsJsonArray("rules")) {
            JsonObject rule = r.getAsJsonObject();
            if (rule.get("loyalty_points").getAsDouble() != amount) continue;
            if (p.points < amount) throw new Refusal(400, "Fidélité", "Vous n'avez pas assez de points");
            p.points -= amount;
            p.freebetBalance = round2(p.freebetBalance + rule.get("freebets").getAsDouble());
            return (int) amount + " points convertis en " + money(rule.get("freebets").getAsDouble()) + " de freebets";
        }
        throw new Refusal(400, "Fidélité", "Aucune conversion possible pour " + amount + " points");
    }
}
