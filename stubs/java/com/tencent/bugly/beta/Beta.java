package com.tencent.bugly.beta;

/** Stand-in for the Bugly upgrade checker's settings; the stand-in checks for no upgrade. */
public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
}
