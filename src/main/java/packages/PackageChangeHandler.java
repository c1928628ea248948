package packages;

public class PackageChangeHandler {
}
