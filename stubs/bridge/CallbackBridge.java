// Stand-in for an outside library class under the obfuscated name the project uses: seek bar change listener
package bridge;

public interface CallbackBridge {
    void onStartTrackingTouch(androidx.appcompat.widget.SeslSeekBar seekBar);
    void onProgressChanged(androidx.appcompat.widget.SeslSeekBar seekBar, int progress);
    void onStopTrackingTouch(androidx.appcompat.widget.SeslSeekBar seekBar);
}
