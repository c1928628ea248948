package app.remote;

public interface RemoteInvoker {
}
