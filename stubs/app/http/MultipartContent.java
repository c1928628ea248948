// Stand-in for an outside library class under the obfuscated name the project uses: OkHttp MultipartBody
package app.http;

public class MultipartContent {
    public static final app.http.ContentType MIXED = new app.http.ContentType("multipart", "mixed");
    public final app.okbytes.Bytes boundary;
    public final app.http.ContentType type;
    public final java.util.List<?> parts;
    public MultipartContent(app.okbytes.Bytes boundary, app.http.ContentType type, java.util.List<?> parts) { this.boundary = boundary; this.type = type; this.parts = parts; }
}
