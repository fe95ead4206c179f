/* Stand-in for androidx.viewbinding (the databinding compiler's view-binding runtime, not served here), needed by colorpickerview. */
package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding (not served by Maven Central). Used by colorpickerview's BubbleFlag binding and BRVAH's QuickViewBindingItemBinder. */
public interface ViewBinding {
    View getRoot();
}
