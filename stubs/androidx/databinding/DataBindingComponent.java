/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by the
 * registry). No binding adapter here is an instance method, so the component carries no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
