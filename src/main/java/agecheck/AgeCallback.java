package agecheck;

/** Told whether the user has to pass an age check. */
public interface AgeCallback {
    void onResult(boolean needed);
}
