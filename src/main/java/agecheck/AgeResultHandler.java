package agecheck;

/** Turns the age the account service reports into the answer of an age check. */
public final class AgeResultHandler {
    /** Below this age a parent has to agree. */
    public static final int MIN_AGE = 14;

    public final int kind;
    public final AgeCallback callback;

    public AgeResultHandler(int kind, AgeCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /** age is null when the service knows none. */
    public void onAge(Integer age) {
        this.callback.onResult(age != null && age < MIN_AGE);
    }
}
