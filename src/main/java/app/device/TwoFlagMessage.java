package app.device;

public final class TwoFlagMessage extends Message2 {
    public final boolean firstFlag;
    public boolean secondFlag;
    // False when the message is too short to carry the second flag
    public boolean valid;

    public TwoFlagMessage(byte[] data) {
        super(data);
        this.firstFlag = data[4] == 1;
        // A missing index 5 leaves secondFlag false and valid false instead of failing
        // construction.
        try {
            this.secondFlag = data[5] == 1;
            this.valid = true;
        } catch (Exception e) {
            this.valid = false;
        }
    }
}
