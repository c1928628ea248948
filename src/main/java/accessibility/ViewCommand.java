package accessibility;

public interface ViewCommand {
}
