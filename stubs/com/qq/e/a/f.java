// Stand-in for the GDT banner SDK's timings.
package com.qq.e.a;

public class f {
    public static long a;
    public static long c;
    public static long e;
}
