package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.NorneNo.KurskRollStreet.R;

import ui.ProgressView;

/**
 * Binding for the progress overlay; its root is the ProgressView itself, so it can be handed to a
 * load callback as its progress.
 */
public final class ProgressViewBinding implements ViewBinding {
    @NonNull
    private final ProgressView rootView;

    private ProgressViewBinding(@NonNull ProgressView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, because inflate with attach set would return the parent, not
        // the ProgressView.
        View root = inflater.inflate(R.layout.progress_view, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ProgressView, or the cast throws ClassCastException.
     */
    @NonNull
    public static ProgressViewBinding bind(@NonNull View rootView) {
        // Gives a named error to callers that pass null in spite of @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressViewBinding((ProgressView) rootView);
    }
}
