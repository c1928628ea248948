package jobs;

public class Job {
}
