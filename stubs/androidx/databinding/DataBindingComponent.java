// Stand-in for the data-binding compiler's generated component interface: this app declares no instance binding adapters, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
