package scheduling;

public class SchedulerFlag {
}
