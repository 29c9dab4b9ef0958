/*
 * Binds the Google map dialog layout, a LinearLayout root, to its single NestedMapView child.
 * inflate creates it unattached and optionally adds it to the parent, and bind finds the map by id
 * or throws with that id's resource name.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.maps.NestedMapView;

public final class GeolocationGoogleMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedMapView googleMap;

    private GeolocationGoogleMapBinding(@NonNull LinearLayout rootView, @NonNull NestedMapView googleMap) {
        this.rootView = rootView;
        this.googleMap = googleMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeolocationGoogleMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false defers attachment to the addView call below.
        View root = inflater.inflate(R.layout.custom_dialog_geolocation_google_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeolocationGoogleMapBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the labeled block guards just the map, so a missing map is the
        // only failure reported.
        missingId: {
            id = R.id.geolocationGoogleMap;
            NestedMapView googleMap = ViewBindings.findChildViewById(rootView, id);
            if (googleMap == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException for a root of another type.
            return new GeolocationGoogleMapBinding((LinearLayout) rootView, googleMap);
        }
        // Reached only when the map lookup returned null, so the message always names
        // geolocationGoogleMap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
