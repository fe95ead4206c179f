/* Stand-in for androidx.viewbinding (the databinding compiler's view-binding runtime, not served here), needed by colorpickerview. */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for androidx.viewbinding.ViewBindings (used by generated *Binding classes inside AARs). */
public final class ViewBindings {
    private ViewBindings() {}

    /** Like {@link View#findViewById(int)} but does not match {@code rootView} itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
