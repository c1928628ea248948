/*
 * Declares an empty public class with only the default constructor.
 */
package function;

public class ResultCallback {
}
