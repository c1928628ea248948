/*
 * Outgoing message that carries one enabled flag and three integer settings. getPayload encodes
 * them as four bytes in field order, with the flag first. The constructor also passes each value
 * with its own string key to com.bumptech.glide.c_2.U.
 */
package app.device;

import java.util.LinkedList;

public final class ConfigMessage extends Message2 {
    public final boolean enabled;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    @Override
    public final byte[] getPayload() {
        // Each int is cast to a byte, so only its low eight bits are sent. For example, 300 is
        // sent as 44.
        LinkedList<Byte> list = new LinkedList<>();
        list.add(Byte.valueOf(this.enabled ? (byte) 1 : (byte) 0));
        list.add(Byte.valueOf((byte) this.firstValue));
        list.add(Byte.valueOf((byte) this.secondValue));
        list.add(Byte.valueOf((byte) this.thirdValue));
        // The list is copied into an array of its size, which always gives exactly four bytes.
        byte[] bytes = new byte[list.size()];
        int i = 0;
        for (Number number : list) {
            bytes[i] = number.byteValue();
            i++;
        }
        return bytes;
    }

    public ConfigMessage(int firstValue, int secondValue, int thirdValue, boolean enabled) {
        super((byte) -126);
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        // The flag is passed as 1 or 0, and each value has a distinct key.
        com.bumptech.glide.c_2.U(enabled ? 1 : 0, "2712");
        com.bumptech.glide.c_2.U(firstValue, "SET2721");
        com.bumptech.glide.c_2.U(secondValue, "SET2722");
        com.bumptech.glide.c_2.U(thirdValue, "SET2723");
    }
}
