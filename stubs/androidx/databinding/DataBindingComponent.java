// Stand-in for the data binding runtime (see BaseObservable): the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
