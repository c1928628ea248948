package fumo;

public class UpdateEvent {
}
