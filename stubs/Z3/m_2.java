// Stand-in for an outside library class under the obfuscated name the project uses: a keyframe animation whose value never changes (animation library)
package Z3;

import java.util.List;

public class m_2 extends e_2<Object, Object> {
    public m_2(List keyframes) {
        super(keyframes);
    }
}
