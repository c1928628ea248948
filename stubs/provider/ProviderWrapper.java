// Stand-in for an outside library class under the obfuscated name the project uses: holder of a component's owner and controller
package provider;

public class ProviderWrapper {
    public Object owner;
    public Object controller;
    public ProviderWrapper(Object owner) { this.owner = owner; }
}
