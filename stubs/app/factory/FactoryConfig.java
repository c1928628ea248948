// Stand-in for an outside library class under the obfuscated name the project uses: a factory's configuration
package app.factory;

public class FactoryConfig {
}
