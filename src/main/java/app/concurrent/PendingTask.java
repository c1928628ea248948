package app.concurrent;

public class PendingTask {
}
