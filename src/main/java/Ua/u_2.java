/*
 * An empty public class that declares no fields, methods or constructors.
 */
package Ua;

public class u_2 {
}
