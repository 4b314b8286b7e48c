package androidx.databinding;

/**
 * The app's binding component type (made by the data binding compiler per app; no binding
 * adapter here is an instance method, so it declares nothing).
 */
public interface DataBindingComponent {
}
