// Stand-in for Kotlin reflection's constructor descriptor implementation.
package members;

import java.util.List;

public interface ConstructorImpl extends ConstructorRef {
    List<?> valueParameters();
}
