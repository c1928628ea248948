/*
 * Coroutine body that turns an age into a yes or no verification answer for a listener. create
 * copies the age and listener onto a new instance bound to the given continuation. invoke runs
 * that copy's body once with Unit and returns its result.
 */
package app.onboarding;

import async.Resumable;

import functions.CoroutineFunction;
import functions.UnaryFunction;

import ranges.IntSpan;

import suspending.SuspendTask;

import unit.UnitValue;

import android.util.Log;

public final class VerifyAgeCoroutine extends SuspendTask implements CoroutineFunction {

    public final Integer age;
    public final UnaryFunction listener;

    public VerifyAgeCoroutine(Integer age, UnaryFunction listener, Resumable completion) {
        super(2, completion);
        this.age = age;
        this.listener = listener;
    }

    @Override
    public final Resumable create(Object value, Resumable cont) {
        return new VerifyAgeCoroutine(this.age, this.listener, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((VerifyAgeCoroutine) this.create(scope, (Resumable)cont)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        com.bumptech.glide.c_2.a0(value);
        Integer age = this.age;
        Log.i("OOB:VerifyAgeManager", "mVerifyAgeListener, current age : " + age);
        // Ages 0 to 13 need verification.
        this.listener.invoke(age == null ? Boolean.FALSE : new IntSpan(0, 13, 1).contains(age));
        return UnitValue.INSTANCE;
    }

}
