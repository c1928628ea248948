// Stand-in for an outside library class under the obfuscated name the project uses: activity recreation tracker
package Q0;

public class b_2 implements android.app.Application.ActivityLifecycleCallbacks {
    public Object t;
    public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {  }
    public void onActivityStarted(android.app.Activity a) {  }
    public void onActivityResumed(android.app.Activity a) {  }
    public void onActivityPaused(android.app.Activity a) {  }
    public void onActivityStopped(android.app.Activity a) {  }
    public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {  }
    public void onActivityDestroyed(android.app.Activity a) { if (a == t) { t = null; } }
}
