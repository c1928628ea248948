// Stand-in for Firebase encoders' ProtobufDataEncoderContext: writes objects with their encoders.
package proto;

import java.io.OutputStream;
import java.util.Map;

import encoding.ObjectEncoder;

/** The stream and encoders of one encoding run. */
public class ProtoEncoderContext {
    public final OutputStream output;
    /** Encoders of objects, by class. */
    public final Map<Object, Object> objectEncoders;
    /** Encoders of single values, by class. */
    public final Map<Object, Object> valueEncoders;
    /** Used for classes that have no encoder of their own. */
    public final ObjectEncoder fallbackEncoder;

    public ProtoEncoderContext(OutputStream output, Map<Object, Object> objectEncoders,
            Map<Object, Object> valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
