package core;

import app.fotainfo.InitResult;
import errors.FotaError;

/** Hears whether the agent could read the connected earbuds' information. */
public abstract class AppContext {
    public abstract void onSuccess(InitResult initResult);

    public abstract void onFailure(FotaError fotaError);
}
