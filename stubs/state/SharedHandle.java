// Stand-in for a shared handle kept by the helper object.
package state;

public final class SharedHandle {
}
