/*
 * A plain holder whose four fields stay null until set. SortSpinnerAdapter treats the arrow "up"
 * as the up image and any other value as down. getRecords takes the column and direction as an
 * ORDER BY clause.
 */
package helpers;

/**
 * One entry of the sort spinner: its title, the column and direction it orders by, and the
 * arrow ("up" or "down") shown beside the title.
 */
public class SortOption {
    private String title;
    private String column;
    private String direction;
    private String arrow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getArrow() {
        return arrow;
    }

    public void setArrow(String arrow) {
        this.arrow = arrow;
    }
}
