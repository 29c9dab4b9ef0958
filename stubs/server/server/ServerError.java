// Stand-in for the chain's server: an error answer with the codes the app's NorneNoServerFactory maps.
package server;

import com.google.gson.JsonObject;

/**
 * Thrown by the endpoints; ChainServer turns it into the envelope {"error": {"code", "description", "variables"}}.
 * Most errors go out with HTTP 200; a few protocol errors carry an HTTP error status as well.
 */
final class ServerError extends RuntimeException {

    static final int DEPRECATED_API = 2;
    static final int WRONG_ACCESS_KEY = 3;
    static final int INFO_DELIVERY = 5;
    static final int FIND_ACTION = 6;
    static final int PHP_POST = 12;
    static final int FIND_DISTRICT = 14;
    static final int INTERVAL_ACCESS = 18;
    static final int CART_NOT_ARRAY = 19;
    static final int NOT_FIND_FIELD_FOR_INIT = 27;
    static final int FOR_UPDATE_USE_OTHER_ACTION = 33;
    static final int DEVICE_BLOCKED = 100;
    static final int CHAIN_NOT_WORK = 101;
    static final int FIND_BRANCH = 102;
    static final int WORK_TIME = 104;
    static final int SESSION_ID_NOT_FIND = 106;
    static final int STOCK_FOOD = 107;
    static final int FIND_ITEM = 108;
    static final int CANNOT_INIT_UUID_APPLICATION = 110;
    static final int NEED_ADD_OR_DELETE_ITEMS = 115;
    static final int WRONG_STATUS_FEEDBACK = 123;
    static final int FIND_ORDER_IN_LAST_DAYS = 124;
    static final int TRANSACTION_NOT_FIND = 128;
    static final int INCORRECT_PHONE = 132;
    static final int PROMO_CODE = 172;
    static final int USER_BONUSES = 173;
    static final int PICKUPS_NOT_WORK = 182;
    static final int DISTRICTS_NOT_WORK = 183;

    final int code;
    final int httpStatus;
    final JsonObject variables = new JsonObject();

    ServerError(int code, String description) {
        this(code, 200, description);
    }

    ServerError(int code, int httpStatus, String description) {
        super(description);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    ServerError with(String name, String value) {
        variables.addProperty(name, value);
        return this;
    }

    ServerError with(String name, Number value) {
        variables.addProperty(name, value);
        return this;
    }

    JsonObject toJson() {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("description", getMessage());
        if (variables.size() > 0) error.add("variables", variables);
        return error;
    }
}
