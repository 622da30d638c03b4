package chipmunk.com.phonetest.Model;

/**
 * One stored test run: its result string and the date it was saved.
 */
public class History {
    private int id;
    private String result;
    private String date;

    public History(int id, String result, String date) {
        this.id = id;
        this.result = result;
        this.date = date;
    }

    public String getResult() {
        return result;
    }

    public String getDate() {
        return date;
    }
}
