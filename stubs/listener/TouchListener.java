// Stand-in for an outside library class under the obfuscated name the project uses: adds touch areas to a composer
package listener;

public interface TouchListener {
    void accept(touch.TouchDelegateComposer composer);
}
