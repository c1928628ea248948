/*
 * Binder that carries the MainService it was built with, for callers holding the binder.
 */
package app.syvelor;

import android.os.Binder;

import com.samsung.accessory.hearablemgr.core.service.MainService;

public final class ServiceBinder extends Binder {
    public final MainService service;

    public ServiceBinder(MainService service) {
        this.service = service;
    }
}
