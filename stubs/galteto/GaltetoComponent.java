// Stand-in for a component kept by the helper object.
package galteto;

public final class GaltetoComponent {
}
