// Stand-in for compose UI's PositionCalculator: maps screen positions to local ones.
package input;

public interface PositionCalculator {
    long screenToLocal(long position);
}
