/* Stand-in for androidx.databinding's DataBindingComponent (not served by the registries here): no adapters are used. */
package androidx.databinding;

public interface DataBindingComponent {
}
