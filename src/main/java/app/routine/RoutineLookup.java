package app.routine;

public class RoutineLookup {
}
