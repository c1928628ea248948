// Stand-in for Kotlin reflection's JvmType.
package jvmtypes;

public interface JvmTypeRef {
}
