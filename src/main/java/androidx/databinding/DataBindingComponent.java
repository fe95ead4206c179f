package androidx.databinding;

/**
 * The app's binding component, as a data binding build generates it: the layouts use no binding adapters, so it
 * declares none.
 */
public interface DataBindingComponent {
}
