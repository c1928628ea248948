/*
 * Declares an empty public class with no fields or methods.
 */
package function;

public class CoroutineFunction {
}
