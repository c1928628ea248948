/*
 * Connects a Bluetooth socket in up to three attempts, pausing 3000 ms before the second and
 * third. Each attempt starts a TimeoutThread that sleeps 7000 ms and then closes the socket unless
 * it is cancelled first. Closing the socket makes the blocking connect() fail, and a connect that
 * returns after the timer fired is also treated as a failure. The third failure is rethrown;
 * earlier ones are printed and retried.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothSocket;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.IOException;

import android.util.Log;

public class BluetoothSocketConnector {
    private final BluetoothSocket mBluetoothSocket;

    public BluetoothSocketConnector(BluetoothSocket socket) {
        mBluetoothSocket = socket;
    }

    public void connect() throws IOException {
        int attempt = 0;
        boolean isConnected = false;
        int timeOutTime = 7000;

        do {
            attempt++;

            Log.d("Berry_BluetoothSocketConnector", "connect() : " + toOrdinalNumber(attempt) + " attempt");

            if (attempt != 1) {
                threadSleep(3000);
            }

            // A fresh watchdog is needed for each attempt, because a Thread can be started only
            // once.
            TimeoutThread timeoutThread = new TimeoutThread(timeOutTime, () -> Util.safeClose(mBluetoothSocket));
            try {
                Log.d("Berry_BluetoothSocketConnector", "connect() : " + toOrdinalNumber(attempt) + " connect()");
                timeoutThread.start();
                mBluetoothSocket.connect();
                // cancel() and the timer's check share the thread's monitor. Once cancel returns,
                // the timeout has either fully run and set the flag, or it never will, so the
                // isTimedOut() check below is reliable.
                timeoutThread.cancel();
                if (timeoutThread.isTimedOut()) {
                    throw new IOException("connect() timed out");
                }
                isConnected = true;
            } catch (IOException e) {
                // On attempts 1 and 2 the loop retries.
                if (attempt == 3) {
                    throw e;
                }
                e.printStackTrace();
            } finally {
                timeoutThread.cancel();
                // The interrupt wakes the watchdog from its sleep so it exits at once. The cancel
                // flag covers the case where it had already woken.
                timeoutThread.interrupt();
            }

        } while (!isConnected && attempt < 3);

        Log.d("Berry_BluetoothSocketConnector", "connect()_end");
    }

    /**
     * An interrupt during the pause is only printed, and the next attempt then starts early.
     */
    private void threadSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Numbers ending in 11, 12 or 13 take "th": 1 gives "1st", 11 gives "11th", 22 gives "22nd",
     * 113 gives "113th".
     */
    private static String toOrdinalNumber(int number) {
        int mod10 = number % 10;

        if (mod10 == 1 && number % 100 != 11) {
            return number + "st";
        } else if (mod10 == 2 && number % 100 != 12) {
            return number + "nd";
        } else if (mod10 == 3 && number % 100 != 13) {
            return number + "rd";
        } else {
            return number + "th";
        }
    }

    private static class TimeoutThread extends Thread {
        private final long mTimeoutMillis;
        private final Runnable mTimeoutRunnable;
        /**
         * This tag is put in front of each log line to tell watchdog threads apart.
         */
        private final String mHexHashCode;

        /**
         * Both flags are read and written under this object's monitor.
         */
        private boolean mCancelled;
        private boolean mTimedOut;

        private TimeoutThread(long timeoutMillis, Runnable timeoutRunnable) {
            mTimeoutMillis = timeoutMillis;
            mTimeoutRunnable = timeoutRunnable;
            mHexHashCode = Integer.toHexString(hashCode());
        }

        @Override
        public void run() {
            logD("run()");

            try {
                Thread.sleep(mTimeoutMillis);
                synchronized (this) {
                    if (!mCancelled) {
                        timeout();
                    } else {
                        logW("run() : cancelled");
                    }
                }
            } catch (InterruptedException e) {
                logW("run() : Interrupted");
            }

            logD("run()_end");
        }

        private void timeout() {
            logE("timeout()");
            mTimedOut = true;
            mTimeoutRunnable.run();
        }

        synchronized void cancel() {
            mCancelled = true;
        }

        private synchronized boolean isCancelled() {
            return mCancelled;
        }

        private synchronized boolean isTimedOut() {
            return mTimedOut;
        }

        private void logD(String msg) {
            Log.d("Berry_TimeoutThread", toHashTagMsg(msg));
        }

        private void logW(String msg) {
            Log.w("Berry_TimeoutThread", toHashTagMsg(msg));
        }

        private void logE(String msg) {
            Log.e("Berry_TimeoutThread", toHashTagMsg(msg));
        }

        private String toHashTagMsg(String msg) {
            return getHashTag() + msg;
        }

        private String getHashTag() {
            return "[" + mHexHashCode + "] ";
        }
    }
}
