// Stand-in for the owner of a cancellable run of widget work (Glance).
package glancerun;

public interface RunOwner {
}
