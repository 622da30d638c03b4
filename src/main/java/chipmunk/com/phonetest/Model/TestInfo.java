package chipmunk.com.phonetest.Model;

/**
 * One test menu entry: its title and icon, the description shown on the test screen, and the
 * text and icon of that screen's button. toString gives the title.
 */
public class TestInfo {
    private int id;
    private String title;
    private int titleIcon;
    private String description;
    private String textButton;
    private int iconButton;

    public TestInfo(int id, String title, int titleIcon, String description, String textButton, int iconButton) {
        this.id = id;
        this.title = title;
        this.titleIcon = titleIcon;
        this.description = description;
        this.textButton = textButton;
        this.iconButton = iconButton;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getTextButton() {
        return textButton;
    }

    public int getIconButton() {
        return iconButton;
    }

    @Override
    public String toString() {
        return title;
    }
}
