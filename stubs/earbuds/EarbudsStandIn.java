// Stand-in for the earbuds device at the other end of the app's Bluetooth link.
package earbuds;

import app.device.BytesMessage;
import app.intent.BitUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the earbuds at the other end of the app's Bluetooth serial-port (RFCOMM) link; the
 * real device cannot be had here. It speaks the frames of app.device.Message2 (0xFD, two header
 * bytes with the length and the request/response bits, the message id, the payload, the CRC of
 * BitUtil.crc low byte first, 0xDD) and answers from its own state: the extended status (97) and
 * the software versions (99) when the app connects, the status (96), SKU (34), debug data (38) and
 * serial numbers (41) when asked, its crash dump and trace log (49 to 55, see case 49), reset (80), the find-my-earbuds configuration (-84, -83), the fit
 * test (-99, its result -98) and its motion sensor's commands (-61: head orientation, wearing, gyro
 * calibration; answered with sensor data -62); every other request is stored where the status
 * carries it and acknowledged (66), among them the self-diagnostics speaker and touch tests (42,
 * 43: no file gives their ids, see SDBudsMessageSenderUtil). Frames the app marks as responses need no answer. It reports
 * the find-my configuration with its serial numbers, as the app reads it back. It rings while asked
 * to (-96 to -95), answers a mute request (-94) with the sides' mute state (-93), and sends the
 * wake-up event (-102) when its voice wake-up is on and it hears the word. It takes a software
 * update in the app's update frames (see onUpdateFrame).
 */
public final class EarbudsStandIn {
    // Offsets in the extended status payload, as MsgExtendedStatusUpdated reads it.
    private static final int GAMING_MODE = 8, EQUALIZER = 9, TOUCH_LOCK = 10, TOUCH_AND_HOLD = 11,
            NOISE_CONTROLS = 12, VOICE_WAKE_UP = 13, AMBIENT_VOLUME = 20, AMBIENT_CUSTOM = 29,
            DOUBLE_TAP_SIDE = 32, SOUND_BALANCE = 25, ONE_EARBUD_NOISE_CONTROLS = 28, SPATIAL_AUDIO = 35;
    /** The settings it keeps, by name, at their offsets in the extended status. */
    private static final Map<String, Integer> SETTINGS = new LinkedHashMap<>();
    /** The touch controls and each gesture's switch, by name, at their bits in the touch controls byte. */
    private static final Map<String, Integer> TOUCH_BITS = new LinkedHashMap<>();

    static {
        SETTINGS.put("noise controls", NOISE_CONTROLS);
        SETTINGS.put("equalizer", EQUALIZER);
        SETTINGS.put("touch controls", TOUCH_LOCK);
        SETTINGS.put("touch and hold left", TOUCH_AND_HOLD);
        SETTINGS.put("touch and hold right", TOUCH_AND_HOLD);
        SETTINGS.put("ambient level", AMBIENT_VOLUME);
        SETTINGS.put("custom ambient", AMBIENT_CUSTOM);
        SETTINGS.put("custom ambient levels", AMBIENT_CUSTOM + 1);
        SETTINGS.put("custom ambient tone", AMBIENT_CUSTOM + 2);
        SETTINGS.put("gaming mode", GAMING_MODE);
        SETTINGS.put("double tap side", DOUBLE_TAP_SIDE);
        SETTINGS.put("voice wake-up", VOICE_WAKE_UP);
        SETTINGS.put("sound balance", SOUND_BALANCE);
        SETTINGS.put("one earbud noise controls", ONE_EARBUD_NOISE_CONTROLS);
        SETTINGS.put("spatial audio", SPATIAL_AUDIO);
        // From revision 4 the touch controls byte is a bit field, read as MsgExtendedStatusUpdated
        // reads it into EarBudsInfo (touchControlsOn, tapEnabled, doubleTapEnabled,
        // tripleTapEnabled, touchAndHoldEnabled, forCallsDoubleTapEnabled,
        // forCallsTouchAndHoldEnabled), and written in TouchpadLockCommand's order.
        TOUCH_BITS.put("touch controls", 128);
        TOUCH_BITS.put("single tap", 8);
        TOUCH_BITS.put("double tap", 4);
        TOUCH_BITS.put("triple tap", 2);
        TOUCH_BITS.put("touch and hold", 1);
        TOUCH_BITS.put("calls double tap", 16);
        TOUCH_BITS.put("calls touch and hold", 32);
    }

    public final String name;
    public final String address;
    /** Extended status revision; it decides which fields the status carries (see statusLength). */
    public int revision = 8;
    public int batteryLeft = 80, batteryRight = 80, batteryCase = 60;
    /** Where each earbud is: 1 in the ear, 2 out of the ear, 3 in the case. */
    public int placementLeft = 1, placementRight = 1;
    public String serialLeft, serialRight, sku;
    /** The software it runs, as the app shows it from the version info (99). */
    public String softwareVersion = "R177XXU0A21F";
    /**
     * The left earbud's software when it differs from the right's (an update reached one earbud
     * only): they then ask for an emergency update (-70) when they connect. A good update ends it.
     */
    public String leftSoftwareVersion;
    /** Whether it asks the app for the hot-command (voice command) file when it connects. */
    public boolean wantsHotCommand;
    /** The version (major.minor.patch) of the hot-command file it holds, null before one came. */
    public String hotCommandVersion;
    /** The fit each earbud finds in a fit test, as the app reads it: 1 good, 2 too noisy to tell, else poor. */
    public int fitLeft = 1, fitRight = 1;
    /** Which way the wearer's head is turned (yaw, in degrees), as the motion sensor streams it. */
    public volatile float headYaw;
    private volatile boolean streaming;
    /** The crash dump it holds (its name and software at the start), given when the app asks for its log (49). */
    public byte[] coreDump;
    /** Its trace log, taken when the app asks for it (52): the ids of the requests it received. */
    private byte[] traceLog = new byte[0];
    /** Ids of the app's responses, in the order they came. */
    public final List<Byte> responses = Collections.synchronizedList(new ArrayList<>());
    /** Ids of the app's requests, in the order they came. */
    public final List<Byte> requests = Collections.synchronizedList(new ArrayList<>());

    private final byte[] settings = new byte[37];
    private boolean ringing, muteLeft, muteRight;
    /** Health functions: wear events on, the earbud measuring raw heart rate plus 1 (0: none), the registered sensors' bits. */
    private int wearEvents, hrmRaw, sensors;
    private byte[] fmmConfig = new byte[0];
    // The update being received: the open frame's file CRC and entries (id, CRC-32, data so far).
    private static final int MTU = 512, PACKETS = 4;
    private long fileCrc;
    private int[] entryIds, entryCrcs;
    private byte[][] entries;
    private int entry, received, packets;
    // The hot-command file being received: its data, the open frame's CRC, the control step.
    private byte[] hotCommand;
    private long hotCommandCrc;
    private int hotCommandStep;
    private InputStream in;
    private OutputStream out;

    public EarbudsStandIn(String name, String address) {
        this.name = name;
        this.address = address;
        String id = address.replace(":", "");
        this.serialLeft = id + "L";
        this.serialRight = id + "R";
        this.sku = id;
        byte[] head = ("core dump " + name + " " + softwareVersion + "\n").getBytes(StandardCharsets.US_ASCII);
        this.coreDump = Arrays.copyOf(head, 700);
    }

    /** Takes the app's connection: sends the extended status, then answers until the link ends. */
    public synchronized void accept(InputStream fromApp, OutputStream toApp) {
        this.in = fromApp;
        this.out = toApp;
        Thread thread = new Thread(() -> serve(fromApp), "earbuds " + address);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized boolean isConnected() {
        return out != null;
    }

    /** The earbuds drop the link (switched off or out of range). */
    public synchronized void disconnect() {
        close();
    }

    /** Tells the app its batteries or placement changed: the status (96), as the earbuds send it on their own. */
    public synchronized void statusChanged() {
        send(96, false, status());
    }

    /** Each setting it keeps, by name, with its value as the status carries it. */
    public synchronized Map<String, Integer> state() {
        Map<String, Integer> state = new LinkedHashMap<>();
        SETTINGS.forEach((setting, offset) -> state.put(setting, (int) settings[offset]));
        // Touch and hold: the left earbud's option in the high nibble, the right one's in the low.
        state.put("touch and hold left", settings[TOUCH_AND_HOLD] >> 4 & 15);
        state.put("touch and hold right", settings[TOUCH_AND_HOLD] & 15);
        if (revision >= 4) {
            TOUCH_BITS.forEach((name, bit) -> state.put(name, (settings[TOUCH_LOCK] & bit) == bit ? 1 : 0));
        }
        state.put("ringing", ringing ? 1 : 0);
        state.put("mute left", muteLeft ? 1 : 0);
        state.put("mute right", muteRight ? 1 : 0);
        state.put("find-my config bytes", fmmConfig.length);
        state.put("wear events", wearEvents);
        state.put("hrm raw", hrmRaw);
        state.put("sensors registered", sensors);
        return state;
    }

    /** The user puts the earbuds in or takes them out (1 in the ear, 2 out, 3 in the case): they report it. */
    public synchronized void setPlacement(int left, int right) {
        placementLeft = left;
        placementRight = right;
        send(96, false, status());
    }

    /** The user says the wake-up word to the earbuds: heard only while voice wake-up is on. */
    public synchronized void hearWakeUpWord() {
        if (settings[VOICE_WAKE_UP] != 0) {
            send(-102, false, new byte[]{1});
        }
    }

    /**
     * The earbuds change a setting themselves (a touch on them): the noise controls they report
     * with their noise controls update (119, with the placement), any other in a new extended
     * status; "head" turns the wearer's head to that yaw.
     */
    public synchronized void change(String setting, int value) {
        if (setting.equals("head")) {
            headYaw = value; // the wearer turns the head; the motion sensor streams it
            return;
        }
        settings[SETTINGS.get(setting)] = (byte) value;
        if (setting.equals("noise controls")) {
            send(119, false, new byte[]{(byte) value, placement()});
        } else {
            send(97, false, extendedStatus());
        }
    }

    /** The extended status as sent on connect, with the current state. */
    public synchronized byte[] extendedStatus() {
        byte[] s = Arrays.copyOf(settings, statusLength());
        s[0] = (byte) revision;
        s[2] = (byte) batteryLeft;
        s[3] = (byte) batteryRight;
        s[4] = 1; // both earbuds coupled
        s[6] = placement();
        s[7] = (byte) batteryCase;
        if (revision >= 10) {
            s[36] = charging();
        }
        return s;
    }

    private int statusLength() {
        int r = revision;
        return r >= 10 ? 37 : r >= 8 ? 36 : r >= 7 ? 35 : r >= 6 ? 34 : r >= 5 ? 33 : r >= 3 ? 29 : r >= 2 ? 28 : 27;
    }

    /** The short status (96): batteries, coupling, placement and case, as EarbudsInfoMessage reads it. */
    private byte[] status() {
        byte[] s = {(byte) revision, (byte) batteryLeft, (byte) batteryRight, 1, 0, placement(), (byte) batteryCase};
        if (revision >= 10) {
            s = Arrays.copyOf(s, s.length + 1);
            s[s.length - 1] = charging();
        }
        // From revision 2 on: the low-battery levels of the two cradles, none here.
        return revision >= 2 ? Arrays.copyOf(s, s.length + 2) : s;
    }

    private byte placement() {
        return (byte) (placementLeft << 4 | placementRight & 15);
    }

    private byte charging() {
        return (byte) ((placementLeft == 3 ? 16 : 0) | (placementRight == 3 ? 4 : 0));
    }

    private void serve(InputStream fromApp) {
        send(97, false, extendedStatus());
        send(99, false, versionInfo());
        if (leftSoftwareVersion != null) {
            send(-70, false, new byte[]{1});
        }
        if (wantsHotCommand) {
            send(15, false, hotCommandFrame(0xB2, 0));
        }
        try {
            while (true) {
                int b = next(fromApp);
                if (b < 0) {
                    break;
                }
                if (b != 0xFD) {
                    continue;
                }
                int low = read(fromApp), high = read(fromApp);
                byte[] body = new byte[(low | high << 8) & 1023];
                for (int i = 0; i < body.length; i++) {
                    body[i] = (byte) read(fromApp);
                }
                int n = body.length - 2;
                if (read(fromApp) != 0xDD || n < 1
                        || BitUtil.crc(n, body) != ((body[n] & 255) | (body[n + 1] & 255) << 8)) {
                    continue;
                }
                onMessage((high & 0x10) != 0, body[0], Arrays.copyOfRange(body, 1, n));
            }
        } catch (IOException e) {
            // The link is gone.
        }
        synchronized (this) {
            if (in == fromApp) {
                close();
            }
        }
    }

    private static int read(InputStream in) throws IOException {
        int b = next(in);
        if (b < 0) {
            throw new IOException("end of stream");
        }
        return b;
    }

    /**
     * The next byte from the app. The link is a pipe that counts a writer thread's end as a broken
     * pipe, and the app writes from threads that come and go: that only means no byte yet.
     */
    private static int next(InputStream in) throws IOException {
        while (true) {
            try {
                return in.read();
            } catch (IOException e) {
                if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage())) {
                    throw e;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    private synchronized void onMessage(boolean response, byte id, byte[] p) {
        if (onUpdateFrame(id, p)) {
            return;
        }
        if (response) {
            responses.add(id);
            return;
        }
        requests.add(id);
        switch (id) {
            case 34:
                send(34, true, texts(sku, sku));
                return;
            case 38:
                send(38, true, ("L" + batteryLeft + " R" + batteryRight + " C" + batteryCase + " rev" + revision)
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            case 41:
                send(41, true, texts(serialLeft, serialRight));
                return;
            case 96:
                send(96, true, status());
                return;
            case 49:
                // The log session opens: the size of the dump it holds; the dump and the trace log
                // are then read in parts (50, 53: offset and size each), and 55 closes the session.
                send(49, true, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(coreDump.length).array());
                return;
            case 50:
                send(50, true, logPart(coreDump, p));
                return;
            case 52:
                traceLog = ("requests " + requests + "\n").getBytes(StandardCharsets.US_ASCII);
                send(52, true, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(traceLog.length).array());
                return;
            case 55:
                send(55, true, new byte[]{0});
                return;
            case 80:
                Arrays.fill(settings, (byte) 0);
                fmmConfig = new byte[0];
                send(80, true, new byte[]{0});
                return;
            case -84:
                fmmConfig = p;
                send(-84, true, new byte[]{0});
                return;
            case -83:
                send(-83, true, fmmConfigReport());
                return;
            case -94:
                muteLeft = p.length > 1 && p[0] == 1;
                muteRight = p.length > 1 && p[1] == 1;
                send(66, false, new byte[]{id});
                send(-93, false, new byte[]{(byte) (muteLeft ? 1 : 0), (byte) (muteRight ? 1 : 0)});
                return;
            case -61:
                sensorCommand(p[0]);
                return;
            case -99:
                // Fit test: 1 starts it, and the earbuds report each earbud's fit when done; 0 stops it.
                send(66, false, new byte[]{id});
                if (p.length > 0 && p[0] == 1) {
                    send(-98, false, new byte[]{(byte) fitLeft, (byte) fitRight});
                }
                return;
            case 53:
                if (p.length >= 8) {
                    send(53, true, logPart(traceLog, p));
                    return;
                }
                // Shorter, it is the raw heart-rate command (stored below).
            default:
                store(id, p);
                send(66, false, new byte[]{id});
        }
    }

    /**
     * A command to the earbuds' motion sensor (-61), answered with sensor data (-62) as the app
     * reads it: 0 and 1 start and stop streaming the head's orientation; 5 asks whether both are
     * worn (33 yes, 34 no); 10 calibrates the gyro: only with both earbuds resting in the case,
     * which report ready, then the bias of each axis (Y, then X) found in the manual mode (3);
     * else not ready.
     */
    private void sensorCommand(byte command) {
        if (command == 0 && !streaming) {
            streaming = true;
            Thread thread = new Thread(this::stream, "earbuds motion " + address);
            thread.setDaemon(true);
            thread.start();
        } else if (command == 1) {
            streaming = false;
        } else if (command == 5) {
            send(-62, false, new byte[]{(byte) (placementLeft == 1 && placementRight == 1 ? 33 : 34), 0});
        }
        if (command != 10) {
            return;
        }
        if (placementLeft != 3 || placementRight != 3) {
            send(-62, false, new byte[]{40});
            return;
        }
        send(-62, false, new byte[]{39});
        for (byte axis = 0; axis < 2; axis++) {
            send(-62, false, new byte[]{35, 0, 0, 0, 0, 0, 0, 3, 0, 0, axis});
        }
    }

    /** The head's orientation (w, x, y, z, each times 10000, low byte first) 20 times a second while streaming. */
    private void stream() {
        while (streaming && isConnected()) {
            double half = Math.toRadians(headYaw) / 2;
            short w = (short) Math.round(Math.cos(half) * 10000), z = (short) Math.round(Math.sin(half) * 10000);
            send(-62, false, new byte[]{32, (byte) w, (byte) (w >> 8), 0, 0, 0, 0, (byte) z, (byte) (z >> 8), 0});
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Keeps a setting where the extended status reports it; other requests change nothing here. */
    private void store(byte id, byte[] p) {
        if (id == -96 || id == -95) {
            ringing = id == -96;
            muteLeft = muteRight = false;
        }
        if (p.length == 0) {
            return;
        }
        switch (id) {
            case 120:
                settings[NOISE_CONTROLS] = p[0];
                break;
            case -124:
                settings[AMBIENT_VOLUME] = p[0];
                break;
            case -122:
                settings[EQUALIZER] = p[0];
                break;
            case -123:
                settings[GAMING_MODE] = p[0];
                break;
            case -107:
                settings[DOUBLE_TAP_SIDE] = p[0];
                break;
            case -113:
                settings[SOUND_BALANCE] = p[0];
                break;

            case -105:
                settings[VOICE_WAKE_UP] = p[0];
                break;
            case -110:
                settings[TOUCH_AND_HOLD] = (byte) (p[0] << 4 | p[1] & 15);
                break;
            case -112:
                // Below revision 4 the touch controls flag alone; else touch controls, the four
                // gestures and the two call gestures, each 1 when on, in TOUCH_BITS's order.
                int value = 0, i = 0;
                for (int bit : TOUCH_BITS.values()) {
                    value |= i < p.length && p[i] == 1 ? bit : 0;
                    i++;
                }
                settings[TOUCH_LOCK] = (byte) (p.length == 1 ? p[0] : value);
                break;
            case 111:
                settings[ONE_EARBUD_NOISE_CONTROLS] = p[0];
                break;
            case 53:
                // Raw heart rate: 1 starts it on an earbud (0 left, 1 right, 2 none chosen), 2 ends it.
                hrmRaw = p[0] == 1 && p.length > 1 ? p[1] + 1 : 0;
                break;
            case 54:
                // Health commands (sub-command, 2, value): 4 wear events on or off, 6 and 7 register
                // and unregister a sensor.
                if (p[0] == 4 && p.length > 2) {
                    wearEvents = p[2];
                } else if ((p[0] == 6 || p[0] == 7) && p.length > 2) {
                    sensors = p[0] == 6 ? sensors | 1 << p[2] : sensors & ~(1 << p[2]);
                }
                break;
            case 124:
                settings[SPATIAL_AUDIO] = p[0];
                break;
            case -126:
                // Customized ambient sound: on/off, left and right level, tone.
                settings[AMBIENT_CUSTOM] = p[0];
                settings[AMBIENT_CUSTOM + 1] = (byte) (p[1] << 4 | p[2] & 15);
                settings[AMBIENT_CUSTOM + 2] = p[3];
                break;
            default:
                break;
        }
    }

    /**
     * The version info (99) as the app reads it: hardware revisions, then flags (1: user build),
     * software number and label of each earbud, touch firmware; the version's last three letters
     * are the number in hex and the label (a hex digit, or G to Z for 16 on).
     */
    private byte[] versionInfo() {
        byte[] left = software(leftSoftwareVersion != null ? leftSoftwareVersion : softwareVersion), right = software(softwareVersion);
        return new byte[]{0x11, 0x11, 1, left[0], left[1], 1, right[0], right[1], 0, 0};
    }

    private static byte[] software(String version) {
        int n = version.length();
        char label = version.charAt(n - 1);
        int labelValue = Character.digit(label, 16) >= 0 ? Character.digit(label, 16) : label - 'G' + 16;
        return new byte[]{(byte) Integer.parseInt(version.substring(n - 3, n - 1), 16), (byte) labelValue};
    }

    /**
     * The update frames, as app.device's MsgFotaBinaryFile, MsgWFotaControl, MsgWFotaDownloadData,
     * MsgWFotaUpdated and MsgFotaAck write and read them: the open (-69) lists the file's CRC and
     * each entry's id, CRC-32 and size; it is accepted, the MTU sent (control 0) and, once the app
     * repeats it, the entry asked for (control 1); then the entry's data is asked for in parts
     * (-67: offset and packet count), with the percent done (-66, 0). Each entry's length and CRC,
     * and the file's CRC over all entries, are checked; the result goes back (-66, 1, then -71),
     * and after a good update the earbuds run the software it carries (its text up to the first 0)
     * and tell their version again (99).
     */
    private boolean onUpdateFrame(byte id, byte[] p) {
        ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        if (id == -69) {
            requests.add(id);
            fileCrc = b.getInt() & 0xFFFFFFFFL;
            int count = b.get() & 255;
            entryIds = new int[count];
            entryCrcs = new int[count];
            entries = new byte[count][];
            for (int i = 0; i < count; i++) {
                entryIds[i] = b.get() & 255;
                entryCrcs[i] = b.getInt();
                entries[i] = new byte[b.getInt()];
            }
            entry = 0;
            send(-69, true, new byte[]{0});
            send(-68, false, new byte[]{0, MTU & 255, MTU >> 8});
        } else if (id == -68 && entries != null) {
            responses.add(id);
            if (p[0] == 0) {
                send(-68, false, new byte[]{1, (byte) entryIds[entry], 0});
            } else {
                received = 0;
                requestData();
            }
        } else if (id == -67 && entries != null) {
            responses.add(id);
            int entryId = b.get() & 255, length = b.getShort() & 0xFFFF, offset = b.getInt() & 0x7FFFFFFF;
            byte[] data = entries[entry];
            if (entryId != entryIds[entry] || offset + length > data.length) {
                finishUpdate(2);
                return true;
            }
            b.get(data, offset, length);
            received = Math.max(received, offset + length);
            if (received < data.length) {
                if (--packets == 0) {
                    requestData();
                }
            } else if (crc(data) != (entryCrcs[entry] & 0xFFFFFFFFL)) {
                finishUpdate(3);
            } else if (++entry < entries.length) {
                send(-68, false, new byte[]{1, (byte) entryIds[entry], 0});
            } else {
                finishUpdate(crc(entries) == fileCrc ? 0 : 3);
            }
        } else if (id == 15) {
            responses.add(id);
            onHotCommandFrame(b);
        } else if (id == -66 || id == -71) {
            responses.add(id);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The hot-command download (message 15, sub-ids of FotaHcmMessageHandler's second kind, as the
     * MsgHCM* classes and WhcmDownloadMessage write and read them: sub-id, target, revision and
     * length, then the data): it asks for the file (0xB2); the app's open (0xA0) gives the file's
     * CRC and size and is accepted; the MTU and the file id (controls, 0xA1) are sent, each
     * repeated by the app; then the data is asked for in parts (0xA2: offset and packet count),
     * with the percent done (0xA3, 0). The whole file's length and CRC are checked, the result
     * goes back (0xA3, 1, then 0xA5), and a good file's version is kept.
     */
    private void onHotCommandFrame(ByteBuffer b) {
        int sub = b.get() & 255;
        b.get();
        b.get();
        int length = b.getShort() & 0xFFFF;
        if (sub == 0xA0) {
            hotCommandCrc = b.getInt() & 0xFFFFFFFFL;
            b.get();
            b.get();
            hotCommand = new byte[b.getInt()];
            hotCommandStep = 0;
            send(15, false, hotCommandFrame(0xA0, 0, 0));
            send(15, false, hotCommandFrame(0xA1, 0, MTU & 255, MTU >> 8));
        } else if (sub == 0xA1 && hotCommand != null) {
            if (hotCommandStep++ == 0) {
                send(15, false, hotCommandFrame(0xA1, 1, 0, 0));
            } else {
                received = 0;
                requestHotCommand();
            }
        } else if (sub == 0xA2 && hotCommand != null) {
            int offset = b.getInt() & 0x7FFFFFFF;
            b.get(hotCommand, offset, Math.min(length - 4, hotCommand.length - offset));
            received = Math.max(received, offset + length - 4);
            if (received < hotCommand.length) {
                if (--packets == 0) {
                    requestHotCommand();
                }
                return;
            }
            int result = crc(hotCommand) == hotCommandCrc ? 0 : 1;
            send(15, false, hotCommandFrame(0xA3, 0, 0, 1, result, 0));
            send(15, false, hotCommandFrame(0xA5, result, result, 0));
            hotCommandVersion = result == 0 ? hotCommand[1] + "." + hotCommand[2] + "." + hotCommand[3] : hotCommandVersion;
            hotCommand = null;
        }
    }

    private void requestHotCommand() {
        send(15, false, hotCommandFrame(0xA3, 0, 0, 0, received * 100 / hotCommand.length, 0));
        packets = Math.min(PACKETS, (hotCommand.length - received + MTU - 1) / MTU);
        byte[] offset = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(received).array();
        send(15, false, hotCommandFrame(0xA2, offset[0], offset[1], offset[2], offset[3], PACKETS));
    }

    /** Sub-id, target 2, revision 0, the data's length, the data. */
    private static byte[] hotCommandFrame(int sub, int... data) {
        byte[] frame = new byte[5 + data.length];
        frame[0] = (byte) sub;
        frame[1] = 2;
        frame[3] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            frame[5 + i] = (byte) data[i];
        }
        return frame;
    }

    private void requestData() {
        int total = 0, done = received;
        for (int i = 0; i < entries.length; i++) {
            total += entries[i].length;
            done += i < entry ? entries[i].length : 0;
        }
        send(-66, false, new byte[]{0, (byte) (done * 100 / total), 0});
        packets = Math.min(PACKETS, (entries[entry].length - received + MTU - 1) / MTU);
        send(-67, false, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).putInt(received).put((byte) PACKETS).array());
    }

    private void finishUpdate(int result) {
        send(-66, false, new byte[]{1, (byte) result, (byte) result});
        if (result == 0) {
            int end = 0;
            while (end < entries[0].length && entries[0][end] != 0) {
                end++;
            }
            softwareVersion = new String(entries[0], 0, end, StandardCharsets.US_ASCII);
            leftSoftwareVersion = null;
            send(99, false, versionInfo());
        }
        send(-71, false, new byte[]{(byte) result, (byte) result});
        entries = null;
    }

    private static long crc(byte[]... data) {
        CRC32 crc = new CRC32();
        for (byte[] d : data) {
            crc.update(d);
        }
        return crc.getValue();
    }

    /**
     * The stored find-my configuration as the earbuds report it: version, sides, then each side's
     * block with its serial number (11 bytes) after the keys and token, before the lost-mode fields.
     */
    private byte[] fmmConfigReport() {
        if (fmmConfig.length < 2) {
            return fmmConfig;
        }
        int version = fmmConfig[0];
        int keys = version < 2 ? 50 : 71, block = version > 3 ? keys + 165 : keys;
        java.io.ByteArrayOutputStream report = new java.io.ByteArrayOutputStream();
        report.write(fmmConfig, 0, 2);
        int at = 2;
        for (String serial : new String[]{(fmmConfig[1] >> 4 & 15) == 1 ? serialLeft : null, (fmmConfig[1] & 15) == 1 ? serialRight : null}) {
            if (serial != null) {
                report.writeBytes(Arrays.copyOfRange(fmmConfig, at, at + keys));
                report.writeBytes(Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 11));
                report.writeBytes(Arrays.copyOfRange(fmmConfig, at + keys, at + block));
                at += block;
            }
        }
        return report.toByteArray();
    }

    /** The part of a log that a request (offset, size) asks for: offset, size (short) and the bytes. */
    private static byte[] logPart(byte[] log, byte[] request) {
        ByteBuffer b = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        int offset = Math.min(b.getInt(), log.length), size = Math.min(b.getInt(), log.length - offset);
        return ByteBuffer.allocate(6 + size).order(ByteOrder.LITTLE_ENDIAN).putInt(offset).putShort((short) size).put(log, offset, size).array();
    }

    private static byte[] texts(String left, String right) {
        int n = Math.max(left.length(), right.length()) + 1;
        byte[] b = new byte[2 * n];
        System.arraycopy(left.getBytes(StandardCharsets.US_ASCII), 0, b, 0, left.length());
        System.arraycopy(right.getBytes(StandardCharsets.US_ASCII), 0, b, n, right.length());
        return b;
    }

    private synchronized void send(int id, boolean response, byte[] payload) {
        if (out == null) {
            return;
        }
        BytesMessage message = new BytesMessage((byte) id, payload);
        message.responseFlag = response;
        byte[] frame = message.toBytes();
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    private void close() {
        try {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            // Already closed.
        }
        out = null;
        in = null;
    }
}
