// Stand-in for an outside library class under the obfuscated name the project uses: builder of a set of table ids (SetBuilder)
package builders;

public class SetCollector extends java.util.AbstractSet<Object> {
    public java.util.LinkedHashMap<Object, Boolean> backingMap = new java.util.LinkedHashMap<>();
    public boolean add(Object value) { return backingMap.put(value, Boolean.TRUE) == null; }
    public java.util.Iterator<Object> iterator() { return backingMap.keySet().iterator(); }
    public int size() { return backingMap.size(); }
}
