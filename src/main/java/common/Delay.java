package common;

import com.samsung.accessory.hearablemgr.Application;

/** The device management agent's stored state, and packing of two ints into a long. */
public final class Delay {
    private Delay() {
    }

    /** The agent state: whether nonce resynchronisation is on. */
    public static final class State {
        public boolean resyncMode;
    }

    public static State loadState() throws dmprofile.UpdateException {
        if (Application.instance == null) {
            throw new dmprofile.UpdateException("no context");
        }
        State state = new State();
        state.resyncMode = Application.instance.getSharedPreferences("dm_profiles", 0).getBoolean("resyncMode", false);
        return state;
    }

    /** high in the upper 32 bits, low in the lower. */
    public static long combine(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }
}
