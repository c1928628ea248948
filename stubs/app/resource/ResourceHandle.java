// Stand-in for an outside library class under the obfuscated name the project uses: Glide Resource
package app.resource;

public interface ResourceHandle {
    Object get();
}
