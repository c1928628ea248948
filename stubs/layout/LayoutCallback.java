// Stand-in for an outside library class under the obfuscated name the project uses: slider thumb move listener
package layout;

public interface LayoutCallback {
    void onMoveStart(int startIndex, int endIndex);
    void onMoveEnd(int startIndex, int endIndex);
    void onDim(int startIndex, int endIndex);
    void onRestore(int startIndex, int endIndex);
}
