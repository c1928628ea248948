// Stand-in for an outside library class under the obfuscated name the project uses: Volley dispatcher
package k4;

public class c_2 {
    public java.util.concurrent.BlockingQueue<Object> u = new java.util.concurrent.LinkedBlockingQueue<>();
}
