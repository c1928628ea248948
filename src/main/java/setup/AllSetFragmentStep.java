package setup;

public class AllSetFragmentStep {
}
