package jobs;

public class JobQueue {
}
