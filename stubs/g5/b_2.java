// Stand-in for an outside library class under the obfuscated name the project uses: Api.Client
package g5;

public interface b_2 {
    boolean l();
    void b(i5.e_2 accessor, java.util.Set scopes);
    java.util.Set c();
    void d(String reason);
}
