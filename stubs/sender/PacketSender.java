// Stand-in for an outside library class under the obfuscated name the project uses: sender that writes log packets through its writer
package sender;

public class PacketSender {
    public Object writer;
    public PacketSender(Object writer) { this.writer = writer; }
}
