/*
 * Data-binding variable ids, where _all, at 0, stands for every variable at once. The binding
 * classes notify by these numbers, so each must match what they use.
 */
package com.dorrorel.ig;

/**
 * Binding variable ids of the app's hand-written bindings (the numbers the *BindingImpl classes
 * use).
 */
public class BR {
    public static final int _all = 0;
    public static final int userState = 1;
    public static final int stats = 2;
    public static final int viewState = 3;
    public static final int story = 4;
    public static final int userInfo = 5;
    public static final int storyGroup = 6;
    public static final int plans = 7;
    public static final int storyItem = 8;
    public static final int state = 9;
}
