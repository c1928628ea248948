// Stand-in for the phone maker's software pedometer UserInfo: the body data the step counter uses.
package com.sec.swpedometer;

/** Height in cm, weight in kg and gender of the user. */
public class UserInfo {
    public final float height;
    public final float weight;
    public final int gender;

    public UserInfo(float height, float weight, int gender) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
    }
}
