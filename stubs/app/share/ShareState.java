// Stand-in for an outside library class under the obfuscated name the project uses: the phone's audio sharing modes; a phone without them (like this one) never has them on
package app.share;

public class ShareState {
    public static boolean isBudsTogetherOn() { return false; }
    public static boolean isMusicShareOn() { return false; }
}
