package app.remote;

public class RemoteCallback {
}
