// Stand-in for the interface the merged helper base class implements.
package contracts;

public interface HelperContract {
}
