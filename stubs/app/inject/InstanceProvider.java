// Stand-in for an outside library class under the obfuscated name the project uses: javax Provider
package app.inject;

public interface InstanceProvider {
    Object get();
}
