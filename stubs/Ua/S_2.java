// Stand-in for an outside library class under the obfuscated name the project uses: TypeParameterDescriptor
package Ua;

public interface S_2 {
    java.util.List getUpperBounds();
}
