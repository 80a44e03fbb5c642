package app.di2;

/**
 * Marker type of the components' unused constructor argument (always null).
 */
public final class ComponentArgs {
    private ComponentArgs() {
    }
}
