// Stand-in for the GDT banner SDK's listener type.
package com.qq.e.ads;

public interface c {
}
