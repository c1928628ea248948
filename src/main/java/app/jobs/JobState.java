package app.jobs;

public class JobState {
}
