// Stand-in for an outside library class under the obfuscated name the project uses: javax Provider of new objects
package app.factory;

public interface ObjectFactory {
    Object get();
}
