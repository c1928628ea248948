package app.lifecycle;

public class EventDispatchTask {
}
