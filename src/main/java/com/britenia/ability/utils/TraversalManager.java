package com.britenia.ability.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener for notifying {@link android.app.Activity} lifecycle.
 */
public class TraversalManager {

    /**
     * Held weakly so registering here does not keep a listener alive; cleared references are
     * skipped at dispatch. WeakReference uses identity equality, so duplicates are checked by hand
     * in addTraversalListener.
     */
    private Set<WeakReference<TraversalListener>> traversalListeners = new HashSet<>();
    private final Object lock = new Object();
    public static final String TAG = "TraversalManager";

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, on the first getInstance
     * call.
     */
    private static class Holder {
        public static TraversalManager INSTANCE = new TraversalManager();

        private Holder() {
        }

        public static TraversalManager getInstance() {
            return TraversalManager.Holder.INSTANCE;
        }
    }

    /**
     * Get singleton instance.
     */
    public static TraversalManager getInstance() {
        return TraversalManager.Holder.getInstance();
    }

    /**
     * Static and copy-on-write: each add or remove copies the array, and iteration walks a
     * snapshot. The finish loops below may therefore run while activities are destroyed.
     */
    private static CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<TaskListener> taskListeners = new CopyOnWriteArrayList<>();
    public static final int ONE = 1;
    private MainActivityChecker mainActivityChecker;
    /**
     * Starting as true means the first launch (count 0 to 1) is not reported as a switch to
     * foreground.
     */
    private boolean inForeground = true;//true:go to foreground default
    private long backgroundTime = 0;
    private int taskState;
    private int lastProcessId;
    private int startedCount;
    /**
     * Whether has create ability, ability stack is not empty.
     */
    private boolean hasCreatedActivity = false;

    private TraversalManager() {
    }

    /**
     * Check if the specified activity is the only running activity.
     *
     * @param activity ability.
     * @return true if no activity is running or the specified activity is the only one, otherwise false.
     */
    public static boolean isOnlyTargetActivityRun(Activity activity) {
        boolean flag;
        if (ArrayListUtils.isEmptyCollection(activities)) {
            Log.i(TAG, "isOnlyTargetActivityRun, getAfters is null");
            flag = true;
        } else if (activities.size() != 1) {
            Log.i(TAG, "isOnlyTargetActivityRun, afters.size() is not one");
            flag = false;
        } else {
            // Compares by identity, not by class, so another instance of the same class does not
            // match.
            flag = activities.get(0) == activity;
            Log.i(TAG, "isOnlyTargetActivityRun : " + flag);
        }
        return flag;
    }

    /**
     * Check out if there is other activity running besides activities whose name same with {@param activityNames} .
     *
     * @param activityNames: activity class name to be compared.
     * @return true if there is any activity running whose name is not in {@param activityNames}, return false otherwise.
     */
    public static boolean isThereOtherActivityRunExcept(List<String> activityNames) {
        if (ArrayListUtils.isEmptyCollection(activities)) {
            Log.i(TAG, "isThereOtherActivityRunExcept, activity running is null");
            return false;
        }

        if (ArrayListUtils.isEmptyCollection(activityNames)) {
            Log.i(TAG, "activityNames are empty and return true.");
            return true;
        }

        String activityClassName;
        // Uses fully qualified runtime class names, so a subclass does not match its parent's
        // name.
        for (Activity activity : activities) {
            activityClassName = activity.getClass().getName();
            if (!activityNames.contains(activityClassName)) {
                Log.i(TAG, "activity: " + activityClassName + " not in " + activityNames);
                return true;
            }
        }

        return false;
    }

    /**
     * Callbacks are registered only when the application context is an Application. Otherwise
     * nothing is tracked and the lists stay empty.
     */
    public void init() {
        Log.i(TAG, "init");
        Application application = null;
        Context context = AppContext.getContext();
        Context applicationContext = context != null ? AppContext.getContext().getApplicationContext() : null;
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        }

        if (application != null) {
            Log.i(TAG, "register callbacks");
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            Log.e(TAG, "init, but application is null");
        }
    }

    /**
     * Add listener.
     */
    public synchronized void addForegroundListener(ForegroundListener listener) {
        if (listener != null) {
            foregroundListeners.add(listener);
        }
    }

    /**
     * Remove listener.
     */
    public synchronized void removeForegroundListener(ForegroundListener listener) {
        foregroundListeners.remove(listener);
    }

    /**
     * Add listener.
     */
    public synchronized void addTaskListener(TaskListener listener) {
        if (listener != null) {
            taskListeners.add(listener);
        }
    }

    /**
     * Remove listener.
     */
    public synchronized void removeTaskListener(TaskListener listener) {
        taskListeners.remove(listener);
    }

    /**
     * Set listener.
     */
    public synchronized void setMainActivityChecker(MainActivityChecker checker) {
        mainActivityChecker = checker;
    }

    /**
     * Clear listener.
     */
    public synchronized void clearMainActivityChecker() {
        mainActivityChecker = null;
    }

    /**
     * Based on the started or stopped balance, not on whether the activities have been destroyed.
     */
    public boolean isAllActivitiesStopped() {
        return startedCount == 0;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    /**
     * Has activities ,if activities not empty.
     *
     * @return true, if has activities.
     */
    public boolean hasActivities() {
        return activities.size() != 0;
    }

    /**
     * 启动ability监听
     */
    public void addTraversalListener(TraversalListener onTraversalListener) {
        if (onTraversalListener == null) {
            Log.e(TAG, "onTraversalListener is null, skip add");
            return;
        }

        synchronized (lock) {
            for (WeakReference<TraversalListener> traversalListenerWeakReference : traversalListeners) {
                if (onTraversalListener == traversalListenerWeakReference.get()) {
                    return;
                }
            }

            traversalListeners.add(new WeakReference<>(onTraversalListener));
        }

    }

    /**
     * Copies under the lock so callbacks run without holding it. A listener may then add or remove
     * listeners during dispatch without changing the set being iterated.
     */
    private Set<WeakReference<TraversalListener>> copyListeners() {
        synchronized (lock) {
            return ArrayListUtils.isCollectionNotEmpty(traversalListeners) ? new HashSet<>(traversalListeners) : new HashSet<WeakReference<TraversalListener>>();
        }
    }

    /**
     * 移除ability监听
     */
    public void removeTraversalListener(TraversalListener onTraversalListener) {
        synchronized (lock) {
            for (Iterator<WeakReference<TraversalListener>> iterator = traversalListeners.iterator(); iterator.hasNext(); ) {
                if (iterator.next().get() == onTraversalListener) {
                    iterator.remove();
                    return;
                }
            }
        }

    }

    /**
     * taskState is only recomputed while it is 0 and stays non-zero until updateTaskOnActivityOut
     * resets it. Task entry is therefore evaluated once per run of activities.
     */
    private void updateTaskOnActivityIn() {
        if (taskState == 0) {
            taskState = activities.size();
            if ((ONE == taskState)) {
                boolean isMainActivity = true;
                // Read once into a local so a concurrent clearMainActivityChecker cannot null it
                // between the check and the call.
                MainActivityChecker checker = mainActivityChecker;
                if (checker != null) {
                    isMainActivity = checker.isMainActivity(ArrayListUtils.getOrNull(activities, 0));
                }
                Log.i(TAG, "updateTaskLifeCycleStateWhenActivityIn,lastProcessId:" + lastProcessId + ",Process-myPid:" + Process.myPid() + ",isMainActivity:" + isMainActivity);

                // lastProcessId starts at 0, so the first task entry in a process only records the
                // pid. onTaskIn fires only on later entries in the same process, and only when no
                // checker is set or the checker accepts the activity.
                if (lastProcessId != Process.myPid()) {
                    lastProcessId = Process.myPid();
                } else if (isMainActivity) {
                    for (TaskListener taskListener : taskListeners) {
                        if (taskListener != null) {
                            taskListener.onTaskIn();
                        }
                    }
                }
            }
        }
    }

    private void updateTaskOnActivityOut() {
        if (taskState != 0) {
            taskState = activities.size();
            if (taskState == 0) {
                for (TaskListener listener : taskListeners) {
                    listener.onTaskOut();
                }
            }
        }
    }

    /**
     * startedCount counts activities started but not yet stopped. Foreground fires only on 0 to
     * more than 0 while in background, and background only on more than 0 to 0 while in
     * foreground. For example, with two started activities, the first stop (2 to 1) is silent and
     * the second (1 to 0) fires onBackground.
     */
    private void updateTaskState(int aftersNum, Activity activity) {
        Log.i(TAG, "updateTaskState, Last: " + startedCount + "|" + inForeground + " ," + "N: " + aftersNum);

        if (startedCount == 0 && aftersNum > 0 && !inForeground) {
            Log.i(TAG, "switch to foreground");
            inForeground = true;
            // Holds the same monitor as the add and remove methods, so registration waits until
            // this dispatch finishes.
            synchronized (this) {
                for (ForegroundListener foregroundListener : foregroundListeners) {
                    foregroundListener.onForeground(activity);
                }
            }
        } else if (startedCount > 0 && aftersNum == 0 && inForeground) {
            Log.i(TAG, "switch to background");
            inForeground = false;
            backgroundTime = System.currentTimeMillis();
            Log.i(TAG, "switch to background, backgroundTime:" + backgroundTime);
            synchronized (this) {
                for (ForegroundListener foregroundListener : foregroundListeners) {
                    foregroundListener.onBackground(activity);
                }
            }
        }
        // Assigned last because both checks compare the old count with the new one.
        startedCount = aftersNum;
    }

    /**
     * Listener for monitoring activity lifecycle.
     */
    public interface TraversalListener {
        /**
         * Callback on activity created.
         *
         * @param ability Activity
         */
        void onCreated(Activity ability);

        /**
         * Callback on activity started
         *
         * @param ability Activity
         */
        void onStarted(Activity ability);

        /**
         * Callback on activity stopped
         *
         * @param ability Activity
         */
        void onStopped(Activity ability);

        /**
         * Callback on activity destroyed
         *
         * @param ability Activity
         */
        void onDestroyed(Activity ability);

        /**
         * Callback on activity resumed
         *
         * @param ability activity
         */
        void onResumed(Activity ability);

        /**
         * Callback on activity paused
         *
         * @param ability activity
         */
        void onActivityPaused(Activity ability);

        final class Dispatch {
            public static void dispatchCreated(TraversalListener listener, Activity activity) {
                listener.onCreated(activity);
            }

            public static void dispatchDestroyed(TraversalListener listener, Activity activity) {
                listener.onDestroyed(activity);
            }

            public static void dispatchPaused(TraversalListener listener, Activity activity) {
                listener.onActivityPaused(activity);
            }

            public static void dispatchResumed(TraversalListener listener, Activity activity) {
                listener.onResumed(activity);
            }

            public static void dispatchStarted(TraversalListener listener, Activity activity) {
                listener.onStarted(activity);
            }

            public static void dispatchStopped(TraversalListener listener, Activity activity) {
                listener.onStopped(activity);
            }
        }
    }

    /**
     * application life observer.
     */
    public interface ForegroundListener {
        /**
         * when application to foreground.
         *
         * @param ability activity that brought the application to foreground.
         */
        void onForeground(Activity ability);

        /**
         * when application to background.
         *
         * @param ability activity that sent the application to background.
         */
        void onBackground(Activity ability);
    }

    /**
     * task life observer.
     */
    public interface TaskListener {
        /**
         * when ability has created.
         */
        void onTaskIn();

        /**
         * when all ability has destroyed.
         */
        void onTaskOut();
    }

    /**
     * main ability checker.
     */
    public interface MainActivityChecker {
        /**
         * Returns true if the given activity is the main activity.
         */
        boolean isMainActivity(Activity accountAbility);
    }


    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(TAG, "onActivityCreated: " + activity);
            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();

                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchCreated(listener, activity);
                    }
                }
            }

            if (!hasCreatedActivity) {
                hasCreatedActivity = true;
            }

            // Added before updateTaskOnActivityIn, which reads this list.
            activities.add(activity);
            updateTaskOnActivityIn();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.i(TAG, "onActivityStarted: " + activity);
            // The count is updated before traversal listeners are told, so foreground listeners
            // see the switch first.
            updateTaskState(TraversalManager.this.startedCount + 1, activity);
            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();

                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchStarted(listener, activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i(TAG, "onActivityResumed: " + activity);
            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();

                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchResumed(listener, activity);
                    }
                }
            }

            // Keeps the most recently resumed activity at the end of the list, which
            // getTopActivity and getContext treat as the top.
            final Activity topActivity = getTopActivity();
            if (topActivity != null && topActivity != activity) {
                // move the resumed activity to the top of the list
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i(TAG, "onActivityPaused: " + activity);
            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();
                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchPaused(listener, activity);
                    }
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.i(TAG, "onActivityStopped: " + activity);
            // Same order as onActivityStarted: the state change and onBackground come before
            // onStopped dispatch.
            updateTaskState(TraversalManager.this.startedCount - 1, activity);

            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();
                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchStopped(listener, activity);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.i(TAG, "onActivityDestroyed: " + activity);
            if (ArrayListUtils.isCollectionNotEmpty(traversalListeners)) {
                Iterator iterator = copyListeners().iterator();
                while (iterator.hasNext()) {
                    WeakReference<TraversalListener> traversalListenerWeakReference = (WeakReference) iterator.next();
                    TraversalListener listener = traversalListenerWeakReference.get();
                    if (listener != null) {
                        TraversalListener.Dispatch.dispatchDestroyed(listener, activity);
                    }
                }
            }

            Log.i(TAG, "onActivityDestroyed, activities remove : " + activity);
            // Removed before updateTaskOnActivityOut, which reads this list to decide whether the
            // task ended.
            activities.remove(activity);
            updateTaskOnActivityOut();
        }
    };

    /**
     * Get top application Context.
     *
     * @return the topmost activity not in picture-in-picture mode, otherwise the application context.
     */
    public Context getContext() {
        if (ArrayListUtils.isEmptyCollection(activities)) {
            return AppContext.getContext();
        } else {
            // Walks from the top down. isInPictureInPictureMode exists only from API 26 (O), so
            // older versions return the top entry directly.
            for (int i = activities.size() - 1; i >= 0; i--) {
                // skip activities shown in picture-in-picture mode
                Activity abilityTopState = activities.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (abilityTopState == null || !abilityTopState.isInPictureInPictureMode()) {
                        return abilityTopState;
                    }
                } else {
                    return abilityTopState;
                }
            }
            // Reached when every tracked activity is in picture-in-picture mode.
            return AppContext.getContext();
        }
    }

    /**
     * Get top activity.
     *
     * @return top activity.
     */
    public Activity getTopActivity() {
        if (ArrayListUtils.isEmptyCollection(activities)) {
            return null;
        } else {
            return activities.get(activities.size() - 1);
        }
    }

    /**
     * Get activity list.
     *
     * @return all activities in this application.
     */
    public CopyOnWriteArrayList<Activity> getActivityList() {
        return activities;
    }

    /**
     * Find activity whose class name equals target class name from all running activities.
     *
     * @param targetClassName target class name.
     * @return the target activity.
     */
    public Activity findActivity(String targetClassName) {
        if (TextUtils.isEmpty(targetClassName)) {
            Log.w(TAG, "finishActivity, activity name empty.");
            return null;
        }

        // Returns the first match in list order, which is not necessarily the top activity.
        for (Activity activity : activities) {
            if (TextUtils.equals(activity.getClass().getName(), targetClassName)) {
                return activity;
            }
        }

        return null;
    }

    /**
     * Finish all the activities whose class name equals {@param targetClassName}.
     *
     * @param targetClassName target class name.
     */
    public void finishActivity(String targetClassName) {
        if (TextUtils.isEmpty(targetClassName)) {
            Log.w(TAG, "finishActivity, activity name empty.");
            return;
        }

        // finish() only requests closing. An activity leaves the list when onActivityDestroyed
        // runs.
        for (Activity activity : activities) {
            if (TextUtils.equals(activity.getClass().getName(), targetClassName)) {
                activity.finish();
            }
        }
    }

    /**
     * Finish all activities.
     */
    public void finishAllActivities() {
        if (ArrayListUtils.isEmptyCollection(activities)) {
            return;
        }

        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Finish all activities except for those whose class name equals {@param excludeClassName}.
     *
     * @param excludeClassName target exclude class name.
     */
    public void finishAllActivitiesExcept(String excludeClassName) {
        if (ArrayListUtils.isEmptyCollection(activities)) {
            Log.w(TAG, "finishAllActivities, activity name empty.");
            return;
        }

        for (Activity activity : activities) {
            if (!TextUtils.equals(activity.getClass().getName(), excludeClassName)) {
                activity.finish();
            }
        }
    }

    /**
     * return background time.
     * if the app is not go to background, the value is 0, if not 0,then the app go to back at this time.
     */
    public long getBackgroundTime() {
        return backgroundTime;
    }

    /**
     * set background time.
     * if the app is not go to background, the value is 0, if not 0,then the app go to back at this time.
     */
    public void setBackgroundTime(long backgroundTime) {
        this.backgroundTime = backgroundTime;
    }

    /**
     * Check whether all activities with the provided names are running.
     *
     * @param activityNames activity class name to be compared.
     * @return true if all activities with provided names are running.
     */
    public boolean areAllActivitiesIn(List<String> activityNames) {
        if (ArrayListUtils.isEmptyCollection(activities) || ArrayListUtils.isEmptyCollection(activityNames)) {
            return false;
        }

        // Collects distinct names of running activities that are in the list. For example, names
        // [A, B] with A, B and C running collects A and B, which covers the list, so the result is true.
        Set<String> matchedNames = new HashSet<>();
        for (final Activity activity : activities) {
            if (activityNames.contains(activity.getClass().getName())) {
                matchedNames.add(activity.getClass().getName());
            }
        }

        if (matchedNames.size() == new HashSet<>(activityNames).size()) {
            return true;
        } else {
            return false;
        }
    }
}
