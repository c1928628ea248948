// Stand-in for an outside library class under the obfuscated name the project uses: IPC request failure
package C6;

public class A_2 extends Exception {
    public A_2(String message, Throwable cause) { super(message, cause);}
}
