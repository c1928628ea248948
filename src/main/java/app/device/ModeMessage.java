/*
 * Outgoing message that carries one byte value, encoded according to variant. The first
 * constructor chooses the message id from variant. For variant 1 it broadcasts a noise-controls
 * update intent, stores the value under a preference key and passes it to
 * com.bumptech.glide.c_2.R. For any other variant it calls androidx.activity.b_2.u with an
 * ambient-volume action string. The other constructors only set fields.
 */
package app.device;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

import app.buds.panel.PacketWriter;
import app.intent.DeviceUtils;
import app.view.PreferenceStore;

public final class ModeMessage extends Message2 {
    // Selects how the payload is encoded (3 writes the value as a short)
    public final int variant;
    public byte value;

    @Override
    public final byte[] getPayload() {
        PacketWriter packetBuilder;

        // Variant 3 writes the value as a short through PacketWriter. Every other variant,
        // including unknown ones, sends it as a single byte.
        int i = this.variant;
        if (i == 0 || i == 1 || i == 2) {
            return new byte[]{this.value};
        }
        if (i == 3) {
            packetBuilder = new PacketWriter(0);
            // The cast sign-extends, so value -1 becomes short -1 and not 255.
            packetBuilder.writeShort((short) this.value);
            return packetBuilder.toByteArray();
        }
        return new byte[]{this.value};
    }

    public ModeMessage(byte value, int variant) {
        // Variant 1 selects id 120; any other variant selects -124.
        super((byte) (variant == 1 ? 120 : -124));
        this.variant = variant;
        this.value = value;
        if (this.variant == 1) {
            DeviceUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
            PreferenceStore.putInt("preference_noise_controls.noise_control_state", (int) this.value);
            com.bumptech.glide.c_2.R(this.value, com.bumptech.glide.d_2.B());
            // Returning here means variant 1 skips the androidx call below.
            return;
        }
        androidx.activity.b_2.u("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED", Application.instance);
    }

    public ModeMessage(byte msgId, byte value) {
        super(msgId);
        this.variant = 4;
        this.value = value;
    }

    public ModeMessage(byte msgId, byte value, int maxConnectionNumber) {
        super(msgId, true);
        this.variant = 4;
        this.value = value;
    }

    /**
     * value is left at 0, so getPayload sends a zero byte, or a two-byte zero for variant 3.
     */
    public ModeMessage(byte msgId, int variant, boolean flag) {
        super(msgId);
        this.variant = variant;
    }
}
