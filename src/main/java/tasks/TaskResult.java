package tasks;

public class TaskResult {
}
