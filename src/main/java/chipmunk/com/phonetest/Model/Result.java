package chipmunk.com.phonetest.Model;

/**
 * One result row: name, drawable id of its icon, and status (0 not checked, 1 passed, other
 * values failed).
 */
public class Result {
    private int id;
    private String name;
    private int icon;
    private int status;

    public Result(int id, String name, int icon, int status) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
