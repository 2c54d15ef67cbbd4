package com.zenrimex.cloud;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The one background thread of the wrapper: client, account and group calls run on it in the order
 * posted, and their callbacks are reported from it.
 */
@SuppressWarnings("unused")
public class JCClientThreadImpl {
    final static String TAG = JCClientThreadImpl.class.getSimpleName();

    private static JCClientThreadImpl sThread;
    private ExecutorService mExecutor;

    private JCClientThreadImpl() {
        this.mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, TAG);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized JCClientThreadImpl getInstance() {
        if (sThread == null) {
            sThread = new JCClientThreadImpl();
        }
        return sThread;
    }

    public void post(Runnable runnable) {
        this.mExecutor.execute(runnable);
    }
}
