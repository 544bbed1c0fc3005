/*
 * Each constant names one bindable property by number, and _all (0) stands for every property at
 * once. Subclasses compare these numbers in setVariable, so a value cannot change on one side
 * only.
 */
package com.obrorex.stepchallenge;

/**
 * Ids of the bindable variables of the app's bindings (the data binding compiler generated this
 * class). The binding classes use these numbers for notifyPropertyChanged and setVariable.
 */
public class BR {
    public static final int _all = 0;
    public static final int challenge = 2;
    public static final int clickableUrl = 3;
    public static final int activity = 5;
    public static final int listener = 6;
    public static final int viewModel = 11;
    public static final int item = 8;
    public static final int text = 9;
    public static final int title = 10;
}
