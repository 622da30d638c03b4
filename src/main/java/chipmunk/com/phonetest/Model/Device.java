package chipmunk.com.phonetest.Model;

/**
 * One device info category: its name and the drawable id of its icon.
 */
public class Device {
    private int id;
    private String name;
    private int icon;

    public Device(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
