package scheduling;

public class ConfigValue {
}
