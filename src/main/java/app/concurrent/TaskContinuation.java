package app.concurrent;

public interface TaskContinuation {
}
