// Stand-in for an outside library class under the obfuscated name the project uses: InputContentInfoCompat.InputContentInfoCompatImpl
package app.inputcontent;

public interface InputContentSource {
    android.content.ClipDescription getDescription();
    android.net.Uri getUri();
    android.net.Uri getFallbackUri();
    void clearState();
    void release();
}
