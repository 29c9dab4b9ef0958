// Stand-in for the chain's server: its data from chain-data.json, what it keeps in memory, and the endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * All endpoints run under this object's lock. Every answer carries a version as its timestamp: the versions come
 * from one clock that only moves forward (milliseconds, at least one more than the last), a data set gets a new
 * version when it changes, and a request whose "timestamp" equals the current version is answered "cache".
 * Per-user data (addresses, favorites, orders, notifications, feedback authorship) belongs to the session when the
 * request has a known Session-Id, otherwise to the Device-Id.
 * <p>
 * Access keys are issued by "authorize", the one endpoint that takes no key: a new random key for the request's
 * Device-Id each time (earlier ones stay valid, so two authorizations racing in the app cannot lock it out). Every
 * other endpoint of both services needs a key the server issued to the request's Device-Id, else it answers error 3
 * (wrong access key). The server starts without keys.
 */
final class ChainState {

    static final String API = "api";
    static final String SETTINGS = "settings";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final String BASE_PLACEHOLDER = "{base}";
    private static final String AUTHORIZE = "authorize";
    private static final int ACCESS_KEY_BYTES = 16;
    private static final int DEFAULT_LIMIT = 20;
    private static final int MAX_LIMIT = 100;
    private static final Set<String> ADDRESS_TYPES =
            Set.of("home", "work", "parents", "children", "friends", "country_house", "hotel", "other");
    private static final Set<String> FEEDBACK_STATUSES = Set.of("positive", "negative");
    private static final List<String> CANDIDATE_REQUIRED = List.of("name", "phone");

    record Answer(JsonElement data, long timestamp, boolean cache) {
    }

    /** A delivery district or a pickup point, with its city. */
    record Point(JsonObject city, JsonObject json, boolean pickup) {
        int id() {
            return json.get("id").getAsInt();
        }

        int branchId() {
            return json.get("branch_id").getAsInt();
        }

        ZoneId zone() {
            return ZoneId.of(city.get("timezone").getAsString());
        }
    }

    /** One orderable parameter of a food. */
    record Item(JsonObject food, JsonObject parameter) {
        int id() {
            return parameter.get("id").getAsInt();
        }

        String name() {
            return food.get("name").getAsString();
        }
    }

    record ModifierRef(JsonObject group, JsonObject modifier) {
    }

    /** A branch menu (BranchDataResponse data) with lookups by id. */
    static final class Menu {
        final int branchId;
        final JsonObject json;
        final Map<Integer, Item> parameters = new HashMap<>();
        final Map<Integer, ModifierRef> modifiers = new HashMap<>();
        final Map<Integer, JsonObject> foods = new HashMap<>();
        final Map<String, JsonObject> offers = new LinkedHashMap<>();
        final Map<String, JsonObject> payments = new LinkedHashMap<>();
        final JsonObject regional;

        Menu(int branchId, JsonObject json) {
            this.branchId = branchId;
            this.json = json;
            for (JsonElement group : array(json, "modifiers_groups")) {
                for (JsonElement modifier : array(group.getAsJsonObject(), "modifiers")) {
                    modifiers.put(modifier.getAsJsonObject().get("id").getAsInt(),
                            new ModifierRef(group.getAsJsonObject(), modifier.getAsJsonObject()));
                }
            }
            for (JsonElement food : array(json, "items")) {
                JsonObject foodJson = food.getAsJsonObject();
                foods.put(foodJson.get("id").getAsInt(), foodJson);
                for (JsonElement parameter : array(foodJson, "parameters")) {
                    Item item = new Item(foodJson, parameter.getAsJsonObject());
                    parameters.put(item.id(), item);
                }
            }
            for (JsonElement offer : array(json, "special_offers")) {
                offers.put(offer.getAsJsonObject().get("id").getAsString(), offer.getAsJsonObject());
            }
            regional = object(json, "settings");
            for (JsonElement payment : array(regional, "payments")) {
                payments.put(payment.getAsJsonObject().get("id").getAsString(), payment.getAsJsonObject());
            }
        }
    }

    /** What the server keeps for one user: a session's client or an anonymous device. */
    static final class Client {
        final String key;
        /** The Client DTO of a session; null for a device. */
        final JsonObject profile;
        final List<JsonObject> addresses = new ArrayList<>();
        final Set<Integer> favorites = new LinkedHashSet<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final Map<String, Long> lastFeedback = new HashMap<>();

        Client(String key, JsonObject profile) {
            this.key = key;
            this.profile = profile;
        }
    }

    final String root;
    final JsonObject chain;
    final OrderDesk orders;
    final ClientDesk clientDesk;

    private final JsonObject locations;
    private final JsonObject settings;
    private final JsonArray vacancies;
    final List<JsonObject> candidates = new ArrayList<>();
    private final List<JsonObject> seedNotifications = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, String> feedbackOwners = new HashMap<>();
    private final Map<Integer, JsonObject> branches = new LinkedHashMap<>();
    private final Map<Integer, Menu> menus = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> stock = new HashMap<>();
    private final Map<Integer, JsonObject> cities = new HashMap<>();
    private final Map<Integer, Point> districts = new HashMap<>();
    private final Map<Integer, Point> pickups = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, JsonObject> registrations = new HashMap<>();
    private final Set<String> blockedDevices = new HashSet<>();
    /** Issued access key to the device it was issued to. */
    private final Map<String, String> accessKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, ApiCall.Part> uploads = new HashMap<>();
    private final Map<String, Long> versions = new HashMap<>();
    private final long startVersion;
    private long lastVersion;
    private int nextId = 100;
    private final Map<String, Function<ApiCall, Answer>> apiRoutes = new HashMap<>();
    private final Map<String, Function<ApiCall, Answer>> settingsRoutes = new HashMap<>();

    ChainState(JsonObject data, String root) {
        this.root = root;
        replaceBase(data);
        chain = object(data, "chain");
        locations = object(data, "locations");
        settings = object(data, "settings");
        vacancies = array(data, "vacancies");
        array(data, "notifications").forEach(n -> seedNotifications.add(n.getAsJsonObject()));
        array(data, "feedbacks").forEach(f -> feedbacks.add(f.getAsJsonObject()));
        array(data, "blocked_devices").forEach(d -> blockedDevices.add(d.getAsString()));
        for (JsonElement client : array(data, "clients")) {
            JsonObject json = client.getAsJsonObject();
            sessions.put(json.get("session_id").getAsString(), object(json, "client"));
        }
        for (JsonElement country : array(locations, "countries")) {
            for (JsonElement cityElement : array(country.getAsJsonObject(), "cities")) {
                JsonObject city = cityElement.getAsJsonObject();
                cities.put(city.get("id").getAsInt(), city);
                array(city, "districts").forEach(d -> districts.put(d.getAsJsonObject().get("id").getAsInt(),
                        new Point(city, d.getAsJsonObject(), false)));
                array(city, "pickups").forEach(p -> pickups.put(p.getAsJsonObject().get("id").getAsInt(),
                        new Point(city, p.getAsJsonObject(), true)));
            }
        }
        for (JsonElement branch : array(data, "branches")) {
            JsonObject json = branch.getAsJsonObject();
            int id = json.get("id").getAsInt();
            branches.put(id, json);
            Map<Integer, Integer> branchStock = new HashMap<>();
            object(json, "stock").entrySet().forEach(e -> branchStock.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt()));
            stock.put(id, branchStock);
        }
        for (JsonObject branch : branches.values()) {
            // A branch may share another branch's menu (menu_branch_id).
            int menuBranch = branch.has("menu_branch_id") ? branch.get("menu_branch_id").getAsInt() : branch.get("id").getAsInt();
            menus.computeIfAbsent(menuBranch, id -> new Menu(id, object(branches.get(id), "menu")));
            menus.putIfAbsent(branch.get("id").getAsInt(), menus.get(menuBranch));
        }
        startVersion = System.currentTimeMillis();
        lastVersion = startVersion;
        orders = new OrderDesk(this);

        settingsRoutes.put("settings", call -> versioned(call, () -> settings, "settings"));
        settingsRoutes.put("locations", call -> versioned(call, () -> locations, "locations"));
        apiRoutes.put(AUTHORIZE, this::authorize);
        apiRoutes.put("app/version", this::checkVersion);
        apiRoutes.put("app/register", this::register);
        apiRoutes.put("app/unregister", this::unregister);
        apiRoutes.put("about", this::about);
        apiRoutes.put("branch_data", this::branchData);
        apiRoutes.put("addresses", this::addresses);
        apiRoutes.put("addresses/save", this::saveAddress);
        apiRoutes.put("addresses/delete", this::deleteAddress);
        apiRoutes.put("favorites", this::favorites);
        apiRoutes.put("favorites/update", this::updateFavorites);
        apiRoutes.put("feedbacks", this::feedbacks);
        apiRoutes.put("feedbacks/send", call -> sendFeedback(call, false));
        apiRoutes.put("feedbacks/send_with_image", call -> sendFeedback(call, true));
        apiRoutes.put("notifications", this::notifications);
        apiRoutes.put("orders/history", call -> orders.history(call, client(call)));
        apiRoutes.put("orders/send", call -> orders.send(call, client(call), branch(call)));
        apiRoutes.put("special_offers/check", call -> orders.checkOffer(call, client(call), branch(call)));
        apiRoutes.put("vacancies", call -> versioned(call, () -> vacancies, "vacancies"));
        apiRoutes.put("vacancies/candidate", this::sendCandidate);
        clientDesk = new ClientDesk(this, data, apiRoutes);
    }

    synchronized Answer answer(String service, ApiCall call) {
        Function<ApiCall, Answer> route = (SETTINGS.equals(service) ? settingsRoutes : apiRoutes).get(call.endpoint);
        if (route == null && API.equals(service) && call.endpoint.startsWith("orders/web/")) {
            String action = call.endpoint.substring("orders/web/".length());
            route = c -> orders.web(action, c, client(c));
        }
        if (route == null) {
            throw new ServerError(ServerError.FIND_ACTION, 404, "No endpoint " + service + "/" + call.endpoint);
        }
        checkCommon(call, !(API.equals(service) && AUTHORIZE.equals(call.endpoint)));
        return route.apply(call);
    }

    JsonObject locations() {
        return locations;
    }

    /** Forgets every issued access key, so each device's next request gets error 3 until it authorizes again. */
    synchronized void revokeAccessKeys() {
        accessKeys.clear();
    }

    synchronized void blockDevice(String deviceId) {
        blockedDevices.add(deviceId);
    }

    synchronized void setAboutInformation(int branchId, String information) {
        JsonObject branch = branches.get(branchId);
        if (branch == null) throw new IllegalArgumentException("No branch " + branchId);
        if (!branch.has("about") || !branch.get("about").isJsonObject()) branch.add("about", new JsonObject());
        branch.getAsJsonObject("about").addProperty("information", information);
        bump("about:" + branchId);
    }

    synchronized ApiCall.Part uploadedImage(String name) {
        return uploads.get(name);
    }

    // ---- checks every request passes ----

    private void checkCommon(ApiCall call, boolean needsKey) {
        int minApi = chain.get("min_api_version").getAsInt();
        if (call.intHeader("api-version") < minApi) {
            throw new ServerError(ServerError.DEPRECATED_API, "API version below " + minApi);
        }
        String key = call.header("access-key");
        String keyDevice = key == null ? null : accessKeys.get(key);
        if (needsKey && (keyDevice == null || !keyDevice.equals(call.header("device-id")))) {
            throw new ServerError(ServerError.WRONG_ACCESS_KEY, 401, "Wrong access key");
        }
        String device = call.header("device-id");
        if (device != null && blockedDevices.contains(device)) {
            throw new ServerError(ServerError.DEVICE_BLOCKED, 403, "Device blocked")
                    .with("id", device).with("phone", chain.get("phone").getAsString());
        }
        int chainId = call.intHeader("chain-id");
        if (!chain.get("works").getAsBoolean() || chainId != 0 && chainId != chain.get("id").getAsInt()) {
            throw new ServerError(ServerError.CHAIN_NOT_WORK, "Chain " + chainId + " does not work");
        }
        String session = call.header("session-id");
        if (session != null && !sessions.containsKey(session)) {
            throw new ServerError(ServerError.SESSION_ID_NOT_FIND, "Session not found");
        }
    }

    Client client(ApiCall call) {
        String session = call.header("session-id");
        if (session != null) {
            return clients.computeIfAbsent("s:" + session, key -> new Client(key, sessions.get(session)));
        }
        String device = call.header("device-id");
        if (device == null) {
            throw new ServerError(ServerError.CANNOT_INIT_UUID_APPLICATION, "No Device-Id header");
        }
        return clients.computeIfAbsent("d:" + device, key -> new Client(key, null));
    }

    JsonObject branch(ApiCall call) {
        JsonObject branch = branches.get(call.intHeader("branch-id"));
        if (branch == null) {
            throw new ServerError(ServerError.FIND_BRANCH, "Branch " + call.header("branch-id") + " not found");
        }
        return branch;
    }

    Menu menu(JsonObject branch) {
        return menus.get(branch.get("id").getAsInt());
    }

    Map<Integer, Integer> stock(JsonObject branch) {
        return stock.get(branch.get("id").getAsInt());
    }

    Point district(int id) {
        return districts.get(id);
    }

    Point pickup(int id) {
        return pickups.get(id);
    }

    boolean disabled(JsonObject branch, Point point) {
        String key = point.pickup() ? "disabled_pickup_ids" : "disabled_district_ids";
        for (JsonElement id : array(branch, key)) {
            if (id.getAsInt() == point.id()) return true;
        }
        return false;
    }

    ZoneId zone(ApiCall call) {
        JsonObject city = cities.get(call.intHeader("city-id"));
        return ZoneId.of(city != null ? city.get("timezone").getAsString() : chain.get("timezone").getAsString());
    }

    static String now(ZoneId zone) {
        return LocalDateTime.now(zone).format(DATE);
    }

    int nextId() {
        return nextId++;
    }

    void notify(Client client, ZoneId zone, String title, String message) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", "c" + nextId());
        notification.addProperty("date_creation", now(zone));
        notification.addProperty("title", title);
        notification.addProperty("message", message);
        client.notifications.add(0, notification);
        bump("notifications:" + client.key);
    }

    // ---- versions and paging ----

    long version(String key) {
        return versions.getOrDefault(key, startVersion);
    }

    void bump(String key) {
        lastVersion = Math.max(System.currentTimeMillis(), lastVersion + 1);
        versions.put(key, lastVersion);
    }

    /** Answers "cache" when the request's timestamp is the current version of all the keys, else the data. */
    private Answer versioned(ApiCall call, Supplier<JsonElement> data, String... keys) {
        long current = 0;
        for (String key : keys) current = Math.max(current, version(key));
        if (requestTimestamp(call) == current) return new Answer(null, current, true);
        return new Answer(data.get().deepCopy(), current, false);
    }

    private static long requestTimestamp(ApiCall call) {
        JsonElement value = call.body.get("timestamp");
        if (value == null || !value.isJsonPrimitive()) return 0;
        try {
            return value.getAsBigDecimal().longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Items after the one whose id is last_receive_id (from the start without it), at most limit of them. */
    static JsonArray page(List<JsonObject> items, ApiCall call) {
        int limit = DEFAULT_LIMIT;
        JsonElement limitValue = call.body.get("limit");
        if (limitValue != null && limitValue.isJsonPrimitive()) {
            try {
                limit = limitValue.getAsInt();
            } catch (NumberFormatException e) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "limit is not a number");
            }
        }
        if (limit <= 0) limit = DEFAULT_LIMIT;
        limit = Math.min(limit, MAX_LIMIT);
        String last = call.text("last_receive_id");
        int from = 0;
        if (last != null && !last.isEmpty()) {
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (last.equals(items.get(i).get("id").getAsString())) {
                    from = i + 1;
                    break;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + limit); i++) page.add(items.get(i).deepCopy());
        return page;
    }

    // ---- endpoints ----

    private Answer checkVersion(ApiCall call) {
        String os = call.text("current_version_os");
        String app = call.text("current_version_app");
        if (os == null || app == null) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "current_version_os and current_version_app are required");
        }
        try {
            Integer.parseInt(os);
        } catch (NumberFormatException e) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "current_version_os is not a number");
        }
        String latest = chain.get("latest_app_version").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("new_version", compareVersions(app, latest) < 0 ? latest : "no");
        return new Answer(data, lastVersion, false);
    }

    /** Compares dotted versions part by part as numbers ("8.0.10" is after "8.0.8"). */
    static int compareVersions(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String requireDevice(ApiCall call) {
        String device = call.header("device-id");
        if (device == null) throw new ServerError(ServerError.CANNOT_INIT_UUID_APPLICATION, "No Device-Id header");
        return device;
    }

    /** A new random access key for the calling device. */
    private Answer authorize(ApiCall call) {
        String device = requireDevice(call);
        byte[] bytes = new byte[ACCESS_KEY_BYTES];
        String key;
        do {
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            key = hex.toString();
        } while (accessKeys.containsKey(key));
        accessKeys.put(key, device);
        JsonObject data = new JsonObject();
        data.addProperty("access_key", key);
        return new Answer(data, lastVersion, false);
    }

    private Answer register(ApiCall call) {
        String device = requireDevice(call);
        String token = call.text("token");
        if (token == null || token.isBlank()) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "token is empty");
        }
        JsonObject registration = registrations.computeIfAbsent(device, d -> new JsonObject());
        if (!registration.has("session_id")) registration.addProperty("session_id", "app-" + nextId());
        registration.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        data.add("session_id", registration.get("session_id"));
        return new Answer(data, lastVersion, false);
    }

    private Answer unregister(ApiCall call) {
        registrations.remove(requireDevice(call));
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return new Answer(data, lastVersion, false);
    }

    private Answer about(ApiCall call) {
        JsonObject branch = branch(call);
        return versioned(call, () -> branch.has("about") && branch.get("about").isJsonObject()
                ? branch.get("about") : new JsonObject(), "about:" + branch.get("id").getAsInt());
    }

    private Answer branchData(ApiCall call) {
        Menu menu = menu(branch(call));
        return versioned(call, () -> menu.json, "branch_data:" + menu.branchId);
    }

    private Answer addresses(ApiCall call) {
        Client client = client(call);
        int cityId = call.intHeader("city-id");
        return versioned(call, () -> {
            JsonArray list = new JsonArray();
            for (JsonObject address : client.addresses) {
                JsonElement city = address.get("city_id");
                if (cityId == 0 || city == null || city.isJsonNull() || city.getAsInt() == cityId) list.add(address);
            }
            return list;
        }, "addresses:" + client.key);
    }

    private Answer saveAddress(ApiCall call) {
        Client client = client(call);
        JsonObject address = call.body.deepCopy();
        // Local to the app; the action travels in the query.
        address.remove("actionType");
        Integer id = intOrNull(address, "id");
        String action = call.query.get("action");
        if (action == null || action.isBlank()) action = id == null ? "add" : "update";
        int index = id == null ? -1 : indexOfAddress(client, id);
        switch (action) {
            case "add" -> {
                if (id != null) throw new ServerError(ServerError.FOR_UPDATE_USE_OTHER_ACTION, "Use action update for an address with an id");
            }
            case "update" -> {
                if (index < 0) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Address " + id + " not found");
            }
            default -> throw new ServerError(ServerError.FIND_ACTION, 404, "Unknown address action " + action);
        }
        String street = stringOrNull(address, "street");
        String house = stringOrNull(address, "house");
        String line1 = stringOrNull(address, "line_1");
        if ((isEmpty(street) || isEmpty(house)) && isEmpty(line1)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "An address needs street and house, or line_1");
        }
        Integer cityId = intOrNull(address, "city_id");
        if (cityId == null) cityId = call.intHeader("city-id");
        if (!cities.containsKey(cityId)) throw new ServerError(ServerError.FIND_DISTRICT, "City " + cityId + " not found");
        address.addProperty("city_id", cityId);
        String type = stringOrNull(address, "type");
        if (type == null) {
            address.addProperty("type", "home");
        } else if (!ADDRESS_TYPES.contains(type)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Unknown address type " + type);
        }
        if (index < 0) {
            id = nextId();
            address.addProperty("id", id);
            client.addresses.add(0, address);
        } else {
            client.addresses.set(index, address);
        }
        address.addProperty("address_id", id);
        bump("addresses:" + client.key);
        return addressAnswer(id);
    }

    private Answer deleteAddress(ApiCall call) {
        Client client = client(call);
        Integer id = intOrNull(call.body, "address_id");
        int index = id == null ? -1 : indexOfAddress(client, id);
        if (index < 0) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Address " + id + " not found");
        client.addresses.remove(index);
        bump("addresses:" + client.key);
        return addressAnswer(id);
    }

    private Answer addressAnswer(int id) {
        JsonObject data = new JsonObject();
        // SendAddressResponse reads this one as an Int, so seconds, not the version.
        data.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        data.addProperty("address_id", id);
        data.addProperty("status", "success");
        return new Answer(data, lastVersion, false);
    }

    private static int indexOfAddress(Client client, int id) {
        for (int i = 0; i < client.addresses.size(); i++) {
            if (client.addresses.get(i).get("id").getAsInt() == id) return i;
        }
        return -1;
    }

    private Answer favorites(ApiCall call) {
        Client client = client(call);
        JsonArray list = new JsonArray();
        client.favorites.forEach(list::add);
        return new Answer(list, version("favorites:" + client.key), false);
    }

    private Answer updateFavorites(ApiCall call) {
        Client client = client(call);
        Integer chainId = intOrNull(call.body, "chain_id");
        if (chainId == null || chainId != chain.get("id").getAsInt()) {
            throw new ServerError(ServerError.CHAIN_NOT_WORK, "chain_id " + chainId + " is not this chain");
        }
        JsonElement items = call.body.get("items");
        if (items == null || !items.isJsonObject()) {
            throw new ServerError(ServerError.NEED_ADD_OR_DELETE_ITEMS, "items must hold add or delete");
        }
        List<Integer> add = favoriteIds(items.getAsJsonObject(), "add");
        List<Integer> delete = favoriteIds(items.getAsJsonObject(), "delete");
        if (add.isEmpty() && delete.isEmpty()) {
            throw new ServerError(ServerError.NEED_ADD_OR_DELETE_ITEMS, "items must hold add or delete");
        }
        client.favorites.addAll(add);
        delete.forEach(client.favorites::remove);
        bump("favorites:" + client.key);
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return new Answer(data, version("favorites:" + client.key), false);
    }

    private List<Integer> favoriteIds(JsonObject items, String key) {
        List<Integer> ids = new ArrayList<>();
        JsonElement list = items.get(key);
        if (list == null || list.isJsonNull()) return ids;
        if (!list.isJsonArray()) throw new ServerError(ServerError.NEED_ADD_OR_DELETE_ITEMS, key + " must be an array");
        for (JsonElement id : list.getAsJsonArray()) {
            int foodId;
            try {
                foodId = id.getAsInt();
            } catch (RuntimeException e) {
                throw new ServerError(ServerError.NEED_ADD_OR_DELETE_ITEMS, key + " must hold item ids");
            }
            boolean known = menus.values().stream().anyMatch(menu -> menu.foods.containsKey(foodId));
            if (!known) throw new ServerError(ServerError.FIND_ITEM, "Item " + foodId + " not found").with("name", String.valueOf(foodId));
            ids.add(foodId);
        }
        return ids;
    }

    private Answer feedbacks(ApiCall call) {
        String type = call.text("type");
        List<JsonObject> list = new ArrayList<>();
        if ("all".equals(type)) {
            for (JsonObject feedback : feedbacks) {
                if (feedback.has("published") && feedback.get("published").getAsBoolean()) list.add(feedback);
            }
        } else if ("client".equals(type)) {
            String key = client(call).key;
            for (JsonObject feedback : feedbacks) {
                if (key.equals(feedbackOwners.get(feedback.get("id").getAsString()))) list.add(feedback);
            }
        } else {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "type must be all or client");
        }
        return versioned(call, () -> page(list, call), "feedbacks");
    }

    /** Stores an application for a known vacancy; the name and the phone are required. */
    private Answer sendCandidate(ApiCall call) {
        String vacancyId = call.text("vacancy_id");
        boolean known = false;
        for (JsonElement vacancy : vacancies) known |= vacancy.getAsJsonObject().get("id").getAsString().equals(vacancyId);
        if (!known) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Vacancy " + vacancyId + " not found");
        for (String field : CANDIDATE_REQUIRED) {
            String value = call.text(field);
            if (value == null || value.isBlank()) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, field + " is empty");
        }
        candidates.add(call.body.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return new Answer(data, lastVersion, false);
    }

    private Answer sendFeedback(ApiCall call, boolean withImage) {
        Client client = client(call);
        String text = call.text("text");
        String status = call.text("status");
        String orderId = call.text("order_id");
        if (text == null || text.isBlank()) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "text is empty");
        if (status == null || !FEEDBACK_STATUSES.contains(status)) {
            throw new ServerError(ServerError.WRONG_STATUS_FEEDBACK, "status must be positive or negative");
        }
        ApiCall.Part photo = call.parts.get("photo");
        if (withImage && (photo == null || photo.data().length == 0)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "photo is missing");
        }
        if (orderId == null) orderId = "";
        JsonObject order = null;
        if (!orderId.isEmpty()) {
            order = orders.recentOrder(client, orderId, chain.get("order_feedback_days").getAsInt());
            if (order == null) {
                throw new ServerError(ServerError.FIND_ORDER_IN_LAST_DAYS, "Order " + orderId + " not found in the last days");
            }
        }
        long now = System.currentTimeMillis();
        // One feedback per order in the interval; feedback on no order has a shorter one.
        long interval = orderId.isEmpty()
                ? chain.get("general_feedback_interval_seconds").getAsLong() * 1000L
                : chain.get("feedback_interval_hours").getAsLong() * 3600_000L;
        Long last = client.lastFeedback.get(orderId);
        if (last != null && now - last < interval) {
            throw new ServerError(ServerError.INTERVAL_ACCESS, "Feedback already sent")
                    .with("seconds", String.valueOf((interval - (now - last) + 999) / 1000));
        }
        String id = "f" + nextId();
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", id);
        feedback.addProperty("date", now(zone(call)));
        feedback.addProperty("text", text.trim());
        feedback.addProperty("status", status);
        feedback.add("answer", JsonNull.INSTANCE);
        if (photo != null) {
            String name = "feedback-" + id + extension(photo);
            uploads.put(name, photo);
            feedback.addProperty("image", root + "images/" + name);
        } else {
            feedback.add("image", JsonNull.INSTANCE);
        }
        feedback.add("name", client.profile != null ? client.profile.get("name") : JsonNull.INSTANCE);
        feedback.addProperty("published", true);
        feedbacks.add(0, feedback);
        feedbackOwners.put(id, client.key);
        client.lastFeedback.put(orderId, now);
        if (order != null) order.addProperty("feedback_enabled", false);
        bump("feedbacks");
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return new Answer(data, version("feedbacks"), false);
    }

    private static String extension(ApiCall.Part photo) {
        String name = photo.fileName();
        if (name != null && name.lastIndexOf('.') > 0) return name.substring(name.lastIndexOf('.')).toLowerCase();
        return ".jpg";
    }

    private Answer notifications(ApiCall call) {
        Client client = client(call);
        List<JsonObject> all = new ArrayList<>(client.notifications);
        all.addAll(seedNotifications);
        // Newest first; the dates share one format, so text order is time order.
        all.sort(Comparator.comparing((JsonObject n) -> n.get("date_creation").getAsString()).reversed());
        return versioned(call, () -> page(all, call), "notifications", "notifications:" + client.key);
    }

    // ---- JSON helpers ----

    static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static String stringOrNull(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static Integer intOrNull(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) return null;
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, key + " is not a number");
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.isBlank();
    }

    /** Puts the server's root URL where the data says "{base}". */
    private void replaceBase(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().contains(BASE_PLACEHOLDER)) {
                    entry.setValue(new JsonPrimitive(value.getAsString().replace(BASE_PLACEHOLDER, root)));
                } else {
                    replaceBase(value);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement value = array.get(i);
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().contains(BASE_PLACEHOLDER)) {
                    array.set(i, new JsonPrimitive(value.getAsString().replace(BASE_PLACEHOLDER, root)));
                } else {
                    replaceBase(value);
                }
            }
        }
    }
}
