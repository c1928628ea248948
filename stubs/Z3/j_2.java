// Stand-in for an outside library class under the obfuscated name the project uses: a keyframe animation of one value type (animation library); type picks the value type
package Z3;

import java.util.List;

public class j_2 extends e_2<Object, Object> {
    public final int type;

    public j_2(int type, List keyframes) {
        super(keyframes);
        this.type = type;
    }
}
