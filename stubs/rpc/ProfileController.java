// Stand-in for an outside library class under the obfuscated name the project uses: client connection to a profile service
package rpc;

public class ProfileController {
    public auth.SignOutLogger signOutLogger;
    public void refresh() { }
}
