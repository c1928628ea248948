// Stand-in for Kotlin reflection's descriptor of a Java class.
package javaclasses;

import descriptors.OwnerClass;

public interface JavaOwnerClass extends OwnerClass {
}
