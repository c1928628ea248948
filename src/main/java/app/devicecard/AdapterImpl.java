package app.devicecard;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.method.TransformationMethod;

import app.log.ShtCoreUtil;
import composer.GroupComposer;
import device.DeviceEntry;

/**
 * The composed content of the cover-screen widgets (type 0 and 1, one per cover launcher) and of
 * the widget settings preview (type 2), as a launcher hands it out. Composing it needs the
 * compose-for-widgets runtime, which this build does not have (the composable parts in this
 * package are not built), so showContent and showPreview draw nothing; the widgets themselves are
 * drawn from RemoteViews by their providers. The other members of the base class belong to other
 * kinds of objects and are not supported here.
 */
public final class AdapterImpl extends ShtCoreUtil {
    public final int type;

    public AdapterImpl(int type) {
        this.type = type;
    }

    @Override
    public void showContent(Context context, DeviceEntry device, Class<?> activityClass, GroupComposer composer, int changed) {
    }

    @Override
    public void showPreview(Context context, DeviceEntry device, Class<?> activityClass, GroupComposer composer, int changed) {
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] filters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEnabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFontFailed(int reason) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFontLoaded(Typeface typeface, boolean notify) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TransformationMethod wrapTransformation(TransformationMethod method) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onNotRegistered() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRegistered() {
        throw new UnsupportedOperationException();
    }
}
