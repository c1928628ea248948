package app.share;

public class ShareState {
}
