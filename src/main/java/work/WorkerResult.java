/*
 * An empty public class with no fields or methods of its own.
 */
package work;

public class WorkerResult {
}
