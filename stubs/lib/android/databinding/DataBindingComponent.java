// Stand-in for the android.databinding library: the component type the bindings pass along; the app
// defines no binding adapters of its own, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
