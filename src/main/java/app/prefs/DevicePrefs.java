package app.prefs;

public class DevicePrefs {
}
