// Stand-in for an outside library class under the obfuscated name the project uses: WorkManager log tag
package tags;

public class WorkTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";
}
