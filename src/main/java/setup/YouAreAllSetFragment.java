package setup;

public class YouAreAllSetFragment {
}
