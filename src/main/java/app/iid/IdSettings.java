package app.iid;

public class IdSettings {
}
