package panels;

public class InsetsAwareView {
}
