package app.lang;

/** A value that lambdas can replace (a mutable reference captured by them). */
public final class WorkerWrapper {
    public Object value;
}
