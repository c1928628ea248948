package com.samsung.accessory.hearablemgr.module.setupwizard;

import g.h;

/**
 * Declares nothing itself; all behaviour is inherited from h.
 */
public class MoreUsefulFeaturesActivity extends h {
}
