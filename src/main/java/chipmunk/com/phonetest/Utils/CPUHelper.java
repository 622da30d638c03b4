package chipmunk.com.phonetest.Utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Measures CPU usage from the "cpu" line of /proc/stat. Each getCpuUsage call covers the time
 * since the previous call, or since construction for the first call. If /proc/stat cannot be
 * read, the usage is 0.
 */
public class CPUHelper {
    private long lastIdle;
    private long lastTotal;

    public CPUHelper() {
        long[] times = readTimes();
        if (times != null) {
            lastIdle = times[0];
            lastTotal = times[1];
        }
    }

    /**
     * Busy share of CPU time since the previous reading, from 0 to 1.
     */
    public float getCpuUsage() {
        long[] times = readTimes();
        if (times == null) {
            return 0;
        }
        long idle = times[0] - lastIdle;
        long total = times[1] - lastTotal;
        lastIdle = times[0];
        lastTotal = times[1];
        return total > 0 ? (float) (total - idle) / total : 0;
    }

    /**
     * Returns {idle + iowait, sum of all columns} from the first line of /proc/stat, which is the
     * "cpu" line, or null if it cannot be read.
     */
    private static long[] readTimes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] cols = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < cols.length; i++) {
                total += Long.parseLong(cols[i]);
            }
            return new long[] {Long.parseLong(cols[4]) + Long.parseLong(cols[5]), total};
        } catch (Exception e) {
            return null;
        }
    }
}
