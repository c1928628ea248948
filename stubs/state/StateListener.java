// Stand-in for an outside library class under the obfuscated name the project uses: marker of a state observer
package state;

public interface StateListener {
}
