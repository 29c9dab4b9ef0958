/*
 * Binds the basket layout, a RelativeLayout root, to its empty-state notify button, the button
 * leading to personal info, the recycler and the toolbar. inflate creates the layout unattached,
 * adds it to the parent when asked, and delegates to bind, which looks up the four children by id
 * in order. The first missing child ends the lookup with an exception carrying its resource name,
 * so a returned binding has all four fields set.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.presentation.base.view.PrimaryButtonView;
import com.norneno.presentation.base.view.ShadowNotifyButton;
import com.norneno.presentation.base.view.toolbar.FSToolbar;

public final class BasketBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShadowNotifyButton emptyNotify;

    @NonNull
    public final PrimaryButtonView goToPersonalInfo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FSToolbar toolbar;

    private BasketBinding(@NonNull RelativeLayout rootView, @NonNull ShadowNotifyButton emptyNotify,
            @NonNull PrimaryButtonView goToPersonalInfo, @NonNull RecyclerView recyclerView,
            @NonNull FSToolbar toolbar) {
        this.rootView = rootView;
        this.emptyNotify = emptyNotify;
        this.goToPersonalInfo = goToPersonalInfo;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate from attaching the view; the optional addView below is the only
        // attachment.
        View root = inflater.inflate(R.layout.fragment_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasketBinding bind(@NonNull View rootView) {
        // Remembers which id is being resolved so the exception can name it.
        int id;
        missingId: {
            // Lookups run emptyNotify, goToPersonalInfo, recyclerView, then toolbar; when several
            // are missing, only the first in this order is reported.
            id = R.id.basketEmptyNotify;
            ShadowNotifyButton emptyNotify = ViewBindings.findChildViewById(rootView, id);
            if (emptyNotify == null) {
                break missingId;
            }

            id = R.id.basket_go_to_personal_info;
            PrimaryButtonView goToPersonalInfo = ViewBindings.findChildViewById(rootView, id);
            if (goToPersonalInfo == null) {
                break missingId;
            }

            id = R.id.basket_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.basket_toolbar;
            FSToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of another type throws
            // ClassCastException here.
            return new BasketBinding((RelativeLayout) rootView, emptyNotify, goToPersonalInfo, recyclerView,
                    toolbar);
        }
        // Reached only through a break, with id holding the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
