package tts;

/** A read-aloud screen that shows a popup and must know when it closed. */
public interface TtsEngine {
    void onPopupDismissed();
}
