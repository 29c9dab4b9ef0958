/*
 * Builds a single shared map from option keys to display labels for a show-count choice, created
 * once during class initialization and handed out unchanged by the getter.
 */
package app.choices;

import com.NorneNo.KurskRollStreet.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;
import resources.StringResources;

public final class ShowCountOptions {
    public static final ShowCountOptions INSTANCE = new ShowCountOptions();
    /**
     * Static fields initialize in order, so INSTANCE already exists here; swapping these two lines
     * would call buildOptions on null.
     */
    private static final Map<String, String> options = INSTANCE.buildOptions();

    private ShowCountOptions() {
    }

    public final Map<String, String> getOptions() {
        return options;
    }

    // "-1" hides, "0" shows, then the counts 1..99 map to themselves
    private final Map<String, String> buildOptions() {
        Map<String, String> result = MapsKt.mutableMapOf(TuplesKt.to("-1", StringResources.getString(R.string.general_hide)), TuplesKt.to("0", StringResources.getString(R.string.general_showing)));
        // IntRange includes both ends, so this adds 99 entries, giving 101 keys in insertion
        // order.
        for (int i : new IntRange(1, 99)) {
            result.put(String.valueOf(i), String.valueOf(i));
        }
        return result;
    }
}
