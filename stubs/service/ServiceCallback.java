// Stand-in for an outside library class under the obfuscated name the project uses: dialog owner told to close its dialog
package service;

public interface ServiceCallback {
    void dismissDialog();
}
