// Stand-in for Kotlin reflection's DescriptorRenderer of fully qualified names.
package render;

public interface NameRenderer {
    String render(Object declaration);

    NameRenderer fqNames = String::valueOf;
}
