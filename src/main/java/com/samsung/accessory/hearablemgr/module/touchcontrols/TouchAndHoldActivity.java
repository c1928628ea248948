package com.samsung.accessory.hearablemgr.module.touchcontrols;

public class TouchAndHoldActivity {
}
