// Stand-in for Volley's VolleyError: the server response, if any (data in first, status in
// number).
package netdata;

public class RequestError extends Exception {
    public final ValueHolder response;

    public RequestError(ValueHolder response) {
        this.response = response;
    }
}
