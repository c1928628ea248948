package app.profile;

public class ProfileStateStore {
}
