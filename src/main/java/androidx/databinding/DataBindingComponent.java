package androidx.databinding;

/**
 * What the data binding compiler writes for an app without instance binding adapters: an empty
 * component, so every binding is built with a null component.
 */
public interface DataBindingComponent {
}
