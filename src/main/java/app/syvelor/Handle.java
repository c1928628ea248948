/*
 * Empty marker interface implemented by `FotaTransferManager`; it declares no methods.
 */
package app.syvelor;

public interface Handle {
}
