// Stand-in for Firebase encoders' EncodingException.
package encoding;

/** An object could not be encoded. */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
