package androidx.databinding;

/**
 * The component interface the data-binding runtime takes (the Android Gradle plugin would generate
 * it). The app declares no binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
