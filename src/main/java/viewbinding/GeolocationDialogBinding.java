/*
 * Binds the geolocation dialog layout, a LinearLayout root, to a center marker image, a map
 * container frame and a my-location button. inflate builds the dialog layout unattached, attaches
 * it only on request, and calls bind, which resolves the three children by id in that order. A
 * missing child throws an exception with its resource name, so a returned binding has all three
 * views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.presentation.base.view.PrimaryFloatingActionButtonView;

public final class GeolocationDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView centerMarker;

    /**
     * Found under geolocationMapView but typed only as a FrameLayout, so just FrameLayout members
     * are available through this field.
     */
    @NonNull
    public final FrameLayout geolocationMap;

    @NonNull
    public final PrimaryFloatingActionButtonView myLocationButton;

    private GeolocationDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView centerMarker,
            @NonNull FrameLayout geolocationMap, @NonNull PrimaryFloatingActionButtonView myLocationButton) {
        this.rootView = rootView;
        this.centerMarker = centerMarker;
        this.geolocationMap = geolocationMap;
        this.myLocationButton = myLocationButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeolocationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false defers attachment to the explicit addView below, so the root is attached at most
        // once.
        View root = inflater.inflate(R.layout.custom_dialog_geolocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeolocationDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup for the failure message.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and reaching the
        // exception with id still set.
        missingId: {
            id = R.id.center_marker;
            ImageView centerMarker = ViewBindings.findChildViewById(rootView, id);
            if (centerMarker == null) {
                break missingId;
            }

            id = R.id.geolocationMapView;
            FrameLayout geolocationMap = ViewBindings.findChildViewById(rootView, id);
            if (geolocationMap == null) {
                break missingId;
            }

            id = R.id.geolocationMyLocation;
            PrimaryFloatingActionButtonView myLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new GeolocationDialogBinding((LinearLayout) rootView, centerMarker, geolocationMap,
                    myLocationButton);
        }
        // Builds the message from the resource name of the first missing child; for example, a
        // layout lacking the button reports geolocationMyLocation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
