package app.thread;

public class MainThread {
}
