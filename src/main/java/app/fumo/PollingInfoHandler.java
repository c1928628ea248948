package app.fumo;

import app.fumonet.RequestListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the polling info (version.xml) of the earbuds' model: the latest software version the
 * server holds, where to download it and its size. A server without a file for the model (404)
 * leaves pollingInfo null: no update is offered.
 */
public final class PollingInfoHandler extends FumoTransaction {
    /** What version.xml says. */
    public static final class PollingInfo {
        public String version;
        public String url;
        public long size;
    }

    public final int mode;
    public PollingInfo pollingInfo;

    public PollingInfoHandler(RequestListener listener, int mode) {
        super(listener);
        this.mode = mode;
    }

    @Override
    public boolean isServerError() {
        return this.statusCode != 200 && this.statusCode != 404;
    }

    @Override
    public void parseResponse(Element element) {
        PollingInfo info = new PollingInfo();
        info.version = text(element, "latest");
        info.url = text(element, "url");
        String size = text(element, "size");
        info.size = size.isEmpty() ? 0L : Long.parseLong(size);
        this.pollingInfo = info.version.isEmpty() ? null : info;
    }

    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }
}
