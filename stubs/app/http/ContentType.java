// Stand-in for an outside library class under the obfuscated name the project uses: OkHttp MediaType
package app.http;

public class ContentType {
    public final String type;
    public final String subtype;
    public ContentType(String type, String subtype) { this.type = type; this.subtype = subtype; }
    public String toString() { return type + "/" + subtype; }
}
