package app.fumo;

import app.fumonet.RequestListener;

import org.w3c.dom.Element;

/**
 * One exchange with the update server: executing it sends its request through the listener, which
 * stores the HTTP status here and hands the XML answer of a successful exchange to parseResponse.
 * A status below 0 means the server could not be reached.
 */
public abstract class FumoTransaction {
    public final RequestListener listener;
    public int statusCode;

    protected FumoTransaction(RequestListener listener) {
        this.listener = listener;
    }

    public final void execute() {
        this.listener.exchange(this);
    }

    public boolean isSuccessful() {
        return this.statusCode == 200;
    }

    public abstract boolean isServerError();

    public abstract void parseResponse(Element element);
}
