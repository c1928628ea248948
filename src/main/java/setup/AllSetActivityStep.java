package setup;

public class AllSetActivityStep {
}
