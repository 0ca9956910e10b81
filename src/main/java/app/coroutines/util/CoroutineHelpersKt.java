package app.coroutines.util;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import app.lambdas.BinaryFunction;
import app.lambdas.UnaryFunction;

public abstract class CoroutineHelpersKt {

    /**
     * Resumes {@code completion} with the given exception as a failure result and then rethrows the exception.
     */
    public static final void resumeWithException(Continuation completion, Throwable exception) {
        // The completion is resumed with the failure first, so it observes the error even though
        // the exception still propagates. If resumeWith itself throws, that exception is
        // propagated instead.
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable e) {
            // The explicit throw lands here and is rethrown unchecked, so any Throwable leaves the
            // method without a throws clause.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Intercepts the given continuation and resumes it with {@code Unit}.
     * If this throws an exception, then `resumeWithException(completion, exception)` gets invoked.
     */
    public static final void startCoroutineOrFail(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            // Any exception from interception or dispatch fails the completion and is then
            // rethrown to the caller.
            resumeWithException(completion, e);
        }
    }

    /**
     * Starts suspend block without a receiver.
     * If this block throws an exception, then `resumeWithException(completion, exception)` gets invoked.
     */
    public static final void startSuspendBlockOrFail(UnaryFunction block, Continuation completion) {
        // Creation, interception and the first resume are all covered by the catch, and a failure
        // in any of them reaches completion.
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted((Function1) block, completion));

            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Starts coroutine block with a receiver.
     * If this block throws an exception, then `resumeWithException(completion, exception)` gets invoked.
     */
    public static final void startReceiverCoroutineOrFail(BinaryFunction block, Object receiver, Continuation completion, UnaryFunction onCancellation) {
        // Same as the block variant, but the receiver is bound and onCancellation may be null.
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted((Function2) block, receiver, completion));

            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, (Function1) onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    // Uses no cancellation handler when bit 4 of the mask is set.
    public static void startReceiverCoroutineOrFailDefault(BinaryFunction block, Object receiver, Continuation completion, UnaryFunction onCancellation, int mask, Object object) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startReceiverCoroutineOrFail(block, receiver, completion, onCancellation);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write "throw rethrowUnchecked(e)". The
        // method itself never returns normally.
        throw (T) thrown;
    }
}
