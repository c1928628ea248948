// Stand-in for an outside library class under the obfuscated name the project uses: list-backed value
package Ib;

public class d_2 {
    public int kind;
    public java.util.List items;
    public d_2(int kind, java.util.List items) { this.kind = kind; this.items = items; }
}
