package xevent;

public class Event {
}
