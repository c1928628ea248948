package tasks;

public class DelegatingRunnable {
}
