/*
 * Binds the additional-screen layout, a RelativeLayout holding a recycler list and a toolbar.
 * inflate creates it unattached, optionally adds it to the parent, and hands it to bind, which
 * finds both children by id. If either is absent, an exception names the missing id, so a returned
 * binding never holds a null view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.presentation.base.view.toolbar.FSToolbar;
import com.norneno.uikit.recyclerlist.NorneNoRecyclerView;

public final class AdditionalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NorneNoRecyclerView recyclerView;

    @NonNull
    public final FSToolbar toolbar;

    private AdditionalBinding(@NonNull RelativeLayout rootView, @NonNull NorneNoRecyclerView recyclerView,
            @NonNull FSToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate from attaching, so attachment happens only once, below, and only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_additional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdditionalBinding bind(@NonNull View rootView) {
        // Remembers the id being resolved so the exception can report exactly which child was
        // absent.
        int id;
        missingId: {
            // The recycler is found under additionalLeftDrawer. Lookups run recycler first, then
            // toolbar, and the first absent one is the one reported.
            id = R.id.additionalLeftDrawer;
            NorneNoRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.additionalToolbar;
            FSToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            return new AdditionalBinding((RelativeLayout) rootView, recyclerView, toolbar);
        }
        // Reached only through a break, when id holds the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
