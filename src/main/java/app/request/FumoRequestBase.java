package app.request;

import app.fumo.FumoTransaction;
import app.fumonet.RequestListener;

/**
 * A request of the software update agent to its FUMO server: where it goes, its XML body (none for
 * a plain download) and the transaction that reads the server's answer.
 */
public abstract class FumoRequestBase {
    /** 1: posted with the body of buildDeviceXml(), 2: fetched. */
    public abstract int getType();

    /** The transaction for this request, already executed through listener. */
    public abstract FumoTransaction createTransaction(RequestListener listener);

    public abstract String getUrl();

    public abstract String buildDeviceXml();

    /**
     * The update server's host (with its port). The system property fota.server points the agent
     * at another server, such as a stand-in on this machine.
     */
    public static String getServerHost() {
        return System.getProperty("fota.server", "fota-server.example");
    }
}
