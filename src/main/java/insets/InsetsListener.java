package insets;

public interface InsetsListener {
}
