package builders;

public class SetCollector {
}
