// Stand-in for the interface the data-binding compiler generates in an app: this project binds no
// custom adapters through a component, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
