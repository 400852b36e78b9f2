/*
 * Collects records in one shared list capped at 100 entries; addRecord uses none of its arguments
 * beyond creating an empty record, and always returns false.
 */
package log.buffer;

import java.util.ArrayList;
import java.util.Map;

public class LogBuffer {
    public static final ArrayList<LogBuffer.Record> records = new ArrayList<LogBuffer.Record>();

    public static boolean addRecord(String event, boolean enabled, long value, long extraValue, Map<String, String> params, boolean flag, boolean extraFlag) {
        LogBuffer.Record record = new LogBuffer.Record((byte) 0);
        synchronized(records) {
            // Once 100 records are held, new ones are dropped rather than old ones evicted; the
            // lock guards the list against concurrent calls.
            if(records.size() < 100) {
                records.add(record);
            }
        }

        return false;
    }

    public static final class Record {
        public Record(byte unused) {
        }
    }
}
