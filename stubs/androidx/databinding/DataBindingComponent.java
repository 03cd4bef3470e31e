/*
 * Stand-in for the data binding runtime: the component handed to bindings for instance binding
 * adapters. The app has none, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
