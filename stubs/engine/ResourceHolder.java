// Stand-in for Glide's Resource: holds a decoded resource.
package engine;

public interface ResourceHolder {
    Object get();
}
