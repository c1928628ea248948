/*
 * One-argument function whose behaviour is picked by kind. Kind 0 starts the age check coroutine,
 * and kind 1 maps a text match to a string through the listener. Kind 2 creates an observed
 * snapshot with a fresh id. Any other kind builds a snapshot through the listener and records its
 * id as open.
 */
package app.onboarding;

import coroutines.CoroutineBuilders;

import dispatch.MainDispatcherHolder;

import functions.UnaryFunction;

import runtime.CallableBase;

import snapshot.IdSet;
import snapshot.ObservedSnapshot;
import snapshot.SnapshotBase;
import snapshot.SnapshotRegistry;

import text.TextMatch;

import unit.UnitValue;

public final class SwitchLambda extends CallableBase implements UnaryFunction {
    public final int kind;
    public final UnaryFunction listener;

    public SwitchLambda(int kind, UnaryFunction listener) {
        super(1);
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                Integer age = (Integer)p1;
                // Returns at once; the listener is called later by VerifyAgeCoroutine on the main
                // dispatcher, with a Boolean rather than the age.
                CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatcherHolder.dispatcher), null, 0, new VerifyAgeCoroutine(age, this.listener, null), 3);
                return UnitValue.INSTANCE;
            }
            case 1: {
                TextMatch match = (TextMatch)p1;
                return this.listener.invoke(match).toString();
            }
            case 2: {
                IdSet invalid = (IdSet)p1;
                int id;
                // Reading and incrementing nextId under the lock gives concurrent callers distinct
                // ids.
                synchronized (SnapshotRegistry.lock) {
                    id = SnapshotRegistry.nextId++;
                }
                UnaryFunction listener = this.listener;
                return new ObservedSnapshot(id, invalid, listener);
            }
            default: {
                IdSet invalid = (IdSet)p1;
                SnapshotBase result = (SnapshotBase) this.listener.invoke(invalid);
                // The new id is added to openIds under the same lock that guards nextId.
                synchronized (SnapshotRegistry.lock) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.plus(result.getId());
                }
                return result;
            }
        }
    }
}
