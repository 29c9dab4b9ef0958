/*
 * Contract for a feedback screen. The presenter registers rating, item, feedback and update
 * callbacks, pushes responses, view states and attachment files into it, and asks it to refresh or
 * clear its items. The nested helper fills in omitted updateItems arguments and then delegates to
 * the view.
 */
package com.norneno.presentation.feature.feedback.view;

import com.norneno.data.ws.response.FeedBackResponse;
import com.norneno.data.ws.response.OrderFeedBackResponse;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import baseview.BaseView;

import viewstate.ViewState;

public interface FeedBackView extends BaseView {
    boolean isLoaded();

    void setFeedbackUpdateListener(Function5 listener);

    void setRating(int rating);

    void setOnRatingChanged(Function4 listener);

    void updateItems(boolean reset, boolean forceRefresh, boolean animate);

    void setOnItemClick(Function3 listener);

    void clear();

    void showState(ViewState state);

    void showEmptyState();

    void showFeedBack(FeedBackResponse response);

    void setOnFeedbackClick(Function1 listener);

    void showFeedBackResult(FeedBackResponse response);

    void showOrderFeedBack(OrderFeedBackResponse response);

    void showAttachment(File attachmentFile);

    /**
     * Holds only static default-argument logic, and being abstract it is never instantiated.
     */
    abstract class FeedBackViewHelpers {
        // Bits 2 and 4 of the mask mark omitted arguments that take their default values
        public static void updateItemsDefault(FeedBackView view, boolean reset, boolean forceRefresh, boolean animate,
                int mask, Object superCall) {
            // Super calls are rejected here, so a non-null superCall throws before updateItems is
            // reached.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateItems");
            }
            // Bit 2 forces forceRefresh to true and bit 4 forces animate to false, while reset
            // always passes through. For example, mask 6 calls updateItems(reset, true, false),
            // and mask 0 passes all three as given.
            view.updateItems(reset, (mask & 2) != 0 ? true : forceRefresh, (mask & 4) != 0 ? false : animate);
        }
    }
}
