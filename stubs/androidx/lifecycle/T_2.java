// Stand-in for AndroidX lifecycle's ViewModelProvider.NewInstanceFactory (obfuscated name T_2 as the callers use it).
package androidx.lifecycle;

/** Creates a view model through its public no-argument constructor. */
public class T_2 implements V_2 {
    /** The creation-extras key under which the provider passes the model's key (VIEW_MODEL_KEY). */
    public static final Object u = new Object();
    /** The shared instance, made on first use (sInstance). */
    public static T_2 v;

    @Override
    public <T extends ViewModel> T e(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
