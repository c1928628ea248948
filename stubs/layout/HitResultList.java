// Stand-in for compose UI's HitTestResult: the pointer-input nodes a hit test found.
package layout;

import java.util.ArrayList;

public class HitResultList extends ArrayList<Object> {
}
