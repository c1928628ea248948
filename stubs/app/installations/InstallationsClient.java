// Stand-in for an outside library class under the obfuscated name the project uses: FirebaseInstallationsApi
package app.installations;

public interface InstallationsClient {
    Object getId();
}
