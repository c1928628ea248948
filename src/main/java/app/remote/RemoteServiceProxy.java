package app.remote;

public class RemoteServiceProxy {
}
