package app.common;

public class TaskFactory {
}
