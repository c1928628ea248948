package download;

public class DlState {
}
