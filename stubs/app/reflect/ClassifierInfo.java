// Stand-in for an outside library class under the obfuscated name the project uses: classifier descriptor
package app.reflect;

public class ClassifierInfo {
}
