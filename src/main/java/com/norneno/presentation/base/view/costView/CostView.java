/*
 * Interface for a view that shows a cost as a whole number or a rounded decimal and carries an
 * arbitrary tag. Its nested helpers store the value as that tag, or forward to setCostRound with a
 * default precision taken from LocationPref.
 */
package com.norneno.presentation.base.view.costView;

import com.norneno.data.pref.LocationPref;

public interface CostView {
    void setCost(double value);

    void setCost(int value);

    void setCostRound(double value, Integer round);

    Object getCostTag();

    void setCostTag(Object object);

    abstract class CostViewHelpers {
        public static void setCost(CostView costView, double value) {
            costView.setCostTag(value);
        }

        public static void setCost(CostView costView, int value) {
            costView.setCostTag(value);
        }

        public static void setCostRound(CostView costView, double value, Integer round) {
            costView.setCostTag(value);
        }

        // Bit 2 of the mask means "round" was omitted and falls back to the location precision
        public static void setCostRoundDefault(CostView costView, double value, Integer round, int mask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException before the view is
            // touched, so nothing changes on that path.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCostRound");
            }
            // When bit 2 is clear, round passes through as given, including null. For example,
            // mask 2 ignores the passed round and reads the precision from LocationPref instead.
            costView.setCostRound(value, (mask & 2) != 0 ? Integer.valueOf(LocationPref.INSTANCE.getRoundPrecision()) : round);
        }
    }
}
