/*
 * Stand-in for the data-binding runtime (com.android.databinding:library is not served here):
 * the component that generated bindings are handed. This app declares no binding adapters, so
 * it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
