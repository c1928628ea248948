package clip;

public class InputContentImpl {
}
