// Stand-in for the chain's server: one API request as its endpoints read it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The endpoint path under the service root, the request headers (names in lower case), the query, and the body:
 * a JSON object, or the parts of a multipart form.
 */
final class ApiCall {

    record Part(String name, String fileName, String contentType, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String endpoint;
    final Map<String, String> headers;
    final Map<String, String> query;
    final JsonObject body;
    final Map<String, Part> parts;

    ApiCall(String endpoint, Map<String, String> headers, Map<String, String> query, JsonObject body, Map<String, Part> parts) {
        this.endpoint = endpoint;
        this.headers = headers;
        this.query = query;
        this.body = body;
        this.parts = parts;
    }

    /** The header value, or null when it is absent or blank. */
    String header(String name) {
        String value = headers.get(name.toLowerCase());
        return value == null || value.isBlank() ? null : value.trim();
    }

    /** The header as a number; 0 when absent or not a number, which the app also uses for "none chosen". */
    int intHeader(String name) {
        String value = header(name);
        if (value == null) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A text field of the body, or of the multipart form; null when absent or JSON null. */
    String text(String name) {
        Part part = parts.get(name);
        if (part != null) return part.text();
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
