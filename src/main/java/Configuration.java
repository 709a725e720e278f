import javax.microedition.rms.RecordStore;

/**
 * Settings kept in the device's record stores, one store per key, so that a value survives a
 * restart of the MIDlet.
 */
public class Configuration {

    public static void Set(String key, String value) throws Exception {
        RecordStore store = RecordStore.openRecordStore(key, true);
        try {
            byte[] data = value.getBytes("UTF-8");
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * A key that was never set reads "".
     */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                return new String(store.getRecord(1), "UTF-8");
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
