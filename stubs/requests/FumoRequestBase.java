// Stand-in for an outside library class under the obfuscated name the project uses: collection builders (SetsKt.build)
package requests;

public class FumoRequestBase {
    public static builders.SetCollector build(builders.SetCollector builder) { return builder; }
}
