package app.jobs;

public class JobConstraints {
}
