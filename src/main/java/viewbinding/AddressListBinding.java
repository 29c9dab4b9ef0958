/*
 * Binds the address-list layout, a RelativeLayout root, to its container, empty-state image and
 * notify button, recycler, toolbar, progress view and refresh layout. inflate creates the layout
 * unattached, adds it to the parent only on request, and hands it to bind. bind finds the seven
 * children by id in a fixed order and wraps the progress child in its own binding. On the first
 * missing child it throws with that id's resource name, so callers get either a complete binding
 * or an exception.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.presentation.base.view.ShadowNotifyButton;
import com.norneno.presentation.base.view.toolbar.FSToolbar;

public final class AddressListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout addressContainer;

    /**
     * Empty-state views are required like every other child, so the layout must contain them even
     * when the list has items.
     */
    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final ShadowNotifyButton emptyNotify;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FSToolbar toolbar;

    /**
     * Built from the child found under addressProgressView, so it wraps the included progress
     * layout rather than the root.
     */
    @NonNull
    public final ProgressViewBinding progressBinding;

    /**
     * Looked up last, so a layout missing only this view fails after every other lookup has
     * succeeded.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private AddressListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout addressContainer,
            @NonNull ImageView emptyImage, @NonNull ShadowNotifyButton emptyNotify,
            @NonNull RecyclerView recyclerView, @NonNull FSToolbar toolbar, @NonNull ProgressViewBinding progressBinding,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.emptyImage = emptyImage;
        this.emptyNotify = emptyNotify;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.progressBinding = progressBinding;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the parent's layout params without attaching; the addView
        // below attaches only when asked.
        View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure message can name the missing view.
        int id;
        // Each failed lookup breaks out here, skipping construction and falling through to the
        // exception; the first absent child in order is the one reported.
        missingId: {
            id = R.id.addressContainer;
            FrameLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.addressEmptyImage;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.addressEmptyNotify;
            ShadowNotifyButton emptyNotify = ViewBindings.findChildViewById(rootView, id);
            if (emptyNotify == null) {
                break missingId;
            }

            id = R.id.addressListRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.addressListToolbar;
            FSToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.addressProgressView;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // Bound right after its null check, so ProgressViewBinding.bind never receives null
            // from this path.
            ProgressViewBinding progressBinding = ProgressViewBinding.bind(progressView);

            id = R.id.addressRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new AddressListBinding((RelativeLayout) rootView, addressContainer, emptyImage, emptyNotify,
                    recyclerView, toolbar, progressBinding, refreshLayout);
        }
        // getResourceName resolves the id left by the failed lookup, so the message names, for
        // example, addressRefresh when only the refresh layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
