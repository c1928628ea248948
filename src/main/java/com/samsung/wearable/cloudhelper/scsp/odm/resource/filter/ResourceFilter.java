package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter;

import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile;

/** Chooses the resource files a request downloads. */
public interface ResourceFilter {
    /** True to keep the file. */
    boolean describe(ResourceFile resource);
}
