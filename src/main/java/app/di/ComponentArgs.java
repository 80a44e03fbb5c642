/*
 * The private constructor keeps outside code from creating an instance.
 */
package app.di;

/**
 * Marker type of the components' unused constructor argument (always null).
 */
public final class ComponentArgs {
    private ComponentArgs() {
    }
}
