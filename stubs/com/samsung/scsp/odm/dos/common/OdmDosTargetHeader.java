// Stand-in for the phone maker's cloud SDK OdmDosTargetHeader.
package com.samsung.scsp.odm.dos.common;

public class OdmDosTargetHeader {
}
