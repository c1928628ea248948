package app.a2dp;

public class DualAudioChecker {
}
