package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice;

/** A legal text the user agrees to; toString() gives the text. */
public interface LegalNotice {
    /** The version the user's agreement is stored with, such as "E01.01.00". */
    String getVersion();
}
