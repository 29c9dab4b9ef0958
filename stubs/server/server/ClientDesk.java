// Stand-in for the chain's server: sign-in by phone, the clients' details and bonus reports, and the geocoder.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static server.ChainState.array;
import static server.ChainState.object;
import static server.ChainState.stringOrNull;

/**
 * Clients are kept by phone number, seeded from chain-data.json's "clients" (with their "bonuses"). "auth/send_code"
 * issues a code per phone that only {@link ChainServer#issuedCode} reveals, "auth/confirm" turns the right code into
 * a new session. "geocoding" hands out the geocoder's protocol (chain-data.json's "geocoding"), and the geocoder
 * under /geo/ searches "geocoder.addresses" by words and finds the one nearest to a point.
 */
final class ClientDesk {

    private static final int SMS_CODE = 105;
    private static final int FIND_CLIENT = 119;

    private final ChainState state;
    private final JsonObject protocols;
    private final List<JsonObject> places = new ArrayList<>();
    private final Map<String, JsonObject> byPhone = new HashMap<>();
    private final Map<String, JsonArray> bonuses = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    ClientDesk(ChainState state, JsonObject data, Map<String, Function<ApiCall, ChainState.Answer>> routes) {
        this.state = state;
        protocols = object(data, "geocoding");
        array(object(data, "geocoder"), "addresses").forEach(a -> places.add(a.getAsJsonObject()));
        for (JsonElement seed : array(data, "clients")) {
            JsonObject profile = object(seed.getAsJsonObject(), "client");
            String phone = stringOrNull(object(profile, "phone"), "number");
            byPhone.put(phone, profile);
            bonuses.put(phone, array(seed.getAsJsonObject(), "bonuses"));
        }
        routes.put("auth/send_code", this::sendCode);
        routes.put("auth/confirm", this::confirm);
        routes.put("client", call -> answer(profile(call)));
        routes.put("client/update", this::update);
        routes.put("bonuses", this::bonuses);
        routes.put("geocoding", call -> answer(protocols));
    }

    synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    private ChainState.Answer sendCode(ApiCall call) {
        String phone = phone(call);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        synchronized (this) {
            codes.put(phone, code);
        }
        JsonObject methods = new JsonObject();
        methods.addProperty("current", "sms_code");
        methods.addProperty("next", "call_code");
        JsonObject data = new JsonObject();
        data.addProperty("status", "wait_confirmation");
        data.add("methods", methods);
        return answer(data);
    }

    private ChainState.Answer confirm(ApiCall call) {
        String phone = phone(call);
        String code = call.text("code");
        synchronized (this) {
            if (code == null || !code.equals(codes.get(phone))) throw new ServerError(SMS_CODE, "Wrong code");
            codes.remove(phone);
        }
        JsonObject profile = byPhone.computeIfAbsent(phone, number -> newClient(number, call.text("name")));
        String session = "s-" + Long.toHexString(random.nextLong());
        state.sessions.put(session, profile);
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        data.addProperty("session_id", session);
        return answer(data);
    }

    private JsonObject newClient(String number, String name) {
        String id = Integer.toString(state.nextId());
        JsonObject phone = new JsonObject();
        phone.addProperty("format_id", "ru");
        phone.addProperty("number", number);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.add("phone", phone);
        profile.addProperty("name", name);
        profile.addProperty("referral_code", "KRS" + id);
        profile.addProperty("balance", 0.0);
        profile.addProperty("qr_code", "KRS-" + id);
        profile.addProperty("bar_code", "2000000000" + id);
        return profile;
    }

    private ChainState.Answer update(ApiCall call) {
        JsonObject profile = profile(call);
        for (String key : new String[]{"name", "date_of_birth"}) {
            String value = call.text(key);
            if (value != null) profile.addProperty(key, value);
        }
        return answer(profile);
    }

    private ChainState.Answer bonuses(ApiCall call) {
        JsonObject profile = state.client(call).profile;
        if (profile == null) throw new ServerError(ServerError.USER_BONUSES, "Bonuses are kept only for signed-in clients");
        String phone = stringOrNull(object(profile, "phone"), "number");
        return answer(bonuses.getOrDefault(phone, new JsonArray()));
    }

    private JsonObject profile(ApiCall call) {
        JsonObject profile = state.client(call).profile;
        if (profile == null) throw new ServerError(FIND_CLIENT, "Sign in first");
        return profile;
    }

    private static String phone(ApiCall call) {
        String phone = call.text("phone");
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.length() < 10 || digits.length() > 15) throw new ServerError(ServerError.INCORRECT_PHONE, "Incorrect phone number");
        return digits;
    }

    private static ChainState.Answer answer(JsonElement data) {
        return new ChainState.Answer(data.deepCopy(), System.currentTimeMillis(), false);
    }

    // ---- the geocoder: GET /geo/search?q=&city=&limit= and /geo/reverse?point=lat,lon ----

    JsonElement geocode(String kind, Map<String, String> query) {
        if ("reverse".equals(kind)) {
            String[] point = query.getOrDefault("point", "").split(",");
            if (point.length != 2) throw new ServerError(ServerError.FIND_ACTION, 400, "point must be lat,lon");
            double lat = Double.parseDouble(point[0]);
            double lon = Double.parseDouble(point[1]);
            return places.stream().min(Comparator.comparingDouble(p -> Math.hypot(
                    p.get("lat").getAsDouble() - lat, p.get("lon").getAsDouble() - lon))).orElseThrow().deepCopy();
        }
        String city = query.get("city");
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[\\s,]+");
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray found = new JsonArray();
        for (JsonObject place : places) {
            String text = place.get("display_name").getAsString().toLowerCase(Locale.ROOT);
            boolean matches = city == null || city.equalsIgnoreCase(stringOrNull(object(place, "address"), "city"));
            for (String word : words) matches &= text.contains(word);
            if (matches && found.size() < limit) found.add(place.deepCopy());
        }
        return found;
    }
}
