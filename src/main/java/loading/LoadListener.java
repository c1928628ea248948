package loading;

public interface LoadListener {
}
