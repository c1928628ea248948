// Stand-in for Firebase encoders' ObjectEncoder.
package encoding;

/** Writes an object field by field. */
public interface ObjectEncoder extends ValueEncoder {
}
