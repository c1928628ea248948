// Stand-in for the voice-assistant SDK's response callback (the project names it ActionResultCallback): the capsule's action hands its JSON answer back through it.
package callback;

public interface ActionResultCallback {
    void onComplete(String result);
}
