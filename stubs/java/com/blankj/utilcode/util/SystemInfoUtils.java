// Stand-in for a utilcode class that the served utilcodex lacks: CPU cores, the CPU's top
// frequency and the time since boot, read from this device.
package com.blankj.utilcode.util;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfoUtils {
    /**
     * The number of CPU cores.
     */
    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The highest maximum frequency of the CPU cores in MHz, from the kernel's cpufreq files; 0
     * where none can be read.
     */
    public static int getCpuMaxFreqMhz() {
        int maxKhz = 0;
        File[] cpus = new File("/sys/devices/system/cpu").listFiles();
        if (cpus == null) return 0;
        for (File cpu : cpus) {
            File freq = new File(cpu, "cpufreq/cpuinfo_max_freq");
            if (!cpu.getName().matches("cpu\\d+") || !freq.canRead()) continue;
            try (BufferedReader reader = new BufferedReader(new FileReader(freq))) {
                maxKhz = Math.max(maxKhz, Integer.parseInt(reader.readLine().trim()));
            } catch (IOException | NumberFormatException | NullPointerException e) {
                // an unreadable core leaves the others
            }
        }
        return maxKhz / 1000;
    }

    /**
     * Milliseconds since boot.
     */
    public static long getTimeSinceBoot() {
        return SystemClock.elapsedRealtime();
    }
}
