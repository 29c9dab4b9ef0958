/*
 * Binds the address-details layout, whose root is itself an AddressDetailsView, to its save
 * button, field container, progress view and toolbar. inflate builds the layout unattached,
 * optionally adds it to the parent, and calls bind. bind resolves the children by id in a fixed
 * order, wrapping the progress child in its own binding. A missing child stops the lookup and
 * throws with that child's resource name, so a returned binding has no null fields.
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
import com.norneno.presentation.base.view.PrimaryButtonView;
import com.norneno.presentation.base.view.toolbar.FSToolbar;
import com.norneno.presentation.feature.address.view.AddressDetailsView;

public final class AddressDetailsBinding implements ViewBinding {
    @NonNull
    private final AddressDetailsView rootView;

    @NonNull
    public final PrimaryButtonView saveButton;

    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final ProgressViewBinding progressBinding;

    @NonNull
    public final FSToolbar toolbar;

    /**
     * The same object as the root, exposed as a separate field with the details view type.
     */
    @NonNull
    public final AddressDetailsView detailsView;

    private AddressDetailsBinding(@NonNull AddressDetailsView rootView, @NonNull PrimaryButtonView saveButton,
            @NonNull LinearLayout fieldsLayout, @NonNull ProgressViewBinding progressBinding,
            @NonNull FSToolbar toolbar, @NonNull AddressDetailsView detailsView) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.fieldsLayout = fieldsLayout;
        this.progressBinding = progressBinding;
        this.toolbar = toolbar;
        this.detailsView = detailsView;
    }

    @Override
    @NonNull
    public AddressDetailsView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false defers attachment to the addView call below, so the root is never added twice.
        View root = inflater.inflate(R.layout.fragment_address_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressDetailsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the exception below can name it.
        int id;
        // A break from this labeled block skips the return and leads straight to the exception.
        missingId: {
            id = R.id.address_details_button;
            PrimaryButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.address_details_fields;
            LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldsLayout == null) {
                break missingId;
            }

            id = R.id.address_details_progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // The progress binding is created as soon as its view is found, before the toolbar
            // lookup. If the toolbar is then missing, that binding is dropped along with the
            // exception.
            ProgressViewBinding progressBinding = ProgressViewBinding.bind(progressView);

            id = R.id.addressDetailsToolbar;
            FSToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by lookup, so it cannot be missing. A root
            // of another type throws ClassCastException here.
            AddressDetailsView detailsView = (AddressDetailsView) rootView;

            return new AddressDetailsBinding((AddressDetailsView) rootView, saveButton, fieldsLayout,
                    progressBinding, toolbar, detailsView);
        }
        // Reached only through a break, after id holds the id of the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
