package wakelock;

public class TimedWakeLock {
}
