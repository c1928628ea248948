package ui;

public interface AnimatorListenerBase {
}
