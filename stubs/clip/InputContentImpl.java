// Stand-in for an outside library class under the obfuscated name the project uses: InputContentInfo over the platform class
package clip;

public class InputContentImpl {
    public final android.view.inputmethod.InputContentInfo info;
    public InputContentImpl(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri) { this.info = new android.view.inputmethod.InputContentInfo(contentUri, description, linkUri);}
}
