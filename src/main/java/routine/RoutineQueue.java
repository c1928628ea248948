package routine;

public class RoutineQueue {
}
