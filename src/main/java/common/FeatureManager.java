package common;

public class FeatureManager {
}
