/*
 * Binds the about-screen layout to typed fields. inflate builds the layout unattached, optionally
 * adds it to the parent, and then calls bind, which looks up each required child by id in a fixed
 * order. The first child not found stops the lookup and raises an exception naming its resource,
 * so a returned binding has every field non-null. The root must itself be an AboutViewImpl; it
 * serves as both the root and the content field, and the nested progress view gets its own
 * binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.presentation.base.view.toolbar.FSToolbar;
import com.norneno.presentation.feature.about.view.AboutViewImpl;
import com.norneno.presentation.feature.maps.GeoLocationView;

public final class AboutBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; it is the same object as aboutContent.
     */
    @NonNull
    private final AboutViewImpl rootView;

    @NonNull
    public final LinearLayout aboutGroup;

    @NonNull
    public final GeoLocationView aboutMap;

    @NonNull
    public final FSToolbar toolbar;

    @NonNull
    public final NestedScrollView aboutScrollView;

    @NonNull
    public final AboutViewImpl aboutContent;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Binding for the included progress view, built from the child found under progress_view.
     */
    @NonNull
    public final ProgressViewBinding progressBinding;

    private AboutBinding(@NonNull AboutViewImpl rootView, @NonNull LinearLayout aboutGroup,
            @NonNull GeoLocationView aboutMap, @NonNull FSToolbar toolbar,
            @NonNull NestedScrollView aboutScrollView, @NonNull AboutViewImpl aboutContent,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ProgressViewBinding progressBinding) {
        this.rootView = rootView;
        this.aboutGroup = aboutGroup;
        this.aboutMap = aboutMap;
        this.toolbar = toolbar;
        this.aboutScrollView = aboutScrollView;
        this.aboutContent = aboutContent;
        this.refreshLayout = refreshLayout;
        this.progressBinding = progressBinding;
    }

    @Override
    @NonNull
    public AboutViewImpl getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching the view, so the root is added to the parent
        // at most once, by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path can name the view that was
        // missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        // The lookup order decides which missing id is reported when several are absent.
        missingId: {
            id = R.id.about_group;
            LinearLayout aboutGroup = ViewBindings.findChildViewById(rootView, id);
            if (aboutGroup == null) {
                break missingId;
            }

            id = R.id.aboutMap;
            GeoLocationView aboutMap = ViewBindings.findChildViewById(rootView, id);
            if (aboutMap == null) {
                break missingId;
            }

            id = R.id.about_toolbar;
            FSToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.about_view;
            NestedScrollView aboutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (aboutScrollView == null) {
                break missingId;
            }

            // The content view is the root cast, not a child lookup, so it needs no null check. A
            // root of another type throws ClassCastException here.
            AboutViewImpl aboutContent = (AboutViewImpl) rootView;

            id = R.id.about_view_refresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // The progress child is bound only after the null check, so ProgressViewBinding.bind
            // never receives null from here.
            ProgressViewBinding progressBinding = ProgressViewBinding.bind(progressView);

            return new AboutBinding((AboutViewImpl) rootView, aboutGroup, aboutMap, toolbar, aboutScrollView,
                    aboutContent, refreshLayout, progressBinding);
        }
        // getResourceName turns the stored id into its resource name for the message; for example,
        // a missing toolbar reports the about_toolbar name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
