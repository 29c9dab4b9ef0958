// Stand-in for the chain's server: taking orders (checks, sums, stock, bonuses), order history and web payment.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the order JSON the app builds (OrderManager.getOrder: info, cart, fields, special_offers) together with the
 * location headers (Branch-Id, Delivery-Method, District-Id or Pickup-Id), checks it against the branch's menu,
 * stock, work time, payments and offers, prices it, and keeps the order in its client's history as the app's
 * history Order DTO. Also answers special_offers/check, which runs the order's checks of one offer without a cart.
 */
final class OrderDesk {

    private static final Set<String> PROMO_MODES = Set.of("promo_code", "informing_and_promo_code");
    private static final Set<String> AUTOMATIC_MODES = Set.of("automatic_action", "informing_and_automatic_action");
    private static final Set<String> ADDRESS_KEYS = Set.of("street", "house", "building", "entrance_number",
            "entrance_code", "floor", "apartment", "zip_code", "line_1", "line_2");
    private static final Set<String> ADDITIONAL_TEXT_KEYS = Set.of("change", "persons", "discount", "comment", "greeting_card");
    private static final Set<String> ADDITIONAL_FLAG_KEYS = Set.of("contactless_service", "cutlery", "not_call_back");
    private static final String STATUS_NEW = "new";
    private static final String STATUS_CANCELED = "canceled";

    /** One line of the order: a parameter, its count and modifiers; free lines come from a free-item offer. */
    private record Line(ChainState.Item item, int count, List<ModifierLine> modifiers, JsonObject offer, double sum) {
    }

    private record ModifierLine(JsonObject modifier, int count) {
    }

    /** The server's own record of an order beside the JSON the app reads. */
    private record Placed(ChainState.Client client, JsonObject json, ZoneId zone, boolean online) {
    }

    private final ChainState state;
    private final Map<String, Placed> placed = new LinkedHashMap<>();
    private int nextOrderId = 1001;
    private int nextNumber = 1;

    OrderDesk(ChainState state) {
        this.state = state;
    }

    ChainState.Answer send(ApiCall call, ChainState.Client client, JsonObject branch) {
        JsonObject body = call.body;
        JsonElement cart = body.get("cart");
        if (cart == null || !cart.isJsonArray()) throw new ServerError(ServerError.CART_NOT_ARRAY, "cart is not an array");
        JsonObject info = ChainState.object(body, "info");
        JsonObject fields = ChainState.object(body, "fields");
        ChainState.Menu menu = state.menu(branch);
        ChainState.Point point = deliveryPoint(call, branch);
        ZoneId zone = point.zone();
        LocalDateTime now = LocalDateTime.now(zone);
        LocalDateTime preorder = checkTime(info, menu, point, now);

        List<Line> lines = new ArrayList<>();
        for (JsonElement element : cart.getAsJsonArray()) {
            if (!element.isJsonObject()) throw new ServerError(ServerError.CART_NOT_ARRAY, "cart items must be objects");
            lines.add(line(menu, element.getAsJsonObject(), null));
        }
        List<JsonObject> offers = new ArrayList<>();
        JsonElement offersJson = body.get("special_offers");
        if (offersJson != null && !offersJson.isJsonNull()) {
            if (!offersJson.isJsonArray()) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "special_offers is not an array");
            for (JsonElement element : offersJson.getAsJsonArray()) {
                offers.add(offer(menu, element, lines, point.pickup(), client, zone));
            }
        }
        if (lines.isEmpty()) throw new ServerError(ServerError.CART_NOT_ARRAY, "cart is empty");
        checkStock(state.stock(branch), lines);
        JsonObject payment = payment(menu, info, point.pickup());
        checkPhone(ChainState.object(fields, "sender"), true);
        checkPhone(ChainState.object(fields, "recipient"), false);
        JsonObject address = ChainState.object(fields, "address");
        if (!point.pickup() && !hasText(address)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "A delivery order needs an address");
        }

        // Sums: items, the offers' discounts, delivery, then bonuses paid.
        double itemsSum = 0;
        for (Line line : lines) itemsSum += line.sum();
        double discount = 0;
        boolean freeDelivery = false;
        List<JsonObject> applied = new ArrayList<>();
        for (JsonObject offer : offers) {
            if (!applies(offer, itemsSum, point.pickup())) continue;
            double amount = number(offer, "discount");
            String type = ChainState.stringOrNull(offer, "type");
            if (type == null) type = "";
            switch (type) {
                case "percent_discount_on_all_order" -> discount += discountable(lines, null) * amount / 100;
                case "fixed_discount_on_all_order" -> discount += amount;
                case "percent_discount_on_items", "percent_discount_on_items_from_categories" ->
                        discount += discountable(lines, offer) * amount / 100;
                case "fixed_discount_on_items", "fixed_discount_on_items_from_categories" ->
                        discount += amount * countOf(lines, offer);
                case "free_delivery" -> freeDelivery = true;
                default -> {
                    // Free items are already priced at 0; other kinds are recorded but not priced here.
                }
            }
            applied.add(offer);
        }
        discount = round(Math.min(discount, itemsSum));
        double delivery = 0;
        if (!point.pickup()) {
            JsonObject settings = ChainState.object(point.json(), "settings");
            double freeFrom = number(settings, "free_delivery_from");
            if (bool(settings, "paid_delivery_enabled") && !freeDelivery && (freeFrom <= 0 || itemsSum - discount < freeFrom)) {
                delivery = number(settings, "cost_of_delivery");
            }
        }
        double bonuses = bonuses(info);
        JsonObject bonusSettings = ChainState.object(menu.regional, "bonuses");
        JsonObject rules = ChainState.object(bonusSettings, "rules");
        if (bonuses > 0) checkBonuses(client, bonusSettings, rules, lines, itemsSum - discount, bonuses);
        double total = round(Math.max(0, itemsSum - discount + delivery - bonuses));

        // Accepted: take the stock and the bonuses, add the accrual.
        Map<Integer, Integer> stock = state.stock(branch);
        for (Line line : lines) stock.computeIfPresent(line.item().id(), (id, left) -> left - line.count());
        double accrual = 0;
        if (client.profile != null && bool(bonusSettings, "enable")) {
            double percent = number(ChainState.object(rules, "accrual"), "items");
            for (Line line : lines) {
                if (line.offer() == null && bool(ChainState.object(line.item().food(), "bonuses_settings"), "accrual")) {
                    accrual += line.sum() * percent / 100;
                }
            }
            accrual = round(accrual);
            double balance = number(client.profile, "balance");
            client.profile.addProperty("balance", round(balance - bonuses + accrual));
        }

        boolean online = "online".equals(ChainState.stringOrNull(payment, "type"));
        String id = String.valueOf(nextOrderId++);
        int number = nextNumber++;
        JsonObject messageSettings = ChainState.object(state.chain, "message_settings").deepCopy();
        messageSettings.addProperty("prepayment_order", online);
        JsonObject order = orderJson(id, number, lines, applied, discount, delivery, bonuses, accrual, total, fields,
                payment, online, point, preorder, now, messageSettings);
        client.orders.add(0, order);
        placed.put(id, new Placed(client, order, zone, online));
        state.bump("orders:" + client.key);
        state.notify(client, zone, "Order " + number, "Your order " + number + " has been accepted.");

        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(id));
        data.addProperty("number", number);
        data.addProperty("sum_to_pay", total);
        data.add("message_settings", messageSettings);
        return new ChainState.Answer(data, state.version("notifications:" + client.key), false);
    }

    /**
     * special_offers/check: {"available": true}, or {"available": false, "code", "message"} with the error the order
     * would get for this offer. Body: id, and promo_code for a promo-code offer.
     */
    ChainState.Answer checkOffer(ApiCall call, ChainState.Client client, JsonObject branch) {
        String id = call.text("id");
        if (ChainState.isEmpty(id)) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "id is empty");
        JsonObject data = new JsonObject();
        try {
            usableOffer(state.menu(branch), id, call.text("promo_code"), client, state.zone(call));
            data.addProperty("available", true);
        } catch (ServerError refusal) {
            data.addProperty("available", false);
            data.addProperty("code", refusal.code);
            data.addProperty("message", refusal.getMessage());
        }
        return new ChainState.Answer(data, state.version("orders:" + client.key), false);
    }

    ChainState.Answer history(ApiCall call, ChainState.Client client) {
        return new ChainState.Answer(ChainState.page(client.orders, call), state.version("orders:" + client.key), false);
    }

    /** "pay" starts (or repeats) the web payment, "check" tells whether it is paid, "cancel" drops an unpaid order. */
    ChainState.Answer web(String action, ApiCall call, ChainState.Client client) {
        String orderId = call.text("order_id");
        Placed order = orderId == null ? null : placed.get(orderId);
        if (order == null || order.client() != client) {
            throw new ServerError(ServerError.TRANSACTION_NOT_FIND, "Order " + orderId + " not found");
        }
        JsonObject json = order.json();
        boolean paid = "paid".equals(ChainState.stringOrNull(ChainState.object(json, "payment"), "status"));
        JsonObject data = new JsonObject();
        switch (action) {
            case "pay" -> {
                if (!order.online()) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Order " + orderId + " is not paid online");
                if (STATUS_CANCELED.equals(json.get("order_status").getAsString())) {
                    throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Order " + orderId + " is canceled");
                }
                if (!paid) data.add("3DS", secure(orderId));
            }
            case "check" -> {
                // Only answers the state.
            }
            case "cancel" -> {
                if (paid) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Order " + orderId + " is already paid");
                changeStatus(order, STATUS_CANCELED);
            }
            default -> throw new ServerError(ServerError.FIND_ACTION, 404, "Unknown web order action " + action);
        }
        data.addProperty("completed", paid);
        data.addProperty("id", orderId);
        data.add("sum_to_pay", json.get("cart_total"));
        data.add("message_settings", json.get("message_settings"));
        return new ChainState.Answer(data, state.version("orders:" + client.key), false);
    }

    boolean markPaid(String orderId) {
        synchronized (state) {
            Placed order = placed.get(orderId);
            if (order == null) return false;
            ChainState.object(order.json(), "payment").addProperty("status", "paid");
            addAction(order, "paid");
            state.bump("orders:" + order.client().key);
            return true;
        }
    }

    boolean setStatus(String orderId, String status) {
        synchronized (state) {
            Placed order = placed.get(orderId);
            if (order == null) return false;
            changeStatus(order, status);
            return true;
        }
    }

    /** Null when there is no such order. */
    Boolean isPaid(String orderId) {
        synchronized (state) {
            Placed order = placed.get(orderId);
            if (order == null) return null;
            return "paid".equals(ChainState.stringOrNull(ChainState.object(order.json(), "payment"), "status"));
        }
    }

    /** The client's order by id, if it was placed within the last days. */
    JsonObject recentOrder(ChainState.Client client, String orderId, int days) {
        Placed order = placed.get(orderId);
        if (order == null || order.client() != client) return null;
        LocalDateTime created = LocalDateTime.parse(order.json().get("date_creation").getAsString(), ChainState.DATE);
        return created.isBefore(LocalDateTime.now(order.zone()).minusDays(days)) ? null : order.json();
    }

    private void changeStatus(Placed order, String status) {
        order.json().addProperty("order_status", status);
        addAction(order, status);
        String number = order.json().get("order_number").getAsString();
        state.notify(order.client(), order.zone(), "Order " + number, "Order " + number + ": " + status.replace('_', ' ') + ".");
        state.bump("orders:" + order.client().key);
    }

    private void addAction(Placed order, String status) {
        JsonObject action = new JsonObject();
        action.addProperty("date", ChainState.now(order.zone()));
        action.addProperty("status", status);
        ChainState.array(order.json(), "actions").add(action);
    }

    private JsonObject secure(String orderId) {
        JsonObject urls = new JsonObject();
        urls.addProperty("action", state.root + "pay/" + orderId);
        urls.addProperty("check", state.root + "pay/" + orderId + "/check");
        JsonObject fields = new JsonObject();
        fields.add("success", resultFields(true, "paid"));
        fields.add("fail", resultFields(false, "not_paid"));
        JsonObject secure = new JsonObject();
        secure.add("urls", urls);
        secure.add("fields", fields);
        return secure;
    }

    private static JsonArray resultFields(boolean success, String status) {
        JsonObject field = new JsonObject();
        field.addProperty("success", success);
        field.addProperty("status", status);
        JsonArray list = new JsonArray();
        list.add(field);
        return list;
    }

    // ---- checks ----

    private ChainState.Point deliveryPoint(ApiCall call, JsonObject branch) {
        int branchId = branch.get("id").getAsInt();
        String method = call.header("delivery-method");
        ChainState.Point point;
        if ("pickup".equals(method)) {
            point = state.pickup(call.intHeader("pickup-id"));
            if (point == null) throw new ServerError(ServerError.FIND_BRANCH, "Pickup point " + call.header("pickup-id") + " not found");
        } else if ("courier".equals(method)) {
            point = state.district(call.intHeader("district-id"));
            if (point == null) throw new ServerError(ServerError.FIND_DISTRICT, "District " + call.header("district-id") + " not found");
        } else {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Delivery-Method must be courier or pickup");
        }
        int cityId = call.intHeader("city-id");
        if (point.branchId() != branchId || cityId != 0 && cityId != point.city().get("id").getAsInt()) {
            throw new ServerError(ServerError.INFO_DELIVERY, (point.pickup() ? "Pickup point " : "District ")
                    + point.id() + " is not served by branch " + branchId);
        }
        if (state.disabled(branch, point)) {
            throw point.pickup()
                    ? new ServerError(ServerError.PICKUPS_NOT_WORK, "Pickup point " + point.id() + " does not work")
                    : new ServerError(ServerError.DISTRICTS_NOT_WORK, "District " + point.id() + " does not work");
        }
        return point;
    }

    /** Returns the preorder time, or null for an order now; both must fall in the point's work time. */
    private LocalDateTime checkTime(JsonObject info, ChainState.Menu menu, ChainState.Point point, LocalDateTime now) {
        String text = ChainState.stringOrNull(info, "date_preorder");
        if (text == null) {
            if (!works(point, now)) throw new ServerError(ServerError.WORK_TIME, "Closed now");
            return null;
        }
        LocalDateTime preorder;
        try {
            preorder = LocalDateTime.parse(text, ChainState.DATE);
        } catch (DateTimeParseException e) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "date_preorder is not yyyy-MM-dd HH:mm:ss");
        }
        JsonObject settings = ChainState.object(menu.regional, "preorder");
        if (!bool(settings, "enable")) throw new ServerError(ServerError.WORK_TIME, "Preorders are off");
        JsonObject limit = ChainState.object(ChainState.object(settings, "time_limits"), point.pickup() ? "pickup" : "delivery");
        int minutes = (int) number(limit, "minimum_minutes");
        int days = (int) number(limit, "maximum_days");
        if (preorder.isBefore(now.plusMinutes(minutes)) || days > 0 && preorder.isAfter(now.plusDays(days))) {
            throw new ServerError(ServerError.WORK_TIME, "Preorder time out of range");
        }
        if (bool(settings, "only_in_work_time") && !works(point, preorder)) {
            throw new ServerError(ServerError.WORK_TIME, "Closed at the preorder time");
        }
        return preorder;
    }

    /** work_time.splitted has days "1" (Monday) to "7" with periods "HH:mm - HH:mm"; "-" is a day off. */
    private static boolean works(ChainState.Point point, LocalDateTime time) {
        JsonObject splitted = ChainState.object(ChainState.object(point.json(), "work_time"), "splitted");
        if (splitted.size() == 0) return true;
        JsonArray periods = ChainState.array(ChainState.object(splitted, String.valueOf(time.getDayOfWeek().getValue())), "times");
        LocalTime at = time.toLocalTime();
        for (JsonElement period : periods) {
            String[] ends = period.getAsString().split(" - ");
            if (ends.length != 2) continue;
            LocalTime begin = LocalTime.parse(ends[0].trim().length() == 4 ? "0" + ends[0].trim() : ends[0].trim());
            LocalTime end = LocalTime.parse(ends[1].trim().length() == 4 ? "0" + ends[1].trim() : ends[1].trim());
            boolean inside = end.isAfter(begin)
                    ? !at.isBefore(begin) && at.isBefore(end)
                    : !at.isBefore(begin) || at.isBefore(end);
            if (inside) return true;
        }
        return false;
    }

    private Line line(ChainState.Menu menu, JsonObject json, JsonObject offer) {
        Integer id = ChainState.intOrNull(json, "id");
        Integer count = ChainState.intOrNull(json, "count");
        if (id == null) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "A cart item has no id");
        ChainState.Item item = menu.parameters.get(id);
        if (item == null) throw new ServerError(ServerError.FIND_ITEM, "Item " + id + " not found").with("name", String.valueOf(id));
        if (count == null || count < 1) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Count of " + item.name() + " must be positive");
        List<Integer> allowedGroups = new ArrayList<>();
        ChainState.array(item.parameter(), "modifiers_groups_ids").forEach(g -> allowedGroups.add(g.getAsInt()));
        List<ModifierLine> modifiers = new ArrayList<>();
        Map<Integer, Integer> perGroup = new HashMap<>();
        double modifiersCost = 0;
        for (JsonElement element : ChainState.array(json, "modifiers")) {
            JsonObject modifierJson = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            Integer modifierId = ChainState.intOrNull(modifierJson, "id");
            Integer modifierCount = ChainState.intOrNull(modifierJson, "count");
            if (modifierId == null || modifierCount == null || modifierCount < 1) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "A modifier of " + item.name() + " needs an id and a positive count");
            }
            ChainState.ModifierRef modifier = menu.modifiers.get(modifierId);
            int groupId = modifier == null ? -1 : modifier.group().get("id").getAsInt();
            if (modifier == null || !allowedGroups.contains(groupId)) {
                throw new ServerError(ServerError.FIND_ITEM, "Modifier " + modifierId + " not found for " + item.name())
                        .with("name", modifier == null ? String.valueOf(modifierId) : modifier.modifier().get("name").getAsString());
            }
            int inGroup = perGroup.merge(groupId, modifierCount, Integer::sum);
            int maximum = modifier.group().get("maximum").getAsInt();
            if (maximum > 0 && inGroup > maximum) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "At most " + maximum + " of "
                        + modifier.group().get("name").getAsString() + " for " + item.name());
            }
            modifiers.add(new ModifierLine(modifier.modifier(), modifierCount));
            modifiersCost += number(modifier.modifier(), "cost") * modifierCount;
        }
        boolean multiplier = bool(ChainState.object(item.food(), "cart_settings"), "modifiers_multiplier");
        double sum = offer != null ? 0
                : number(item.parameter(), "cost") * count + modifiersCost * (multiplier ? count : 1);
        return new Line(item, count, modifiers, offer, round(sum));
    }

    /** Checks a special offer the order names, and adds its free items to the lines. */
    private JsonObject offer(ChainState.Menu menu, JsonElement element, List<Line> lines, boolean pickup,
                             ChainState.Client client, ZoneId zone) {
        JsonObject json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        String id = ChainState.stringOrNull(json, "id");
        JsonObject offer = usableOffer(menu, id, ChainState.stringOrNull(json, "code"), client, zone);
        JsonArray items = ChainState.array(json, "items");
        if (items.size() > 0) {
            String type = ChainState.stringOrNull(offer, "type");
            if (type == null || !type.startsWith("free_item")) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " has no free items");
            }
            double paid = 0;
            for (Line line : lines) paid += line.sum();
            if (!applies(offer, paid, pickup)) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "The order does not meet the terms of offer " + id);
            }
            int allowed = (int) number(offer, "count_items_for_action");
            int taken = 0;
            for (JsonElement item : items) {
                if (!item.isJsonObject()) throw new ServerError(ServerError.CART_NOT_ARRAY, "free items must be objects");
                Line line = line(menu, item.getAsJsonObject(), offer);
                if (!inOffer(offer, line.item())) {
                    throw new ServerError(ServerError.FIND_ITEM, line.item().name() + " is not free in offer " + id)
                            .with("name", line.item().name());
                }
                taken += line.count();
                lines.add(line);
            }
            if (allowed > 0 && taken > allowed) {
                throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Offer " + id + " gives at most " + allowed + " items");
            }
        }
        return offer;
    }

    /**
     * The menu's offer if the client may use it now with this promo code (null when none was given), else the
     * reason as a ServerError. An offer is active in an automatic or promo-code mode (an informing one is only
     * shown). The terms that depend on the cart (sums, delivery method, items) are checked with the order.
     */
    private JsonObject usableOffer(ChainState.Menu menu, String id, String code, ChainState.Client client, ZoneId zone) {
        JsonObject offer = id == null ? null : menu.offers.get(id);
        if (offer == null) throw new ServerError(ServerError.FIND_ITEM, "Special offer " + id + " not found").with("name", String.valueOf(id));
        String mode = ChainState.stringOrNull(offer, "operating_mode");
        boolean promo = PROMO_MODES.contains(mode);
        if (!promo && !AUTOMATIC_MODES.contains(mode)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " is not active");
        }
        String promoCode = ChainState.stringOrNull(offer, "promo_code");
        if ((promo || code != null) && (code == null || promoCode == null || !code.trim().equalsIgnoreCase(promoCode))) {
            throw new ServerError(ServerError.PROMO_CODE, "Promo code " + code + " not found");
        }
        if (bool(offer, "authorized_users_enabled") && client.profile == null) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " is for signed-in clients only");
        }
        if (bool(offer, "first_purchase_enabled") && hasOrder(client, null)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " is for the first purchase only");
        }
        if (!bool(offer, "reuse_enabled") && hasOrder(client, id)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " has been used already");
        }
        if (bool(offer, "use_only_in_birthday_enabled") && !isBirthday(client, zone)) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Special offer " + id + " is for the client's birthday only");
        }
        return offer;
    }

    /** Whether the client has an order that was not canceled; with an offer id, one that used this offer. */
    private static boolean hasOrder(ChainState.Client client, String offerId) {
        for (JsonObject order : client.orders) {
            if (STATUS_CANCELED.equals(ChainState.stringOrNull(order, "order_status"))) continue;
            if (offerId == null) return true;
            for (JsonElement offer : ChainState.array(ChainState.object(order, "cart_body"), "offers")) {
                if (offerId.equals(ChainState.stringOrNull(offer.getAsJsonObject(), "id"))) return true;
            }
        }
        return false;
    }

    /** Whether today is the signed-in client's birthday (29 February counts on the 28th in other years). */
    private static boolean isBirthday(ChainState.Client client, ZoneId zone) {
        String birth = ChainState.stringOrNull(client.profile, "date_of_birth");
        if (birth == null) return false;
        LocalDate today = LocalDate.now(zone);
        try {
            return MonthDay.from(LocalDate.parse(birth)).atYear(today.getYear()).equals(today);
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** Whether a food is among the offer's action items or categories. */
    private static boolean inOffer(JsonObject offer, ChainState.Item item) {
        JsonObject action = ChainState.object(ChainState.object(offer, "ids"), "actions");
        int foodId = item.food().get("id").getAsInt();
        int categoryId = item.food().get("category_id").getAsInt();
        for (JsonElement id : ChainState.array(action, "items")) if (id.getAsInt() == foodId) return true;
        for (JsonElement id : ChainState.array(action, "categories")) if (id.getAsInt() == categoryId) return true;
        return false;
    }

    private static boolean applies(JsonObject offer, double sum, boolean pickup) {
        String method = ChainState.stringOrNull(offer, "delivery_method");
        if ("pickup".equals(method) && !pickup || "courier".equals(method) && pickup) return false;
        double from = number(offer, "from_sum");
        JsonElement to = offer.get("to_sum");
        return sum >= from && (to == null || to.isJsonNull() || sum <= to.getAsDouble());
    }

    /** Sum of the paid lines whose items allow a discount, limited to the offer's items when one is given. */
    private static double discountable(List<Line> lines, JsonObject offer) {
        double sum = 0;
        for (Line line : lines) {
            if (line.offer() != null || !bool(ChainState.object(line.item().food(), "cart_settings"), "discount")) continue;
            if (offer == null || inOffer(offer, line.item())) sum += line.sum();
        }
        return sum;
    }

    private static int countOf(List<Line> lines, JsonObject offer) {
        int count = 0;
        for (Line line : lines) {
            if (line.offer() == null && bool(ChainState.object(line.item().food(), "cart_settings"), "discount")
                    && inOffer(offer, line.item())) {
                count += line.count();
            }
        }
        return count;
    }

    /** Parameters listed in the branch's stock have only that many left; the others are not counted. */
    private static void checkStock(Map<Integer, Integer> stock, List<Line> lines) {
        Map<Integer, Integer> need = new LinkedHashMap<>();
        Map<Integer, Line> byId = new HashMap<>();
        for (Line line : lines) {
            need.merge(line.item().id(), line.count(), Integer::sum);
            byId.put(line.item().id(), line);
        }
        for (Map.Entry<Integer, Integer> entry : need.entrySet()) {
            Integer left = stock.get(entry.getKey());
            if (left != null && left < entry.getValue()) {
                throw new ServerError(ServerError.STOCK_FOOD, "Not enough in stock")
                        .with("name", byId.get(entry.getKey()).item().name())
                        .with("stock_count", Math.max(0, left))
                        .with("need_count", entry.getValue());
            }
        }
    }

    private JsonObject payment(ChainState.Menu menu, JsonObject info, boolean pickup) {
        String id = ChainState.stringOrNull(info, "payment_id");
        if (id == null) id = ChainState.stringOrNull(info, "payment_method");
        JsonObject payment = id == null ? null : menu.payments.get(id);
        if (payment == null) throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Payment " + id + " not found");
        String method = ChainState.stringOrNull(payment, "delivery_method");
        if ("pickup".equals(method) && !pickup || "courier".equals(method) && pickup) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "Payment " + id + " is not for this delivery method");
        }
        return payment;
    }

    /** A phone object holds "format_id" and the number under one more key; the number must match the format. */
    private void checkPhone(JsonObject person, boolean required) {
        JsonObject phone = ChainState.object(person, "phone");
        String number = phoneNumber(phone);
        if (number == null) {
            if (required) throw new ServerError(ServerError.INCORRECT_PHONE, "The sender's phone is missing");
            return;
        }
        String formatId = ChainState.stringOrNull(phone, "format_id");
        JsonObject format = null;
        for (JsonElement element : ChainState.array(state.locations(), "phone_formats")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(formatId)) format = element.getAsJsonObject();
        }
        String digits = number.replaceAll("\\D", "");
        if (format == null || !(digits.matches(format.get("regex").getAsString())
                || ("+" + digits).matches(format.get("regex").getAsString()))) {
            throw new ServerError(ServerError.INCORRECT_PHONE, "Incorrect phone " + number);
        }
    }

    private static String phoneNumber(JsonObject phone) {
        for (Map.Entry<String, JsonElement> entry : phone.entrySet()) {
            if (!"format_id".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()
                    && !entry.getValue().getAsString().isBlank()) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }

    private static double bonuses(JsonObject info) {
        JsonElement value = info.get("bonuses");
        if (value == null || value.isJsonNull()) return 0;
        try {
            // Sent as a number or as formatted text ("150", "150.5", "150,5").
            return Double.parseDouble(value.getAsString().replace(',', '.').replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            throw new ServerError(ServerError.NOT_FIND_FIELD_FOR_INIT, "bonuses is not a number");
        }
    }

    private static void checkBonuses(ChainState.Client client, JsonObject settings, JsonObject rules, List<Line> lines,
                                     double sumAfterDiscount, double bonuses) {
        if (client.profile == null || !bool(settings, "enable")) {
            throw new ServerError(ServerError.USER_BONUSES, "Bonuses need a signed-in client");
        }
        if (number(client.profile, "balance") + 0.005 < bonuses) {
            throw new ServerError(ServerError.USER_BONUSES, "Not enough bonuses");
        }
        double withdrawable = 0;
        for (Line line : lines) {
            if (line.offer() == null && bool(ChainState.object(line.item().food(), "bonuses_settings"), "withdraw")) {
                withdrawable += line.sum();
            }
        }
        JsonObject withdraw = ChainState.object(rules, "withdraw");
        double percent = withdraw.has("items") && !withdraw.get("items").isJsonNull() ? withdraw.get("items").getAsDouble() : 100;
        double limit = Math.min(withdrawable, sumAfterDiscount) * percent / 100;
        if (bonuses > limit + 0.005) {
            throw new ServerError(ServerError.USER_BONUSES, "At most " + round(limit) + " bonuses for this order");
        }
    }

    // ---- the history Order DTO ----

    private JsonObject orderJson(String id, int number, List<Line> lines, List<JsonObject> offers, double discount,
                                 double delivery, double bonuses, double accrual, double total, JsonObject fields,
                                 JsonObject payment, boolean online, ChainState.Point point, LocalDateTime preorder,
                                 LocalDateTime now, JsonObject messageSettings) {
        JsonArray items = new JsonArray();
        for (Line line : lines) {
            JsonObject item = new JsonObject();
            JsonObject food = line.item().food();
            JsonObject parameter = line.item().parameter();
            item.addProperty("id", line.item().id());
            item.addProperty("name", food.get("name").getAsString());
            item.add("description", parameter.get("description"));
            item.addProperty("count", line.count());
            item.addProperty("cost", line.offer() != null ? 0 : number(parameter, "cost"));
            JsonArray modifiers = new JsonArray();
            for (ModifierLine modifier : line.modifiers()) {
                JsonObject json = modifier.modifier().deepCopy();
                json.addProperty("count", modifier.count());
                modifiers.add(json);
            }
            item.add("modifiers", modifiers);
            JsonArray itemOffers = new JsonArray();
            if (line.offer() != null) itemOffers.add(historyOffer(line.offer()));
            item.add("offers", itemOffers);
            item.add("settings", food.get("cart_settings"));
            item.add("vendor_code", parameter.get("vendor_code"));
            items.add(item);
        }
        JsonArray historyOffers = new JsonArray();
        offers.forEach(offer -> historyOffers.add(historyOffer(offer)));
        JsonObject discounts = new JsonObject();
        discounts.addProperty("items", (int) Math.round(discount));
        discounts.add("pickup", JsonNull.INSTANCE);
        JsonObject bonusMoves = new JsonObject();
        bonusMoves.add("accrual", accrual > 0 ? bonusMove(accrual) : JsonNull.INSTANCE);
        bonusMoves.add("withdraw", bonuses > 0 ? bonusMove(bonuses) : JsonNull.INSTANCE);
        JsonObject cartBody = new JsonObject();
        cartBody.add("discounts", discounts);
        cartBody.addProperty("delivery", (int) Math.round(delivery));
        cartBody.add("items", items);
        cartBody.add("bonuses", bonusMoves);
        cartBody.add("offers", historyOffers);

        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_number", String.valueOf(number));
        order.add("cart_body", cartBody);
        order.addProperty("cart_total", total);
        order.addProperty("map_enabled", false);
        JsonObject sender = ChainState.object(fields, "sender");
        JsonObject recipient = ChainState.object(fields, "recipient");
        order.addProperty("sender_name", personName(sender));
        order.addProperty("sender_phone_number", phoneNumber(ChainState.object(sender, "phone")));
        order.addProperty("sender_phone_format_id", ChainState.stringOrNull(ChainState.object(sender, "phone"), "format_id"));
        order.addProperty("recipient_name", personName(recipient));
        order.addProperty("recipient_phone_number", phoneNumber(ChainState.object(recipient, "phone")));
        order.addProperty("recipient_phone_format_id", ChainState.stringOrNull(ChainState.object(recipient, "phone"), "format_id"));
        JsonObject address = ChainState.object(fields, "address");
        for (String key : ADDRESS_KEYS) order.addProperty("address_" + key, ChainState.stringOrNull(address, key));
        JsonObject coordinates = ChainState.object(address, "coordinates");
        order.add("address_latitude", numberOrNull(coordinates, "latitude"));
        order.add("address_longitude", numberOrNull(coordinates, "longitude"));
        JsonObject additional = ChainState.object(fields, "additional");
        for (String key : ADDITIONAL_TEXT_KEYS) order.addProperty("additional_" + key, ChainState.stringOrNull(additional, key));
        for (String key : ADDITIONAL_FLAG_KEYS) {
            JsonElement flag = additional.get(key);
            order.add("additional_" + key, flag != null && flag.isJsonPrimitive() ? flag : JsonNull.INSTANCE);
        }
        order.addProperty("date_creation", now.format(ChainState.DATE));
        order.addProperty("order_status", STATUS_NEW);
        order.addProperty("date_preorder", preorder == null ? null : preorder.format(ChainState.DATE));
        JsonObject paymentJson = payment.deepCopy();
        paymentJson.addProperty("status", online ? "waiting" : "not_paid");
        order.add("payment", paymentJson);
        int minutes = point.pickup()
                ? (int) number(ChainState.object(point.json(), "settings"), "preparation_time")
                : (int) number(ChainState.object(point.json(), "settings"), "delivery_time");
        LocalDateTime ready = preorder != null ? preorder : now.plusMinutes(minutes);
        order.addProperty("minutes_to_done", String.valueOf(minutes));
        order.addProperty("delivery_method", point.pickup() ? "pickup" : "courier");
        order.addProperty("timestamp_countdown", String.valueOf(ready.atZone(point.zone()).toEpochSecond()));
        order.add("pickup_address", point.pickup() ? point.json().deepCopy() : JsonNull.INSTANCE);
        order.add("message_settings", messageSettings);
        JsonArray actions = new JsonArray();
        JsonObject created = new JsonObject();
        created.addProperty("date", now.format(ChainState.DATE));
        created.addProperty("status", STATUS_NEW);
        actions.add(created);
        order.add("actions", actions);
        order.addProperty("feedback_enabled", true);
        return order;
    }

    private static JsonObject historyOffer(JsonObject offer) {
        JsonObject json = new JsonObject();
        json.add("id", offer.get("id"));
        json.add("name", offer.get("name"));
        json.add("type", offer.get("type"));
        json.add("promo_code", offer.get("promo_code"));
        String type = ChainState.stringOrNull(offer, "type");
        JsonElement amount = offer.get("discount");
        if (type != null && (type.startsWith("percent") || type.startsWith("fixed")) && amount != null && !amount.isJsonNull()) {
            JsonObject discount = new JsonObject();
            discount.add("amount", amount);
            discount.addProperty("type", type.startsWith("percent") ? "percent" : "fixed");
            discount.add("count", JsonNull.INSTANCE);
            json.add("discount", discount);
        } else {
            json.add("discount", JsonNull.INSTANCE);
        }
        return json;
    }

    private static JsonObject bonusMove(double sum) {
        JsonObject move = new JsonObject();
        move.addProperty("sum", round(sum));
        move.add("ids", new JsonArray());
        return move;
    }

    /** The name under "name", or the first other text of the person. */
    private static String personName(JsonObject person) {
        String name = ChainState.stringOrNull(person, "name");
        if (name != null) return name;
        for (Map.Entry<String, JsonElement> entry : person.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && !"email".equals(entry.getKey())) return entry.getValue().getAsString();
        }
        return null;
    }

    private static boolean hasText(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!"coordinates".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()
                    && !entry.getValue().getAsString().isBlank()) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement numberOrNull(JsonObject object, String key) {
        String text = ChainState.stringOrNull(object, key);
        if (text == null) return JsonNull.INSTANCE;
        try {
            return new JsonPrimitive(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
