/*
 * An empty public class that declares no fields, methods or constructors.
 */
package adapters;

public class TypeAdapter {
}
