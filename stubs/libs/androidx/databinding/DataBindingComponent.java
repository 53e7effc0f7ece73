// Stand-in for the DataBindingComponent that the data binding compiler generates into an app
// (this build runs no data binding compiler); no layout here declares binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
