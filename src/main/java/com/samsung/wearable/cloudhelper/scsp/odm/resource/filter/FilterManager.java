package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter;

import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile;
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo;

import java.util.ArrayList;
import java.util.Iterator;

/** The filters of one request. A file stays in the list only when every filter keeps it. */
public final class FilterManager {
    private final ArrayList<ResourceFilter> filters = new ArrayList<>();

    public final void add(ResourceFilter filter) {
        this.filters.add(filter);
    }

    /** Removes from the info's resource list every file that a filter rejects. */
    public final void apply(ResourceInfo resourceInfo) {
        Iterator<ResourceFile> it = resourceInfo.getResources().iterator();
        while (it.hasNext()) {
            ResourceFile resource = it.next();
            for (ResourceFilter filter : this.filters) {
                if (!filter.describe(resource)) {
                    it.remove();
                    break;
                }
            }
        }
    }
}
