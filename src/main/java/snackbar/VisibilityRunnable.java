package snackbar;

public class VisibilityRunnable {
}
